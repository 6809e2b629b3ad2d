package com.garviza.video.plugin.specialvideo;

import com.app.haique.calender.DatePickerDialog;

class CloudDateSelectListener implements DatePickerDialog.IDateSelectListener {
    final SpecialVideoFragment2 fragment;

    CloudDateSelectListener(SpecialVideoFragment2 specialVideoFragment2) {
        this.fragment = specialVideoFragment2;
    }

    @Override
    public void onDateSelect(String str) {
        // Passes the picked date string on with true. Illegal picks are ignored.
        fragment.selectDateFromString(str, true);
    }

    @Override
    public void onSelectIllegalDate() {
    }
}
