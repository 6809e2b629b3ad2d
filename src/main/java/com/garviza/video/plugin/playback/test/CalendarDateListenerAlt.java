/*
 * Behaves exactly like CalendarDateListener. It splits the picked date on hyphens into year, month
 * and day, passes them to the fragment's onDateSelected, and ignores illegal-date selections.
 */
package com.garviza.video.plugin.playback.test;

import android.text.TextUtils;

import com.app.haique.calender.DatePickerDialog;

class CalendarDateListenerAlt implements DatePickerDialog.IDateSelectListener {
    
    final IpcCloudAndSdFragment owner;

    CalendarDateListenerAlt(IpcCloudAndSdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelect(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            String[] parts = dateStr.split("-");
            // Input with fewer than three parts does nothing. Parts after the third are ignored,
            // and a non-numeric part throws NumberFormatException, which is not caught.
            if (parts.length >= 3) {
                int year = Integer.parseInt(parts[0]);
                int month = Integer.parseInt(parts[1]);
                int day = Integer.parseInt(parts[2]);
                owner.onDateSelected(year, month, day);
            }
        }
    }

    @Override
    public void onSelectIllegalDate() {
    }
}
