/*
 * Forwards a date picked in the calendar dialog to the fragment as a string, passing true as the
 * second argument; an illegal-date pick does nothing.
 */
package com.garviza.video.plugin.specialvideo;

import com.app.haique.calender.DatePickerDialog;

class CloudDateSelectListener implements DatePickerDialog.IDateSelectListener {
    final SpecialVideoFragment2 fragment;

    CloudDateSelectListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelect(String selectedDate) {
        fragment.selectDateFromString(selectedDate, true);
    }

    @Override
    public void onSelectIllegalDate() {
    }
}
