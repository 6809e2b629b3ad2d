/*
 * Date picker callback that passes the chosen date string to the fragment's applyDateString, with
 * the flag set to true. The illegal-date callback performs no action.
 */
package com.garviza.video.plugin.specialvideo;

import com.app.haique.calender.DatePickerDialog;

class IpcDateSelectListener implements DatePickerDialog.IDateSelectListener {
    final IpcVideoFragment fragment;

    IpcDateSelectListener(IpcVideoFragment ipcVideoFragment) {
        this.fragment = ipcVideoFragment;
    }

    @Override
    public void onDateSelect(String dateString) {
        this.fragment.applyDateString(dateString, true);
    }

    @Override
    public void onSelectIllegalDate() {
    }
}
