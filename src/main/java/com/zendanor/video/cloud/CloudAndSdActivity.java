/*
 * Shows a device's recordings, switching between a cloud-storage fragment and an SD-card (disk)
 * fragment with two check boxes. onCreate binds the views, reads the device id from the intent,
 * looks the device up in DeviceCache and registers a broadcast receiver, then builds both
 * fragments once and shows the cloud one. Toggling a check box calls setStorageType, which
 * replaces the fragment in the container. The top-right order button is visible only on the cloud
 * tab. In landscape the title bar and tab switcher are hidden, and the back key returns to
 * portrait instead of closing; the receiver is unregistered in onDestroy.
 */
package com.zendanor.video.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.component.record.RecordStateCallback;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.device.util.ProductTypeMapper;
import com.zendanor.video.device.videotype.CloudAndSdFragment;

/**
 * 备注：云存-sd卡录像列表
 */

public class CloudAndSdActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.vp_fragment)
    RelativeLayout mViewPager;
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.btn_right)
    ImageView btnCloud;
    @BindView(R.id.btn_left_frag)
    CheckBox btnLeftFrag;
    @BindView(R.id.btn_right_frag)
    CheckBox btnRightFrag;
    @BindView(R.id.rl_portrait_title_bar)
    View mRlTitleBar;
    @BindView(R.id.rl_frag_change)
    View mRlFragChange;
    /**
     * True while the disk tab is selected; it is set together with storageType in
     * onCheckedChanged.
     */
    boolean diskSelected;
    Device device;
    /**
     * Both fragments are created once in setupFragments and reused on every switch, so toggling
     * never builds a new instance.
     */
    private CloudAndSdFragment cloudFragment;
    private CloudAndSdFragment diskFragment;
    String deviceId;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Starts as CLOUD to match the fragment that setupFragments shows first.
     */
    DeviceCategory storageType = DeviceCategory.CLOUD;
    /**
     * Last orientation applied; it starts as portrait, so a first portrait configuration change is
     * skipped by applyOrientation and the back key closes the screen.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Set through setScreenshotListener; while it is null, received screenshot paths are dropped.
     */
    private RecordStateCallback screenshotListener;

    private void setControlsEnabled(boolean enabled) {
        btnLeftFrag.setEnabled(enabled);
        btnRightFrag.setEnabled(enabled);
        btnCloud.setEnabled(enabled);
    }

    private void loadDevice() {
        // The key matches the extra written by start().
        deviceId = getIntent().getStringExtra("device_id");
        device = DeviceCache.getInstance().getDevice(deviceId);
        // Registering in onCreate pairs with the unregister in onDestroy.
        registerScreenshotReceiver();
    }

    private void setupFragments() {
        cloudFragment = CloudAndSdFragment.newInstance(deviceId, DeviceCategory.CLOUD);
        diskFragment = CloudAndSdFragment.newInstance(deviceId, DeviceCategory.DISK);
        btnLeftFrag.setOnCheckedChangeListener(this);
        btnRightFrag.setOnCheckedChangeListener(this);
        showFragment(cloudFragment);
    }

    private void applyOrientation(int configurationOrientation) {
        // Returns early when the orientation has not changed, so repeated configuration changes
        // with the same orientation do not touch the views.
        if (configurationOrientation == orientation) {
            return;
        }
        if (configurationOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mRlTitleBar.setVisibility(View.GONE);
            mRlFragChange.setVisibility(View.GONE);
            // Landscape hides the title bar and tab switcher and goes fullscreen so the fragment
            // fills the screen; portrait undoes all three.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (configurationOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mRlTitleBar.setVisibility(View.VISIBLE);
            mRlFragChange.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // An orientation that is neither landscape nor portrait is still recorded but changes no
        // views.
        orientation = configurationOrientation;
    }

    @Override
    public void onBackPressed() {
        // In landscape the back key only rotates to portrait; a second press in portrait finishes
        // the screen.
        if(orientation== Configuration.ORIENTATION_PORTRAIT){
            finish();
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // CompoundButton fires this only on a real state change. Checking the left box sets the
        // right box unchecked, which re-enters this method through the right branch (briefly
        // selecting DISK) before the left branch finishes. The outer call's settings are the ones
        // left: left disabled, right enabled, CLOUD shown. Disabling the selected box keeps it
        // from being tapped again.
        switch (compoundButton.getId()) {
            case R.id.btn_left_frag:
                btnRightFrag.setChecked(!isChecked);
                btnLeftFrag.setEnabled(false);
                btnRightFrag.setEnabled(true);
                setStorageType(DeviceCategory.CLOUD);
                diskSelected = false;
                // The order page belongs to cloud storage, so its button is hidden while the disk
                // tab is shown.
                btnCloud.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_right_frag:
                btnLeftFrag.setChecked(!isChecked);
                btnLeftFrag.setEnabled(true);
                btnRightFrag.setEnabled(false);
                setStorageType(DeviceCategory.DISK);
                diskSelected = true;
                btnCloud.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.btn_back)
    void onClickBackBtn() {
        finish();
    }

    @OnClick(R.id.btn_right)
    void onClickCloud() {
        // Uses the device's first product type to pick the service type and maps the device type
        // to product type strings. This needs device to have been found in loadDevice.
        OrderDetailWebViewActivity.start(this
                , deviceId
                , DeviceHelper.getServiceType((ProductType) device.getProductTypes().get(0))
                , device.getAlias()
                , ProductTypeMapper.toProductTypes(device.getDeviceType())
                , false
                , 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig.orientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloudand_sd);
        ButterKnife.bind(this);
        loadDevice();
        setupFragments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterScreenshotReceiver();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    ScreenshotReceiver screenshotReceiver;

    void registerScreenshotReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach the receiver; onReceive checks the same string
        // again.
        filter.addAction("Action_Screent_Shot");
        // The null check keeps a repeated call from registering a second receiver.
        if (screenshotReceiver == null) {
            screenshotReceiver = new ScreenshotReceiver();
            registerReceiver(screenshotReceiver, filter);
        }
    }

    void unregisterScreenshotReceiver() {
        if (screenshotReceiver != null) {
            // Clearing the field makes repeated unregister calls do nothing and lets a later
            // register create a new receiver.
            unregisterReceiver(screenshotReceiver);
            screenshotReceiver = null;
        }
    }

    class ScreenshotReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("Action_Screent_Shot".equals(intent.getAction())) {
                String path = intent.getStringExtra("Extra_File_Path");
                // Paths containing "$$" are ignored; any other path goes to the listener when one
                // is set.
                if (!path.contains("$$") && screenshotListener != null) {
                    screenshotListener.onPicturePath(path);
                }
            }
        }
    }

    /**
     * Only the device id is passed; the Device itself is looked up again in loadDevice.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent();
        intent.putExtra("device_id", deviceId);
        intent.setClass(context, CloudAndSdActivity.class);
        context.startActivity(intent);
    }

    /**
     * Any other category leaves the current fragment and storageType unchanged.
     */
    void setStorageType(DeviceCategory category) {
        switch (category) {
            case CLOUD:
                showFragment(cloudFragment);
                storageType = DeviceCategory.CLOUD;
                break;
            case DISK:
                showFragment(diskFragment);
                storageType = DeviceCategory.DISK;
                break;

        }

    }

    private void showFragment(CloudAndSdFragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in the container. commitAllowingStateLoss lets the
        // switch run even after state has been saved, though such a change may not survive a state
        // restore.
        fragmentTransaction.replace(R.id.vp_fragment, fragment).commitAllowingStateLoss();
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setScreenshotListener(RecordStateCallback screenshotListener) {
        this.screenshotListener = screenshotListener;
    }
}
