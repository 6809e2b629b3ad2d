/*
 * Wraps an AlertDialog whose only view is a 24-hour TimePicker, with OK and cancel buttons.
 * Callers chain create, setTitle, setTime and setListener, then call show. OK reads the hour and
 * minute from the picker and passes them to the listener. The dismiss listener is set on the
 * dialog itself, so onDismiss is heard after OK, after cancel, or after any other close.
 */
package com.garviza.video.plugin.c314.setting.timespan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TimePicker;

/**
 * Picks an hour and a minute; OK hands them to the listener, and the listener hears when the
 * dialog goes away.
 */
public class TimeSpanDialog {

    public interface TimeSpanListener {
        void onTimeSelected(int hourOfDay, int minuteOfHour);

        void onDismiss();
    }

    private final AlertDialog dialog;
    private final TimePicker picker;
    private TimeSpanListener listener;

    public static TimeSpanDialog create(Context context) {
        return new TimeSpanDialog(context);
    }

    TimeSpanDialog(Context context) {
        picker = new TimePicker(context);
        picker.setIs24HourView(true);
        dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            // With the 24-hour view the hour is 0 to 23; getHour and getMinute
                            // need API level 23.
                            listener.onTimeSelected(picker.getHour(), picker.getMinute());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The listener field is read at dismissal, so one set after construction still hears it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public TimeSpanDialog setTitle(int titleRes) {
        dialog.setTitle(titleRes);
        return this;
    }

    public TimeSpanDialog setTime(int hourOfDay, int minuteOfHour) {
        // The picker takes hour 0 to 23 and minute 0 to 59.
        picker.setHour(hourOfDay);
        picker.setMinute(minuteOfHour);
        return this;
    }

    public TimeSpanDialog setListener(TimeSpanListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
