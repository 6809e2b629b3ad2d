/*
 * Loads and shows the share permissions of one device. onCreate binds the views, reads the id from
 * "device_id", creates the presenter with this activity as its view, and starts the first load.
 * The presenter answers through onPermissionsLoaded or onError2, which set the advanced item's
 * state and the five permission rows. Tapping the advanced item starts the same load again, so the
 * first load and every retry take one path.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.garviza.video.plugin.sharepermission.SharedPermissionPresenter;
import com.garviza.video.plugin.sharepermission.SharedPermissionPresenterImpl;
import com.garviza.video.plugin.sharepermission.SharedPermissionView;
import com.velravik.sdk.utils.LogUtil;

import com.zendanor.video.base.context.BaseActivity;

/**
 * Shows which share permissions the platform holds for one device: video, messages, talk,
 * control and local recordings. A failed load offers a reload on the advanced item.
 */
public class ShareManagementActivity extends BaseActivity implements SharedPermissionView {
    static final String TAG = "ShareManagementActivity";
    /**
     * This fixed type value goes with each load request from this screen.
     */
    private static final int SHARED_TYPE = 1;

    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.share_advance_item)
    NormalSettingItem advanceItem;
    @BindView(R.id.share_video_item)
    NormalSettingItem videoItem;
    @BindView(R.id.share_msg_item)
    NormalSettingItem msgItem;
    @BindView(R.id.share_talk_item)
    NormalSettingItem talkItem;
    @BindView(R.id.share_control_item)
    NormalSettingItem controlItem;
    @BindView(R.id.share_local_record_item)
    NormalSettingItem localRecordItem;

    String deviceId;
    SharedPermissionPresenter presenter;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, ShareManagementActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2_share_management);
        ButterKnife.bind(this);
        title.setText(R.string.setting2_share_management);
        deviceId = getIntent().getStringExtra("device_id");
        // The presenter must exist before the load below, because onClickAdvanceReload uses it
        // straight away.
        presenter = new SharedPermissionPresenterImpl(this);
        // Reuses the tap handler for the first load, so the advanced item shows loading from the
        // start.
        onClickAdvanceReload();
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.share_advance_item)
    void onClickAdvanceReload() {
        // Loading is set before the request is sent. A reply that arrives at once still ends in
        // LOADED or FAILED and is not overwritten.
        advanceItem.setState(NormalSettingItem.State.LOADING);
        presenter.loadSharedAdvancePermission(SHARED_TYPE, deviceId);
    }

    /**
     * Maps each flag to an on or off text and marks the row loaded; false shows the off text.
     */
    private static void show(NormalSettingItem item, boolean granted) {
        item.setStatusTextAndMarkLoaded(granted ? R.string.share_permission_on : R.string.share_permission_off);
    }

    @Override
    public void onPermissionsLoaded(boolean hasVideoPermission, boolean hasMsgPermission,
                                    boolean hasIntercomPermission, boolean hasControlPermission,
                                    boolean hasLocalRecordPermission) {
        // On success, the advanced item leaves its loading state, and each of the five rows gets
        // its text through show().
        advanceItem.setState(NormalSettingItem.State.LOADED);
        show(videoItem, hasVideoPermission);
        show(msgItem, hasMsgPermission);
        show(talkItem, hasIntercomPermission);
        show(controlItem, hasControlPermission);
        show(localRecordItem, hasLocalRecordPermission);
    }

    @Override
    public void onError2(Throwable throwable) {
        // On failure, the rows keep whatever text they had. Only the advanced item turns to
        // FAILED, and tapping it retries the load.
        LogUtil.e(TAG, "load share permissions failed " + throwable);
        advanceItem.setState(NormalSettingItem.State.FAILED);
    }
}
