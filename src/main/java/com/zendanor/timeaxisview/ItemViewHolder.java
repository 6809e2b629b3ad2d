/*
 * Looks up the entry's child views once, when the holder is built, so binding needs no further
 * findViewById.
 */
package com.zendanor.timeaxisview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one time axis entry (layout li_time_axis_message_view_itm).
 */
public class ItemViewHolder {
    public final View itemView;
    public final ImageView imageView;
    public final ImageView iconImage;
    public final TextView labelText;
    public final TextView countText;
    public final TextView faceNameText;

    public ItemViewHolder(View itemView) {
        this.itemView = itemView;
        imageView = itemView.findViewById(R.id.img);
        // iconImage and labelText are the views ItemClickHandler compares with an item's
        // clickedView to pick select or action; a missing id leaves the field null.
        iconImage = itemView.findViewById(R.id.vtav_item_icon);
        labelText = itemView.findViewById(R.id.vtav_item_label);
        countText = itemView.findViewById(R.id.vtav_item_count);
        faceNameText = itemView.findViewById(R.id.vtav_item_face_name);
    }
}
