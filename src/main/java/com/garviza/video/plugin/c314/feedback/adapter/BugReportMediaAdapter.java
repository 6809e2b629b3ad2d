/*
 * Lays out the media attached to a bug report as a grid of tiles: an add tile, image tiles and
 * tiles drawn with the video layout. The adapter owns a LinkedList of ExtraMedia that starts with
 * one item from ExtraMedia.createAddItem(). getItemViewType picks each tile's layout and
 * onCreateViewHolder inflates it. onBindViewHolder wires the clicks: tile taps go to
 * itemClickListener, add taps go to addClickListener, and delete taps edit the list in place and
 * redraw everything. addMedia and the delete handlers both keep the list at six entries or fewer.
 */
package com.garviza.video.plugin.c314.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.sdk.oss.ExtraMedia;
import com.zendanor.video.util.DimenUtil;

import java.util.LinkedList;

public class BugReportMediaAdapter extends RecyclerView.Adapter<BugReportMediaAdapter.BaseViewHolder> {
    private static final String TAG = "f";
    private static final int TYPE_ADD = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    /**
     * The list is shared by reference. setMediaList and getMediaList hand out the same object, so
     * edits made by the owner show up here on the next redraw.
     */
    private Context context;
    private LayoutInflater inflater;
    private LinkedList<ExtraMedia> mediaList;


    public BugReportMediaAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mediaList = new LinkedList<>();
        mediaList.add(ExtraMedia.createAddItem());
    }


    /**
     * Only the reference is swapped; nothing is redrawn here, so a notify call has to follow
     * before the change appears.
     */
    public void setMediaList(LinkedList<ExtraMedia> mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public int getItemCount() {
         // A null list shows as an empty grid rather than failing.
         return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The order of checks matters. An item whose URI scheme is "view" becomes the add tile
        // even if isAddButton() is also true. Only the remaining items flagged isAddButton() use
        // the video layout, and all others use the image layout.
        Log.d(TAG, "getItemViewType:" + mediaList.get(position).getUri().getScheme());
        if (mediaList.get(position).getUri().getScheme().equals("view")) {
            return TYPE_ADD;
        }
        if (mediaList.get(position).isAddButton()) {
            return TYPE_VIDEO;
        }
        return TYPE_IMAGE;
    }

    public LinkedList<ExtraMedia> getMediaList() {
        return mediaList;
    }

    /**
     * This scans for the same isAddButton() flag that getItemViewType maps to the video layout. A
     * null list gives false.
     */
    public boolean hasVideo() {
        if (mediaList != null) {
            for (ExtraMedia item : mediaList) {
                if (item.isAddButton()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull @org.jetbrains.annotations.NotNull BaseViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ImageViewHolder) {
            ((ImageViewHolder)viewHolder).image.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
            });
            ((ImageViewHolder)viewHolder).deleteIcon.setOnClickListener(
                    v -> {
                        // The delete handler works on the position captured when the tile was
                        // bound. After the removal, if the head is no longer a "view" item, a
                        // fresh add item goes back in at index 0. Example: six media items with no
                        // add tile, delete one, five remain, and the add tile is restored to make
                        // six.
                        mediaList.remove(position);
                        if (mediaList.get(0).getUri().getScheme().equals("view")) {
                        } else {
                            mediaList.add(0, ExtraMedia.createAddItem());
                        }
                        notifyDataSetChanged();
                    });
            // The image is loaded straight from the item's URI with 4dp rounded corners. If it
            // can't be loaded, default_picture is shown instead.
            Glide.with(context).load(mediaList.get(position).getUri())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DimenUtil.dpToPx(4.0F))))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .error(R.drawable.default_picture).into(((ImageViewHolder)viewHolder).image);
        } else if (viewHolder instanceof VideoViewHolder) {
            ((VideoViewHolder)viewHolder).thumbnail.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
            });
            ((VideoViewHolder)viewHolder).deleteIcon.setOnClickListener(
                    v -> {
                        // This mirrors the image tile's delete logic, so the add tile is restored
                        // at the head in the same way.
                        mediaList.remove(position);
                        if (mediaList.get(0).getUri().getScheme().equals("view")) {
                        } else {
                            mediaList.add(0, ExtraMedia.createAddItem());
                        }
                        notifyDataSetChanged();
                    });
            Glide.with(context).load(mediaList.get(position).getUri())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DimenUtil.dpToPx(4.0F))))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .error(R.drawable.default_picture).into(((VideoViewHolder)viewHolder).thumbnail);
        } else if (viewHolder instanceof AddViewHolder) {
            // The add tile is forced visible each time it is bound.
            viewHolder.itemView.setVisibility(View.VISIBLE);
           ((AddViewHolder)viewHolder).addButton.setOnClickListener(v -> {
               if (addClickListener != null) {
                   addClickListener.onClick(v);
               }
           });

        }

    }

    @NonNull
    @org.jetbrains.annotations.NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull @org.jetbrains.annotations.NotNull ViewGroup viewGroup, int position) {
        // The int received here is the view type from getItemViewType, not an adapter position.
        // Any value other than image or video, TYPE_ADD included, inflates the add layout.
        if (position == TYPE_IMAGE) {
            View view = inflater.inflate(R.layout.listitem_bug_report_image, viewGroup, false);
            return new ImageViewHolder(view);
        } else if (position == TYPE_VIDEO) {
            View view = inflater.inflate(R.layout.listitem_bug_report_video, viewGroup, false);
            return new VideoViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.listitem_bug_report_op_add, viewGroup, false);
            return new AddViewHolder(view);
        }
    }

    /**
     * The match is an exact string compare against each item's getType(), the value copyMedias2
     * also reads as a file name. With no list at all, this reports true.
     */
    public boolean containsPath(String imagePath) {
        if (mediaList != null) {
            for (int i = 0; i < mediaList.size(); i++) {
                Log.d(TAG, imagePath + "," + mediaList.get(i).getType());
                if (mediaList.get(i).getType().equals(imagePath)) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull @org.jetbrains.annotations.NotNull View itemView) {
            super(itemView);
        }
    }
    class ImageViewHolder extends BaseViewHolder {
        ImageView image;
        ImageView deleteIcon;
        public ImageViewHolder(@NonNull @org.jetbrains.annotations.NotNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_report);
            deleteIcon = itemView.findViewById(R.id.icon_delete_item);
        }
    }

    class VideoViewHolder extends BaseViewHolder {
        ImageView thumbnail;
        ImageView deleteIcon;

        public VideoViewHolder(@NonNull @org.jetbrains.annotations.NotNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image);
            deleteIcon = itemView.findViewById(R.id.icon_delete_item);
        }
    }

    class AddViewHolder extends BaseViewHolder {
        ImageView addButton;
        public AddViewHolder(@NonNull @org.jetbrains.annotations.NotNull View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.iv_to_add);
        }
    }

    private View.OnClickListener itemClickListener;

    public void setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    private View.OnClickListener addClickListener;
    private static final String VIEW_SCHEME = "view";

    public void addMedia(ExtraMedia media) {
        // Entries are capped at six by dropping the head before appending. Example: the add tile
        // plus five media is six entries, so adding one removes index 0 (the add tile) and leaves
        // six media.
        if (mediaList.size() >= 6) {
            mediaList.remove(0);
        }
        if (mediaList != null) {
            mediaList.add(media);
            notifyDataSetChanged();
        }
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }
}
