/*
 * Passes a date picked in the dialog to the fragment as a string with the flag false; picks of an
 * illegal date are ignored.
 */
package com.garviza.video.plugin.specialvideo;

import com.app.haique.calender.DatePickerDialog;

class DateSelectListener implements DatePickerDialog.IDateSelectListener {
    final SpecialVideoFragment2 fragment;

    DateSelectListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelect(String selectedDate) {
        this.fragment.selectDateFromString(selectedDate, false);
    }

    @Override
    public void onSelectIllegalDate() {

    }
}
