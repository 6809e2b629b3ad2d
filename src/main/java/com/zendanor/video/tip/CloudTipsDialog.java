/*
 * A one-button notice on the confirm layout: the cloud-service title, plus a message formatted
 * with the device's alias. Cancel is hidden and OK only dismisses.
 */
package com.zendanor.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * Tells the owner of a device that it can have cloud storage for its recordings.
 */
public class CloudTipsDialog extends Dialog {

    public CloudTipsDialog(Context context, Device device) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.confirm_dialog_layout);
        TextView title = findViewById(R.id.confirm_dialog_title);
        title.setText(R.string.open_cloud_service);
        title.setVisibility(View.VISIBLE);
        TextView message = findViewById(R.id.confirm_dialog_message);
        // A null device puts an empty string in the alias placeholder instead of calling getAlias.
        message.setText(context.getString(R.string.zb_cloud_tip, device == null ? "" : device.getAlias()));
        message.setVisibility(View.VISIBLE);
        // GONE, so OK stands alone and takes the freed space.
        findViewById(R.id.confirm_dialog_cancel).setVisibility(View.GONE);
        findViewById(R.id.confirm_dialog_ok).setOnClickListener(v -> dismiss());
    }
}
