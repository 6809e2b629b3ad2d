package com.zendanor.timeaxisview;

import android.view.View;

/**
 * Passes a tap on an entry to the item click listener: the picture opens the entry, the icon
 * selects it and the label asks for its action.
 */
class ItemClickHandler implements View.OnClickListener {
    final VideoTimeAxisView owner;

    ItemClickHandler(VideoTimeAxisView owner) {
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        TimeAxisItem item = (TimeAxisItem) v.getTag(R.id.vtav_item_view_data_id);
        ItemViewHolder holder = (ItemViewHolder) v.getTag(R.id.vtav_item_view_holder_id);
        if (item == null || holder == null || owner.itemClickListener == null) {
            return;
        }
        if (item.clickedView == holder.iconImage) {
            owner.itemClickListener.onItemSelected(item);
        } else if (item.clickedView == holder.labelText) {
            owner.itemClickListener.onItemAction(item);
        } else {
            owner.itemClickListener.onItemClick(item);
        }
    }
}
