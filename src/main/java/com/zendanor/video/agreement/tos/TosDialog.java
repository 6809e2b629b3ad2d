/*
 * Specializes the confirm dialog with a fixed title and fixed button texts for one device's terms
 * of service. setDevice puts the device's alias into the message, and setTermsListener forwards to
 * setListener. Both return the dialog, so they can be chained after create.
 */
package com.zendanor.video.agreement.tos;

import android.content.Context;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.tip.ConfirmDialog;

/**
 * Asks the user to accept the terms of service of one device before its video is played.
 */
public class TosDialog extends ConfirmDialog {

    public TosDialog(Context context) {
        super(context);
        setTitleText(R.string.term_of_service);
        setPositiveText(R.string.tos_agree);
        setNegativeText(R.string.tos_disagree);
    }

    public static TosDialog create(Context context) {
        return new TosDialog(context);
    }

    public TosDialog setDevice(Device device) {
        // device must not be null; its alias fills the format argument of the message string.
        setMessage(getContext().getString(R.string.tos_device_message, device.getAlias()));
        return this;
    }

    public TosDialog setTermsListener(OnButtonClickListener listener) {
        setListener(listener);
        return this;
    }
}
