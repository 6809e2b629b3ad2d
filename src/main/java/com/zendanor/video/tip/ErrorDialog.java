/*
 * Shows an error message in a full-width dialog that closes itself three seconds after each
 * show(). A numeric message is first turned into a description through ErrorCodeUtil, trying the
 * device description and then the platform one. The timer keeps only weak references to the dialog
 * and its context. It dismisses the dialog only when that context is an Activity that is not
 * finishing.
 */
package com.zendanor.video.tip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenravio.libijkplayer.util.PlayerUtils;
import com.garviza.video.plugin.R;
import com.velravik.sdk.errorcode.ErrorCodeUtil;

import java.lang.ref.WeakReference;

public class ErrorDialog extends Dialog {
    private final String message;
    private final TextView messageText;

    private DismissTimer countDownTimer;

    /**
     * The timer is built once and reused; cancelling before starting restarts the full three
     * seconds each time show() is called.
     */
    private void startDismissTimer() {
        if (countDownTimer == null) {
            countDownTimer = new DismissTimer(this, PlayerUtils.unwrapActivity(getContext()));
        }
        countDownTimer.cancel();
        countDownTimer.start();

    }

    public ErrorDialog(Context context, int errString) {
        this(context, context.getResources().getString(errString));
    }

    public ErrorDialog(Context context, String errString) {
        super(context, R.style.common_dialog_style);
        View view = getLayoutInflater().inflate(R.layout.velravik_error_dialog, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageText = (TextView) view.findViewById(R.id.velravik_error_tv);
        // A null text leaves the text view as the layout defines it.
        if (errString != null) {
            messageText.setText(errString);
        }
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.message = errString;
    }


    @Override
    public void show() {
        super.show();
        startDismissTimer();
    }


    /**
     * For example, "1234" is looked up as code 1234, while "E12" or an empty string is shown
     * unchanged. If the device description is empty, the platform description is used whatever it
     * holds.
     */
    public static ErrorDialog createWithMessage(Context context, String message) {

        // a numeric message is an error code: look up its description
        if (!TextUtils.isEmpty(message) && TextUtils.isDigitsOnly(message)) {
            int code = Integer.parseInt(message);
            String deviceErrorCodeDescription = ErrorCodeUtil.getDeviceErrorCodeDescription(context, code);
            if (!TextUtils.isEmpty(deviceErrorCodeDescription)) {
                message = deviceErrorCodeDescription;
            } else {
                String platformErrorCodeDescription = ErrorCodeUtil.getPlatformErrorCodeDescription(context, code);
                message = platformErrorCodeDescription;
            }
        }

        return new ErrorDialog(context, message);
    }


    public static ErrorDialog createWithResId(Context context, int errString) {

    return new ErrorDialog(context, errString);
    }

    /**
     * The weak references let the dialog and activity be collected while the countdown runs;
     * onFinish then finds them gone and does nothing.
     */
    private static class DismissTimer extends CountDownTimer {
        private WeakReference<ErrorDialog> dialogRef;
        private WeakReference<Context> contextRef;

        public DismissTimer(ErrorDialog dialog, Context context) {
            // Runs 3000 ms in total with a tick each second; the ticks are ignored.
            super(3000, 1000);
            this.dialogRef = new WeakReference<>(dialog);
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void onFinish() {
            // If the stored context is not an Activity, the dialog never closes on its own.
            if (contextRef != null && contextRef.get() != null && contextRef.get() instanceof Activity) {
                if (!((Activity) contextRef.get()).isFinishing()) {
                    if (dialogRef.get() != null && dialogRef.get().isShowing()) {
                        dialogRef.get().dismiss();
                    }
                }
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
}
