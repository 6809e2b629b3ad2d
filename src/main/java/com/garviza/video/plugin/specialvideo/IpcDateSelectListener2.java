/*
 * Passes each date chosen in the calendar dialog to the fragment's applyDateString with false as
 * its flag; an illegal choice leaves the fragment unchanged.
 */
package com.garviza.video.plugin.specialvideo;

import com.app.haique.calender.DatePickerDialog;

class IpcDateSelectListener2 implements DatePickerDialog.IDateSelectListener {
    final IpcVideoFragment fragment;

    IpcDateSelectListener2(IpcVideoFragment ipcVideoFragment) {
        this.fragment = ipcVideoFragment;
    }

    @Override
    public void onDateSelect(String date) {
        fragment.applyDateString(date, false);
    }

    @Override
    public void onSelectIllegalDate() {

    }
}
