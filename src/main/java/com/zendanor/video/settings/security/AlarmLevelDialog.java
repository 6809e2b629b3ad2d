package com.zendanor.video.settings.security;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.constant.AlarmLevel;

/**
 * Picks an alarm level: the rows are the levels in the order of their values (close, low, medium,
 * high), so a row's index is its level's value. A tap on a row reports that level; Cancel reports
 * the level that was shown as picked. The listener decides when the dialog closes.
 */
public class AlarmLevelDialog implements DialogInterface.OnClickListener {

    public interface OnAlarmLevelListener {
        void onAlarmLevelSelected(AlarmLevelDialog dialog, int which, AlarmLevel alarmLevel);

        void onAlarmLevelCancelled(AlarmLevelDialog dialog, int which, AlarmLevel alarmLevel);
    }

    private final AlertDialog dialog;
    private final OnAlarmLevelListener listener;
    private final int checkedIndex;

    private AlarmLevelDialog(Context context, CharSequence title, AlarmLevel current, OnAlarmLevelListener listener) {
        this.listener = listener;
        this.checkedIndex = current != null ? current.getIntVal() : -1;
        String[] items = {context.getString(R.string.alarm_level_close), context.getString(R.string.alarm_level_low),
                context.getString(R.string.alarm_level_medium), context.getString(R.string.alarm_level_high)};
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, checkedIndex, this)
                .setNegativeButton(R.string.cancel, this)
                .create();
    }

    public static AlarmLevelDialog create(Context context, CharSequence title, AlarmLevel current, OnAlarmLevelListener listener) {
        return new AlarmLevelDialog(context, title, current, listener);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            listener.onAlarmLevelCancelled(this, which, AlarmLevel.getAlarmLevel(checkedIndex));
        } else {
            listener.onAlarmLevelSelected(this, which, AlarmLevel.getAlarmLevel(which));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
