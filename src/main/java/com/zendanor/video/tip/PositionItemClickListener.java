/*
 * Handles a tap on one list row. It records the row's item as the dialog's selected position and,
 * if the row was not checked yet, checks that row alone and redraws the list.
 */
package com.zendanor.video.tip;

import android.view.View;

class PositionItemClickListener implements View.OnClickListener
{
    final PositionDialog.PositionAdapter adapter;

    final int position;
    PositionItemClickListener(PositionDialog.PositionAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.selectedPosition = adapter.items[position];

        // Returning here skips the reset, so with duplicates A, B, A both checked, tapping row 0
        // leaves row 2 checked too.
        if( adapter.checkedStates[position] ){
            return;
        }
        for(int i = 0; i< adapter.checkedStates.length; i++){
            adapter.checkedStates[i] = false;
        }
        adapter.checkedStates[position] = true;
        adapter.notifyDataSetChanged();
    }
}
