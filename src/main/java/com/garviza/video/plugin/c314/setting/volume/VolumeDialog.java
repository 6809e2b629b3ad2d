/*
 * Builds its content in code: a seek bar from 0 to 100, a hidden spinner and a cancel text. The
 * bar reports only when the finger lifts, in onStopTrackingTouch, so one drag sends one level
 * rather than every step. Cancel hands the current level to the listener and leaves closing to it;
 * without a listener, cancel just dismisses. setLoading swaps the bar for the spinner while a
 * write is under way. The changed flag is only stored here and read back by the caller.
 */
package com.garviza.video.plugin.c314.setting.volume;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * Lets the user pick the camera's speaker volume (0 to 100): releasing the bar reports the new
 * level, cancel closes the dialog. While a level is being written the bar shows loading.
 */
public class VolumeDialog extends Dialog {

    public interface VolumeDialogListener {
        void onVolumeChanged(VolumeDialog dialog, int volume);

        void onVolumeCancel(VolumeDialog dialog, int volume);
    }

    private final SeekBar seekBar;
    private final ProgressBar progress;
    private VolumeDialogListener listener;
    /**
     * Only set and read by callers; nothing in this class changes it.
     */
    private boolean changed;

    public static VolumeDialog create(Context context, String title) {
        VolumeDialog dialog = new VolumeDialog(context);
        dialog.setTitle(title);
        return dialog;
    }

    public VolumeDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        seekBar = new SeekBar(context);
        seekBar.setId(R.id.seek_bar);
        // Levels above 100 passed to setVolume show as 100, since the bar clamps to its max.
        seekBar.setMax(100);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setPadding(48, 32, 48, 32);
        content.addView(seekBar);
        content.addView(progress);
        content.addView(cancel);
        setContentView(content);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onVolumeChanged(VolumeDialog.this, bar.getProgress());
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // With a listener, cancel does not dismiss the dialog; the listener decides
                    // what to do with the level it receives.
                    listener.onVolumeCancel(VolumeDialog.this, seekBar.getProgress());
                } else {
                    dismiss();
                }
            }
        });
    }

    public VolumeDialog setVolume(int volume) {
        seekBar.setProgress(volume);
        return this;
    }

    public VolumeDialog setListener(VolumeDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setLoading(boolean loading) {
        // Loading also disables the bar, so no second level can be sent until the write ends.
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        seekBar.setEnabled(!loading);
    }

    /**
     * Affects only the bar; cancel stays active.
     */
    public void setEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
    }
}
