package com.garviza.video.plugin.c314.cloudsd.adapter;

import android.view.View;

/**
 * A tap on a filter item selects it and tells the adapter's item listener its position.
 */
class WarnMsgTypeClickListener implements View.OnClickListener {
    final WarnMsgTypeAdapter adapter;
    final int position;

    WarnMsgTypeClickListener(WarnMsgTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.setSelectedPosition(position);
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
