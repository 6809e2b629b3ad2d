/*
 * Shows face records as rows, each with a name and a round picture loaded with Glide, and reports
 * taps on a row body to a listener. The list is set whole through setFaceUsers and held by
 * reference. Callers that change the list returned by getFaceUsers, such as the activity's delete
 * handling, must notify the adapter themselves. Until a list is set, the adapter shows no rows.
 */
package com.zendanor.video.settings.hqfrs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garviza.video.plugin.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.view.CircleImageView;

import java.util.List;

public class FaceUserListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<FaceUserListAdapter.FaceViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    /**
     * This is null until setFaceUsers is called, and getItemCount treats null as an empty list.
     */
    private List<UserFaceInfo> faceUsers;

    public FaceUserListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * synchronized guards only the swap of the reference. notifyDataSetChanged redraws all rows,
     * so this method must run on the main thread.
     */
    public synchronized void setFaceUsers(@NonNull List<UserFaceInfo> faceUsers) {
        this.faceUsers = faceUsers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == faceUsers ? 0 : faceUsers.size();
    }

    public List<UserFaceInfo> getFaceUsers(){
        return faceUsers;
    }

    @Override
    public FaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_face_user_list_recyclerview, parent, false);
        return new FaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FaceViewHolder holder, int position) {
        // Each face must have at least one relation holding at least one detail, or the picture
        // lookup below throws.
        UserFaceInfo faceUserInfo = faceUsers.get(position);
        holder.tv_faceName.setText(faceUserInfo.getUserFaceName());

        // The platform's face address has no scheme; the first picture of the face is shown.
        String url = "https://" + faceUserInfo.getUserFaceRelationList().get(0).getFaceDetailList().get(0).getFaceUrl();
        String img_url = url.replace(":8080", "");
        LogUtil.d("FaceUserList", "faceUserInfoList--img_url=" + img_url);
        if (img_url.isEmpty()) {
            Glide.with(context).clear(holder.iv_face);
            holder.iv_face.setImageResource(R.drawable.default_header);
        } else {
            // The custom target sets the bitmap itself. It falls back to default_header while
            // loading, when the load fails, and when Glide clears the request because the row is
            // reused.
            Glide.with(context)
                    .asBitmap()
                    .load(img_url)
                    .into(new BitmapImageViewTarget(holder.iv_face) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            LogUtil.d("FaceUserList", "onResourceReady();");
                            holder.iv_face.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            super.onLoadCleared(placeholder);
                            LogUtil.d("FaceUserList", "onLoadCleared();");
                            holder.iv_face.setImageResource(R.drawable.default_header);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            LogUtil.d("FaceUserList", "onLoadFailed();");
                            holder.iv_face.setImageResource(R.drawable.default_header);
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            LogUtil.d("FaceUserList", "onLoadStarted();");
                            holder.iv_face.setImageResource(R.drawable.default_header);
                        }
                    });
        }

        // A new listener is set on each bind, which replaces the one left by the row's previous
        // item.
        holder.rl_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because rows can move after binding, for
                // example after notifyItemRemoved. A row that is being removed reports
                // NO_POSITION, and that tap is dropped.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The name comes from the record bound here, not from the current position, and
                // itemClickListener must have been set, or the tap throws.
                itemClickListener.onItemClick(v, currentPosition, faceUserInfo.getUserFaceName());
            }
        });
    }

    /**
     * Told of a tap on a row's body.
     */
    private FaceItemClickListener itemClickListener;

    public void setOnItemClickListener(FaceItemClickListener l){
        this.itemClickListener = l;
    }

    /**
     * ButterKnife fills these fields from the row layout by id in the constructor.
     */
    public final static class FaceViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder{
        @BindView(R.id.iv_face)
        CircleImageView iv_face;
        @BindView(R.id.tv_faceuser_name)
        TextView tv_faceName;
        @BindView(R.id.rl_body)
        RelativeLayout rl_body;
        @BindView(R.id.ll_delete)
        LinearLayout ll_delete;


        public FaceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface FaceItemClickListener{
        void onItemClick(View v, int position, String userText);
    }

}
