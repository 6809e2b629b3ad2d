/*
 * Handles a tap on any filter tag row by taking the tag stored on the view and making it the
 * adapter's selection. It then redraws the old and new rows and reports the new position to the
 * adapter's listener if one is set.
 */
package com.garviza.video.plugin.c314.cloudsd.adapter;

import android.view.View;

import com.garviza.video.plugin.c314.cloudsd.bean.CloudMessageTypeEvent;

class FilterTagClickListener implements View.OnClickListener {
    final FilterTagAdapter adapter;
    FilterTagClickListener(FilterTagAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CloudMessageTypeEvent tag = (CloudMessageTypeEvent) v.getTag();
        CloudMessageTypeEvent oldSelect = adapter.selectedTag;
        adapter.selectedTag = tag;
        adapter.notifyItemChanged(adapter.tags.indexOf(oldSelect));
        int index = adapter.tags.indexOf(adapter.selectedTag);
        adapter.notifyItemChanged(index);
        if (adapter.listener != null) {
            adapter.listener.onTagSelected(index, tag);
        }
    }
}
