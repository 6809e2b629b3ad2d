/*
 * View binding for SettingActivity2. The constructor finds each required view under a root view,
 * fills the activity's four view fields and attaches a click listener to each of the eight
 * tappable rows, passing the binding and the activity. unbind reverses all of this once. A missing
 * id or a wrong view type makes the lookup throw, so binding must happen after the activity's
 * layout is set.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;

public class SettingActivity2_ViewBinding implements Unbinder {
    private SettingActivity2 target;

    /**
     * Each view that received a click listener is kept so unbind can detach the listener;
     * deleteDeviceView is the same object as target.deleteDeviceItem.
     */
    private View deleteDeviceView;
    private View recordingAlbumView;
    private View backView;
    private View generalSettingView;
    private View deviceSettingView;
    private View recordingSettingView;
    private View securitySettingView;
    private View othersSettingView;

    @UiThread
    public SettingActivity2_ViewBinding(SettingActivity2 target) {
        // The decor view is used as the root, so every id is searched in the whole window
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity2_ViewBinding(final SettingActivity2 target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
        target.recordingSecurityRegion = Utils.findRequiredViewAsType(source, R.id.setting2_region_recording_security_ll, "field 'recordingSecurityRegion'", LinearLayout.class);
        // The delete row is both a field and a click target, so it is found once as a plain View
        // and then cast. The description strings appear in the exception message if the view is
        // missing or of the wrong type.
        View view = Utils.findRequiredView(source, R.id.s2_delete_device_rl, "field 'deleteDeviceItem' and method 'onClickDelete'");
        target.deleteDeviceItem = Utils.castView(view, R.id.s2_delete_device_rl, "field 'deleteDeviceItem'", NormalSettingItem.class);
        deleteDeviceView = view;
        view.setOnClickListener(
                new Setting2DeleteClickListener(this, target)
        );
        // The separator needs no cast because the field is a plain View.
        target.deleteSeparator = Utils.findRequiredView(source, R.id.s2_delete_device_separator, "field 'deleteSeparator'");
        recordingAlbumView = Utils.findRequiredView(source, R.id.s2_recording_album_rl, "method 'onClickLocalFile'");
        recordingAlbumView.setOnClickListener(
                new Setting2LocalFileClickListener(this, target)
        );
        backView = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        backView.setOnClickListener(
                new Setting2BackClickListener(this, target)
        );
        generalSettingView = Utils.findRequiredView(source, R.id.s2_general_setting_rl, "method 'onGeneralSettingClick'");
        generalSettingView.setOnClickListener(
                new Setting2GeneralSettingClickListener(this, target)
        );
        deviceSettingView = Utils.findRequiredView(source, R.id.s2_device_setting_rl, "method 'onDeviceSettingClick'");
        deviceSettingView.setOnClickListener(
                new Setting2DeviceSettingClickListener(this, target)
        );
        recordingSettingView = Utils.findRequiredView(source, R.id.s2_recording_setting_rl, "method 'onRecordingSettingClick'");
        recordingSettingView.setOnClickListener(
                new Setting2RecordingSettingClickListener(this, target)
        );
        securitySettingView = Utils.findRequiredView(source, R.id.s2_security_setting_rl, "method 'onSecuritySettingClick'");
        securitySettingView.setOnClickListener(
                new Setting2SecuritySettingClickListener(this, target)
        );
        othersSettingView = Utils.findRequiredView(source, R.id.s2_others_setting_rl, "method 'onOthersSettingClick'");
        othersSettingView.setOnClickListener(
                new Setting2OthersSettingClickListener(this, target)
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity2 target = this.target;
        // A second unbind call throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before any field, so a repeated call is detected even if a later step
        // fails.
        this.target = null;

        target.title = null;
        target.recordingSecurityRegion = null;
        target.deleteDeviceItem = null;
        target.deleteSeparator = null;

        // Removing the listeners stops the views from holding objects that reference this binding
        // and the activity.
        deleteDeviceView.setOnClickListener(null);
        deleteDeviceView = null;
        recordingAlbumView.setOnClickListener(null);
        recordingAlbumView = null;
        backView.setOnClickListener(null);
        backView = null;
        generalSettingView.setOnClickListener(null);
        generalSettingView = null;
        deviceSettingView.setOnClickListener(null);
        deviceSettingView = null;
        recordingSettingView.setOnClickListener(null);
        recordingSettingView = null;
        securitySettingView.setOnClickListener(null);
        securitySettingView = null;
        othersSettingView.setOnClickListener(null);
        othersSettingView = null;

    }
}
