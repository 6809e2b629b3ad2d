/*
 * Shows a row of filter tags, each a label with an optional icon, and tracks which one is
 * selected. The static create factory reads parallel name and icon resource arrays. It builds the
 * tag list with the first entry preselected and without an icon, then hands the list to setTags.
 * Binding marks the row whose tag is the very object held in selectedTag. Clicks go through one
 * shared FilterTagClickListener, which reads the tag stored on the row view, moves the selection
 * and notifies the OnTagSelectedListener, and getSelectedType lets callers read the current filter
 * back.
 */
package com.garviza.video.plugin.c314.cloudsd.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.bean.CloudMessageTypeEvent;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

import java.util.ArrayList;
import java.util.List;

public class FilterTagAdapter
        extends RecyclerView.Adapter<FilterTagAdapter.FilterTagHolder> {
    /**
     * Current tags in display order; setTags replaces them all, and the click listener reads them
     * directly.
     */
    List<CloudMessageTypeEvent> tags = new ArrayList<>();
    /**
     * One listener instance is shared by every row; it finds the clicked tag through the view tag
     * set in onBindViewHolder.
     */
    View.OnClickListener clickListener = new FilterTagClickListener(this);
    /**
     * Compared by identity in onBindViewHolder, so it must be one of the objects held in tags for
     * a row to show as selected.
     */
    CloudMessageTypeEvent selectedTag;

    private final Context context;
    OnTagSelectedListener listener;

    static int[] iconIds = {
            R.drawable.ic_huamianbianhua24x24,
            R.drawable.ic_yourenyidong24x24,
            R.drawable.ic_yingerkunao24x24,
            R.drawable.ic_dianhua24x24,
            R.drawable.ic_shengyin24x24,
            R.drawable.ic_biaojirenliuan24x24,
            R.drawable.ic_moshengrenlian24x24,
            R.drawable.icon_hlink,
    };

    static int[] labelIds = {
            R.string.message_filtrate_tag_all,
            R.string.guard_view_change,
            R.string.human_move_switch,
            R.string.babycry,
            R.string.warn_message_call,
            R.string.sound_detect,
            R.string.recognized_face,
            R.string.stranger_face,
            R.string.hlink_record,
    };


    /**
     * Called after a click moves the selection, with the tag's position in tags and the tag
     * itself.
     */
    public interface OnTagSelectedListener {
        void onTagSelected(int position, CloudMessageTypeEvent tag);
    }

    public FilterTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * With nothing selected the filter falls back to ALL.
     */
    public PushMsgType getSelectedType() {
        return selectedTag == null ? PushMsgType.ALL : selectedTag.getType();
    }

    /**
     * Matches on the label resource rather than the message type; if no tag carries the
     * recognized-face label the result is 0, the first tag.
     */
    public int findRecognizedFacePosition() {
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).labelId == R.string.recognized_face) {
                return i;
            }
        }
        return 0;
    }

    public void selectFirst(){
        if (tags != null && tags.size() > 0){
            // The old selection is kept so its row can be redrawn unselected after the first tag
            // takes over.
            final CloudMessageTypeEvent oldSelect = selectedTag;
            selectedTag = tags.get(0);
            notifyItemChanged(tags.indexOf(oldSelect));
            notifyItemChanged(0);
        }

    }

    @NonNull
    @Override
    public FilterTagHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                              int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.li_alert_msg_tag, parent, false);
        return new FilterTagHolder(view);
    }

    public static FilterTagAdapter create(Context context, boolean isLoacl) {
        // The photo array lines up with the names shifted by one: name i uses icon i - 1, because
        // name 0 has no icon. With five names, icons 0 to 3 are used, so the icon array needs at
        // least nameIds.length - 1 entries.
        int[] nameIds = isLoacl ? obtainResourceIds(context, R.array.notify_message_filtrate_tag_loacl_record) : obtainResourceIds(context, R.array.notify_message_filtrate_tag);
        int[] iconIds = isLoacl ? obtainResourceIds(context, R.array.notify_message_filtrate_photo_local_record) : obtainResourceIds(context, R.array.notify_message_filtrate_photo);

        FilterTagAdapter tagAdapter = new FilterTagAdapter(context);
        List<CloudMessageTypeEvent> list = new ArrayList<>(8);
        for (int i = 0; i < nameIds.length; i++) {
            if (i == 0) {
                // The first tag gets icon 0, which onBindViewHolder treats as no icon, and becomes
                // the initial selection; the same instance goes into the list so the identity
                // check marks it.
                CloudMessageTypeEvent selected = new CloudMessageTypeEvent(nameIds[i],
                        0);
                tagAdapter.setSelectedTag(selected);
                list.add(selected);
                continue;
            }
            list.add(new CloudMessageTypeEvent(nameIds[i],
                    iconIds[i - 1]));
        }

        tagAdapter.setTags(list);
        return tagAdapter;
    }

    private void setSelectedTag(CloudMessageTypeEvent selected) {
        this.selectedTag = selected;
    }

    /**
     * Fills the adapter's own list from newTags rather than keeping newTags itself, then redraws
     * every row.
     */
    public void setTags(List<CloudMessageTypeEvent> newTags) {
        tags.clear();
        tags.addAll(newTags);
        notifyDataSetChanged();
    }

    public void setListener(OnTagSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull FilterTagHolder holder,
                                 int position) {
        CloudMessageTypeEvent tag = tags.get(position);
        // Stored so the shared click listener can recover which tag this row shows.
        holder.itemView.setTag(tag);
        holder.itemView.setOnClickListener(this.clickListener);
        holder.label.setText(tag.labelId);
        if (tag.iconId != 0) {
            holder.icon.setImageResource(tag.iconId);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            // Clearing the drawable keeps a recycled holder from holding the previous row's icon.
            holder.icon.setVisibility(View.GONE);
            holder.icon.setImageDrawable(null);
        }
        holder.itemView.setSelected(tag == selectedTag);
    }

    /**
     * Reads each entry of a typed array resource as a resource id, giving 0 for any entry that is
     * not a resource reference, and recycles the TypedArray before returning.
     */
    private static int[] obtainResourceIds(Context context, @ArrayRes int id) {
        TypedArray array = context.getResources().obtainTypedArray(id);
        int[] resourceIds = new int[array.length()];
        for (int idx = 0; idx < array.length(); idx++) {
            resourceIds[idx] = array.getResourceId(idx, 0);
        }
        array.recycle();
        return resourceIds;
    }

    public static class FilterTagHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label;

        public FilterTagHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            label = view.findViewById(R.id.name);
        }

        /**
         * Simulates a tap, so the selection change and the listener callback run as they do for a
         * user click.
         */
        public void click() {
            itemView.performClick();
        }
    }

}
