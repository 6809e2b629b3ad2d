/*
 * Shows a device's recorded video history in two tabs, cloud recordings and SD-card recordings,
 * each held by its own SpecialCloudAndSDFragment1 that is swapped into one container. onCreate
 * binds the views, locks portrait and runs initData, which reads the launch extras; outside the
 * smart-home flavor it also stores the caller's session details and logs in to the SDK. The
 * fragments are built once a Device is known, either right away or later from the DeviceTermsView
 * callbacks. Tab changes, back presses and the order-detail button first check whether the shown
 * fragment is recording, and if so they ask for confirmation through one shared dialog. Two
 * broadcast receivers, registered on the SDK's context, turn playback results into plugin events
 * and are unregistered on that same context in onDestroy.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.MessageNotifyFragment;
import com.fenravio.libijkplayer.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;
import com.velravik.sdk.cloud.v5.promotions.PromotionDBManager;
import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.ProductFeature;
import com.velravik.ui.Utils;
import com.zendanor.video.agreement.view.DeviceTermsView;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.device.util.ProductTypeMapper;
import com.zendanor.video.plugdevice.CallSessionManager;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Implements OnCheckedChangeListener for the two tab check boxes, and DeviceTermsView so that in
 * the embedded flavor the device-loading callbacks either close the screen or rebuild the
 * fragments.
 */
public class SpecialCloudAndSDActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, DeviceTermsView {

    private static final String TAG = "CloudAndSdActivity";

    @BindView(R.id.vp_fragment)
    RelativeLayout mViewPager;
    @BindView(R.id.rl_portrait_title_bar)
    View mRlTitleBar;
    @BindView(R.id.tv_dev_title)
    TextView msgTitle;
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.rl_frag_change)
    View mRlFragChange;
    @BindView(R.id.capture_thumb)
    RoundImageView captureThumb;
    @BindView(R.id.btn_left_frag)
    CheckBox btnLeftFrag;
    @BindView(R.id.btn_right_frag)
    CheckBox btnRightFrag;
    @BindView(R.id.btn_more_cmd)
    ImageView btnCloud;
    @BindView(R.id.capture_thumb_rl)
    RelativeLayout captureThumbRl;
    @BindView(R.id.tv_capture_tip)
    TextView tvCaptureThumb;
    @BindView(R.id.capture_thumb_bg)
    RelativeLayout rlCaptureThumbBg;
    @BindView(R.id.left_frag)
    View leftFrag;
    @BindView(R.id.right_frag)
    View rightFrag;
    FragmentManager fragmentManager;
    /**
     * Handler passed in by the last showCaptureThumb call; a tap on the thumbnail forwards to it
     * with captureThumbRl as the clicked view.
     */
    View.OnClickListener captureClickListener;
    /**
     * 云录历史选择的时间
     */
    long cloudTime = System.currentTimeMillis();

    /**
     * sd卡历史选择的时间
     */
    long sdTime = System.currentTimeMillis();


    String deviceId;
    FragmentTransaction transaction;
    /**
     * Both fragments are created together in initFragments and kept, so switching tabs puts an
     * existing instance back into the container rather than a new one.
     */
    private SpecialCloudAndSDFragment1 cloudFragment;
    private SpecialCloudAndSDFragment1 diskFragment;
    /**
     * Tab that switchToType last showed; isFragmentRecording uses it to pick which fragment to
     * ask. It starts as CLOUD.
     */
    DeviceCategory currentType = DeviceCategory.CLOUD;
    /**
     * Set by switchTab: true once the SD tab has been chosen, false for the cloud tab.
     */
    boolean diskSelected;
    Device device;
    CommonDialog2 tipDialog;
    /**
     * MODE_PORTRAIT is 1 and MODE_LANDSCAPE is 2, the same numbers as
     * Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE, which is why orientation can
     * hold either kind of value and be compared across them.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_PORTRAIT = 1;
    public static final int MODE_LANDSCAPE = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    public static final int MODE_FIVE = 5;
    private boolean isSelectMode;
    OrientationEventListener orientationListener;
    /**
     * Last Configuration orientation handled by handleOrientation; it starts as portrait because
     * onCreate locks the screen to portrait.
     */
    public int orientation = MODE_PORTRAIT;
    /**
     * Created by the first showCaptureThumb call and reused; each later call cancels it and starts
     * it again.
     */
    private ObjectAnimator fadeAnimator;

    /**
     * Only created when initData runs outside the smart-home flavor and no Device came from the
     * extras or the cache; it is then used to request the device info.
     */
    protected PromotionDBManager promotionDbManager;

    private CallSessionManager callSessionManager;

    /**
     * Keys that initData reads from the launch bundle on the non-smart-home path.
     */
    public static final String KEY_USER_CONTROL = "userControl";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_DEVICE = "devcie";

    public static final String KEY_AK = "ak";
    public static final String KEY_SK = "sk";
    public static final String KEY_DDP = "ddp";
    public static final String KEY_GET_TYPE = "getType";
    public static final String KEY_DEVICE_NAME = "deviceName";


    /**
     * Set just before finish() when back is pressed in portrait while nothing is recording.
     */
    public boolean exitRequested = false;
    /**
     * Created with the activity and registered in onCreate; both must be unregistered in
     * onDestroy.
     */
    private CloudPlayReceiver cloudPlayReceiver = new CloudPlayReceiver();
    private SdPlayReceiver sdPlayReceiver = new SdPlayReceiver();
    /**
     * Read from the has_cloud, has_local and has_message extras, each defaulting to true when
     * absent, as happens with launchForDevice.
     */
    private boolean hasCloud = true;
    private boolean hasLocal = true;
    private boolean hasMessage = true;

    /**
     * Asks only the fragment that matches currentType. A fragment not yet created counts as not
     * recording, so before initFragments has run no confirmation dialog appears.
     */
    private boolean isFragmentRecording() {
        boolean isRecording = false;
        if (currentType == DeviceCategory.CLOUD) {
            isRecording = cloudFragment != null && cloudFragment.isRecording();
        } else if (currentType == DeviceCategory.DISK) {
            isRecording = diskFragment != null && diskFragment.isRecording();
        }
        LogUtil.i(TAG, "isFragmentRecording  mCurrentType:  " + currentType + "   isRecording: " + isRecording);
        return isRecording;
    }

    /**
     * Each action name ends with PluginConfig.productSeries, so only broadcasts tagged with the
     * same series reach these receivers. Both receivers use the SDK's context, not the activity's.
     */
    private void registerPlayReceivers() {
        IntentFilter cloudPlayFilter = new IntentFilter();
        cloudPlayFilter.addAction("plugin_event_cloud_play-" + PluginConfig.productSeries);
        IntentFilter sdPlayFilter = new IntentFilter();
        sdPlayFilter.addAction("plugin_event_sd_play-" + PluginConfig.productSeries);
        registerLocalReceiver(Velravik.get().getBuilder().getContext(), cloudPlayReceiver, cloudPlayFilter);
        registerLocalReceiver(Velravik.get().getBuilder().getContext(), sdPlayReceiver, sdPlayFilter);
    }

    /**
     * RECEIVER_NOT_EXPORTED exists from API 33 and keeps broadcasts from other apps out; below
     * that level only the two-argument form is available.
     */
    public static void registerLocalReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Opens the order detail page for deviceId. The smart-home flavor takes the service type from
     * the device's first product type, and other flavors always use the IPC service type. With no
     * Device yet it only logs.
     */
    final void openOrderDetail() {
        if (device == null) {
            Log.e(TAG, "openOrderDetail but device is NULL.");
            return;
        }
        if (VelravikApplication.isSmartHomeFlavor()) {
            OrderDetailWebViewActivity.start(this, deviceId, DeviceHelper.getServiceType(device.getProductTypes().get(0)), device.getAlias(), ProductTypeMapper.toProductTypes(device.getDeviceType()), false, 0);
        } else {
            OrderDetailWebViewActivity.start(this, deviceId, DeviceHelper.getServiceType(ProductType.IPC), device.getAlias(), ProductTypeMapper.toProductTypes(device.getDeviceType()), false, 0);
        }
    }

    /**
     * 获取当前时间的 0点。
     */
    private long startOfDay(long time) {
        // The zone is looked up by the default zone's ID.
        String timeZoneId = TimeZone.getDefault().getID();
        // The calendar uses the default zone, so the result is local midnight: for a time of
        // 15:30:12.345 local, hour, minute, second and millisecond are zeroed, giving 00:00:00.000
        // of that same local day.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        calendar.setTimeInMillis(time);
        calendar.set(calendar.HOUR_OF_DAY, 0);
        calendar.set(calendar.MINUTE, 0);
        calendar.set(calendar.SECOND, 0);
        calendar.set(calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 配置屏幕的显隐
     */
    private void handleOrientation(int newOrientation) {
        // Acts only when the orientation really changes, so repeated configuration callbacks with
        // the same value do nothing.
        if (newOrientation != orientation) {
            // Landscape goes full screen: the title and tab bars are hidden, the system bars are
            // hidden immersively, the status bar is made translucent and the fullscreen window
            // flag is set.
            if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                mRlTitleBar.setVisibility(View.GONE);

                mRlFragChange.setVisibility(View.GONE);
                hideSystemUi();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait undoes each landscape change and then reapplies the theme through
                // setTheme.
                mRlTitleBar.setVisibility(View.VISIBLE);
                mRlFragChange.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                showSystemUi();
                setTheme();
            }
            // Stored for any new value, including values that neither branch handles.
            orientation = newOrientation;
        }
    }

    private void initData() {
        // device_id is read in both flavors; it is the key for the device cache and for both
        // fragments.
        deviceId = getIntent().getStringExtra("device_id");
        hasCloud = getIntent().getBooleanExtra("has_cloud", true);
        hasLocal = getIntent().getBooleanExtra("has_local", true);
        hasMessage = getIntent().getBooleanExtra("has_message", true);
        // The smart-home flavor only looks the device up in the cache; onCreate then builds the
        // fragments.
        if (VelravikApplication.isSmartHomeFlavor()) {
            device = DeviceCache.getInstance().getDevice(deviceId);
        } else {
            Bundle bundle = getIntent().getExtras();
            // Without extras there are no session details, so the screen shows an error, finishes
            // and returns before the share-device layout below runs.
            if (null == bundle) {
                ToastUtil.show(this, R.string.error_invalid_parameter);
                Log.e(TAG, "initData but bundle is NULL.");
                finish();
                return;
            }

            //设备标识
            String userControl = bundle.getString(KEY_USER_CONTROL);
            //游客id
            String userId = bundle.getString(KEY_USER_ID);

            //当前用户游客昵称
            String userName = bundle.getString(KEY_USER_NAME);
            //access key
            String ak = bundle.getString(KEY_AK);
            //secret key
            String sk = bundle.getString(KEY_SK);
            //ddp
            int ddp = bundle.getInt(KEY_DDP);
            //身份类型
            int getType = bundle.getInt(KEY_GET_TYPE);
            //存储身份类型
            VelravikApplication.getInstance().setRoleType(getType);
            //产品名字
            String deviceName = bundle.getString(KEY_DEVICE_NAME);
            //设备
            Device device_bundle = (Device) bundle.getSerializable(KEY_DEVICE);
            // Each session value is stored on the application only when it is non-empty, so a
            // missing extra keeps whatever value is already held there.
            if (!TextUtils.isEmpty(userControl)) {
                VelravikApplication.getInstance().setRoomId(userControl);
            }
            if (!TextUtils.isEmpty(userId)) {
                VelravikApplication.getInstance().setSessionToken(userId);
            }
            if (!TextUtils.isEmpty(userName)) {
                VelravikApplication.getInstance().setSerialNumber(userName);
            }
            if (!TextUtils.isEmpty(deviceName)) {
                VelravikApplication.getInstance().setProductName(deviceName);
            }
            // The plugin key is the device id, and the play-event reports send it with every
            // event.
            VelravikApplication.getInstance().setPluginKey(deviceId);
            //执行登录
            if (!TextUtils.isEmpty(userControl)) {
                // Logs in with the room id just stored from userControl, an empty password and
                // token authentication, through saveUserAndConnect.
                saveUserAndConnect(VelravikApplication.getInstance().getRoomId(), userName, "", userId, true, true, ak, sk, ddp);
            }
            // A Device passed in the extras takes priority over the cache.
            if (device_bundle != null) {
                device = device_bundle;
            } else {
                device = DeviceCache.getInstance().getDevice(deviceId);
            }
            VelravikApplication.getInstance().setRole(null);
            // With no device known, no fragments are built here; the device info is requested
            // through CallSessionManager instead. In the embedded flavor the DeviceTermsView
            // callbacks below reload the cache and call initFragments.
            if (device == null) {
                promotionDbManager = new PromotionDBManager(this);
                callSessionManager = new CallSessionManager(this, promotionDbManager);
                callSessionManager.getPlugDeviceInfo(1, deviceId, VelravikApplication.getInstance().getProductName());
            } else {
                initFragments();
            }
        }

        // Share devices lose the order-detail button. When exactly one of cloud and local history
        // is available, the other tab and its indicator are hidden and the remaining one is
        // centred; when both or neither are available the layout is left as it is.
        boolean isShareDevice = ProductFeature.get().isVelravikShareDevice() || ProductFeature.get().isShareDevice();
        Log.d(TAG, "isShareDevice:" + isShareDevice + ",device_id:" + deviceId);
        if (isShareDevice) {
            //如果是分享设备
            btnCloud.setVisibility(View.GONE);
            Log.d(TAG, "hasCloud:" + hasCloud + ",hasLocal:" + hasLocal);
            if (!hasCloud && hasLocal) {
                //隐藏到左边tab
                btnLeftFrag.setVisibility(View.GONE);
                leftFrag.setVisibility(View.GONE);
                rightFrag.setVisibility(View.VISIBLE);
                findViewById(R.id.center_mask).setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnRightFrag.getLayoutParams();
                RelativeLayout.LayoutParams rightM = (RelativeLayout.LayoutParams) rightFrag.getLayoutParams();
                // CENTER_IN_PARENT is added to both the tab button and its indicator so the two
                // stay aligned.
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                rightM.addRule(RelativeLayout.CENTER_IN_PARENT);

            } else if (hasCloud && !hasLocal) {
                //隐藏右边tab
                btnRightFrag.setVisibility(View.GONE);
                rightFrag.setVisibility(View.GONE);
                findViewById(R.id.center_mask).setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnLeftFrag.getLayoutParams();
                RelativeLayout.LayoutParams rightM = (RelativeLayout.LayoutParams) leftFrag.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                rightM.addRule(RelativeLayout.CENTER_IN_PARENT);
            }

        }

    }

    /**
     * Gives both fragments both tab check boxes, and only the cloud fragment gets hasMessage. Each
     * call creates fresh fragments and replaces what the container holds, which is how the
     * DeviceTermsView callbacks rebuild the screen.
     */
    private void initFragments() {
        cloudFragment = SpecialCloudAndSDFragment1.newInstance(deviceId, DeviceCategory.CLOUD, btnLeftFrag, btnRightFrag);
        diskFragment = SpecialCloudAndSDFragment1.newInstance(deviceId, DeviceCategory.DISK, btnLeftFrag, btnRightFrag);
        cloudFragment.setHasMessage(hasMessage);


        btnLeftFrag.setOnCheckedChangeListener(this);
        btnRightFrag.setOnCheckedChangeListener(this);
        // Owners always start on the cloud tab; other users start on cloud only when hasCloud is
        // set, and otherwise on the SD tab.
        if (ProductFeature.get().isOwnerDevice()) {
            Log.d(TAG, "ROLE is owner!");
            replaceFragment(cloudFragment);
        } else if (hasCloud) {
            replaceFragment(cloudFragment);
        } else {
            replaceFragment(diskFragment);
        }


    }

    @Override
    public void showEmptyView() {
        // In the embedded flavor this callback closes the screen, as do refreshList, showContent,
        // showOwnerName and showNps; other flavors ignore it.
        if (VelravikApplication.isEmbeddedFlavor()) {
            finish();
        }
    }

    @Override
    public void refreshList() {
        if (VelravikApplication.isEmbeddedFlavor()) {
            finish();
        }
    }

    @Override
    public void showRetry() {
        // In the embedded flavor this reloads the device from the cache and rebuilds both
        // fragments; showDeviceName, showDeviceDetail, showDevice and setShareState do the same.
        if (VelravikApplication.isEmbeddedFlavor()) {
            device = DeviceCache.getInstance().getDevice(deviceId);
            initFragments();
        }
    }

    /**
     * No action in any flavor.
     */
    @Override
    public void showLoading3() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showContent() {
        if (VelravikApplication.isEmbeddedFlavor()) {
            finish();
        }
    }

    @Override
    public void hideRetry() {

    }

    /**
     * Select mode swaps the back icon for a close icon and the history title for the no-choose
     * text; only the cloud fragment is told about the change.
     */
    public void setSelectMode(boolean isSelectMode) {
        this.isSelectMode = isSelectMode;
        mBtnBack.setImageResource(isSelectMode ? R.drawable.icon_close : R.drawable.icon_back);
        msgTitle.setText(isSelectMode ? R.string.no_choose : R.string.history);
        cloudFragment.setSelectMode(isSelectMode);
    }

    @Override
    public void showOwnerName(String name) {
        if (VelravikApplication.isEmbeddedFlavor()) {
            finish();
        }
    }

    @Override
    public void showActivityService(GetActivityServiceListResult.ActivityService target) {

    }

    @Override
    public void showTos() {

    }

    @Override
    public void setLoading(boolean target) {

    }

    @Override
    public void showNps() {
        if (VelravikApplication.isEmbeddedFlavor()) {
            finish();
        }
    }

    @Override
    public void showAlias(String alias) {

    }

    @Override
    public void showDeviceName(String deviceName) {
        if (VelravikApplication.isEmbeddedFlavor()) {
            device = DeviceCache.getInstance().getDevice(deviceId);
            initFragments();
        }
    }

    @Override
    public void showDeviceDetail(Device target) {
        if (VelravikApplication.isEmbeddedFlavor()) {
            device = DeviceCache.getInstance().getDevice(deviceId);
            initFragments();
        }
    }

    @Override
    public void showStatus(String status) {

    }

    @Override
    public void showDevice(Device target) {
        if (VelravikApplication.isEmbeddedFlavor()) {
            device = DeviceCache.getInstance().getDevice(deviceId);
            initFragments();
        }
    }

    @Override
    public void setShareState(String target, boolean state) {
        if (VelravikApplication.isEmbeddedFlavor()) {
            device = DeviceCache.getInstance().getDevice(deviceId);
            initFragments();
        }
    }

    @Override
    public void dismiss2() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(TAG, " resultCode  = " + resultCode + ";requestCode = " + requestCode);
        // Only request code 7777 with RESULT_OK refreshes the message list, and only when the
        // cloud fragment and its message fragment both exist.
        if (requestCode == 7777 && resultCode == RESULT_OK) {
            if (cloudFragment != null) {
                MessageNotifyFragment f = cloudFragment.messageNotifyFragment;
                if (null != f) {
                    f.refresh();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        LogUtil.e(TAG, " onBackPressed ");
        // In portrait, back leaves the screen, asking first if the current fragment is recording.
        // In any other orientation it requests portrait instead, and MODE_PORTRAIT's value 1
        // equals SCREEN_ORIENTATION_PORTRAIT.
        if (orientation == MODE_PORTRAIT) {
            if (isFragmentRecording()) {
                showTipDialog(new RecordingExitListener(this));
            } else {
                exitRequested = true;
                finish();
            }
        } else {
            //在横屏的情况下。切换到竖屏。
            setRequestedOrientation(MODE_PORTRAIT);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        Log.d(TAG, "onCheckedChanged isChecked: " + isChecked);
        // Only a box becoming checked acts. switchTab calls setChecked on both boxes, which fires
        // this listener again for the box being unchecked, and ignoring false keeps that from
        // switching back.
        if (isChecked) {
            // While recording, the switch waits for the answer in the dialog instead of happening
            // at once.
            if (isFragmentRecording()) {
                showTipDialog(new SwitchConfirmListener(this, id, buttonView));
            } else {
                if (id == R.id.btn_left_frag) {
                    switchTab(DeviceCategory.CLOUD);
                } else if (id == R.id.btn_right_frag) {
                    switchTab(DeviceCategory.DISK);
                }
            }
        }
    }

    /**
     * Keeps the two boxes mutually exclusive and disables the checked one so a second tap cannot
     * uncheck it. Example: DISK gives checked=false, so the left box is unchecked and enabled, the
     * right box is checked and disabled, rightFrag is shown and diskSelected is true.
     */
    void switchTab(DeviceCategory newType) {
        boolean checked = newType == DeviceCategory.CLOUD;
        Log.d(TAG, "switchCloudAndDisk isCloudChecked: " + checked);
        diskSelected = !checked;
        btnLeftFrag.setChecked(checked);
        btnLeftFrag.setEnabled(!checked);
        leftFrag.setVisibility(checked ? View.VISIBLE : View.GONE);
        btnRightFrag.setChecked(!checked);
        btnRightFrag.setEnabled(checked);
        rightFrag.setVisibility(checked ? View.GONE : View.VISIBLE);
        switchToType(newType);
    }

    @OnClick(R.id.btn_back)
    void onClickBackBtn() {
        // In select mode, back only leaves select mode and turns off the message list's edit mode;
        // otherwise it acts like the system back.
        if (isSelectMode) {
            isSelectMode = !isSelectMode;
            setSelectMode(isSelectMode);
            cloudFragment.messageNotifyFragment.adapter.setEditMode(false);
        } else {
            onBackPressed();
        }
    }

    @OnClick(R.id.btn_more_cmd)
    void onClickCloud() {
        // While recording, the order page opens only after the user confirms.
        if (isFragmentRecording()) {
            // 提示用户关闭本地录像
            showTipDialog(new OpenCloudConfirmListener(this));
        } else {
            openOrderDetail();
        }

    }

    @OnClick(R.id.capture_thumb)
    void onClickCaptureThumb() {
        // Does nothing until showCaptureThumb has supplied a listener.
        if (captureClickListener != null) {
            captureClickListener.onClick(captureThumbRl);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new Configuration orientation to handleOrientation, which compares it with
        // the stored value.
        handleOrientation(newConfig.orientation);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_cloud_and_sd);
        ButterKnife.bind(this);
        // Starts locked to portrait, which matches the initial value of the orientation field.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initData();
        // In the smart-home flavor initData never builds the fragments, so they are built here.
        if (VelravikApplication.isSmartHomeFlavor()) {
            initFragments();
        }
        /**
         * 初始化时候。云录始终是选中的。
         */
        btnLeftFrag.setEnabled(false);
        registerPlayReceivers();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered on the same SDK context used in registerPlayReceivers, because a receiver
        // must be removed from the context it was registered on.
        Velravik.get().getBuilder().getContext().unregisterReceiver(sdPlayReceiver);
        Velravik.get().getBuilder().getContext().unregisterReceiver(cloudPlayReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener exists only between onStart and onStop, so sensor orientation is not
        // tracked while the screen is hidden; the null check stops a second listener from being
        // enabled.
        if (orientationListener == null) {
            orientationListener = new OrientationListener(this, this);
            orientationListener.enable();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    /**
     * Local midnight of the day last chosen for cloud history. Before any setCloudTime it is
     * today's midnight, since cloudTime starts at the creation time.
     */
    public long getCloudDayStart() {
        return startOfDay(cloudTime);
    }

    public long getSdDayStart() {
        return startOfDay(sdTime);
    }

    protected void hideSystemUi() {
        // Above API 11 and below API 19, the navigation and status bars are hidden without
        // immersive mode. From API 19 the sticky immersive flag keeps them hidden after a swipe
        // briefly reveals them. At API 11 and below nothing changes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            int uiOptions =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public boolean isCaptureThumbShowing() {
        // Checks visibility only. The fade changes alpha, so a fully faded thumbnail still counts
        // as showing until something sets it hidden.
        return rlCaptureThumbBg != null && rlCaptureThumbBg.getVisibility() == View.VISIBLE;
    }

    public void updateSelectedCount(int count) {
        // Example: with a count of 3 the title becomes the selected text, then 3, then the item
        // text, with no spaces added between them.
        msgTitle.setText(this.getString(R.string.selected) + count + this.getString(R.string.item));
    }

    protected void showSystemUi() {
        // Reverses hideSystemUi for the same API ranges by clearing all system UI flags.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { //lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Reads ErrCode, OutTime (0 if absent) and ErrorType (1 if absent) from a cloud play
     * broadcast, so a broadcast without ErrorType is reported as status 1.
     */
    class CloudPlayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //erroCode
            String erroCode = intent.getStringExtra("ErrCode");
            //耗时
            long outTime = intent.getLongExtra("OutTime", 0l);
            //耗费类型
            int errorType = intent.getIntExtra("ErrorType", 1);

            reportCloudPlayEvent(erroCode, errorType, outTime);


        }
    }

    /**
     * Same extras and defaults as the cloud receiver, but reported as an SD-card playback event.
     */
    class SdPlayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //erroCode
            String erroCode = intent.getStringExtra("ErrCode");
            //耗时
            long outTime = intent.getLongExtra("OutTime", 0l);
            //耗费类型
            int errorType = intent.getIntExtra("ErrorType", 1);
            //SD卡录像播放上报
            reportSdPlayEvent(erroCode, errorType, outTime);
        }
    }

    /**
     * 云录播放消息上报
     *
     * @param erroCode  错误码
     * @param errorType 错误类型  默认：1
     * @param outTime   耗费时间
     */
    private void reportCloudPlayEvent(String erroCode, int errorType, long outTime) {
        // Events go out only in the smart-home flavor and only for a non-zero errorType. Under
        // code 1002, type 2 sends status 2 and any other non-zero type sends status 1.
        LogUtil.e("plugin-event", "onReceive bd");

        LogUtil.e("plugin-event", "erroCode :" + erroCode);

        //耗时
        long serviceOutTime = (System.currentTimeMillis() - VelravikApplication.getInstance().getServerTime());
        // The duration sent is now minus the application's server time.
        if (errorType != 0) {
            if (errorType == 2) {
                if (VelravikApplication.isSmartHomeFlavor()) {
                    SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).
                            pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1002", 2, serviceOutTime, erroCode);

                }
            } else {
                if (VelravikApplication.isSmartHomeFlavor()) {
                    SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).
                            pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1002", 1, serviceOutTime, erroCode);

                }

            }


        }


    }

    /**
     * SD卡录像回放情况消息上报
     *
     * @param erroCode  错误码
     * @param errorType 错误类型  默认：1
     * @param outTime   耗费时间
     */
    private void reportSdPlayEvent(String erroCode, int errorType, long outTime) {
        LogUtil.e("plugin-event", "onReceive bd");

        LogUtil.e("plugin-event", "erroCode :" + erroCode);

        LogUtil.e("plugin-event", "erroCode :" + erroCode);

        //耗时
        long serviceOutTime = (System.currentTimeMillis() - VelravikApplication.getInstance().getExpireTime());
        // Under code 1003, the duration is now minus the application's expire time, not the server
        // time used for cloud events.
        if (errorType != 0) {
            // Type 5 sends only a status-2 event. Any other non-zero type sends only status 1, and
            // type 0 sends nothing.
            if (errorType == 5) {
                if (VelravikApplication.isSmartHomeFlavor()) {
                    SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).
                            pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1003", 2, serviceOutTime, erroCode);
                }
            } else if (VelravikApplication.isSmartHomeFlavor()) {
                SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).
                        pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1003", 1, serviceOutTime, erroCode);
            }
        }


    }

    /**
     * commitAllowingStateLoss lets the swap go through even after the activity state has been
     * saved, at the cost of the change being lost if that saved state is restored.
     */
    private void replaceFragment(SpecialCloudAndSDFragment1 fragment) {
        Log.d(TAG, "replaceFragment");
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.vp_fragment, fragment).commitAllowingStateLoss();
    }

    /**
     * Choosing DISK also requests portrait, while CLOUD leaves the orientation as it is;
     * currentType is updated after the swap.
     */
    void switchToType(DeviceCategory type) {
        switch (type) {
            case CLOUD:
                replaceFragment(cloudFragment);
                currentType = DeviceCategory.CLOUD;
                break;
            case DISK:
                replaceFragment(diskFragment);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                currentType = DeviceCategory.DISK;
                break;
        }
    }

    public void setSdTime(long sdTime) {
        this.sdTime = sdTime;
    }

    /**
     * Every confirmation uses the same yes/no dialog with the record-break title, and the listener
     * passed in decides what yes does. tipDialog keeps only the most recent one.
     */
    private void showTipDialog(CommonDialog2.CommonDialogListener listener) {
        tipDialog = CommonDialog2.create(this).setCancelText(R.string.no).setOkText(R.string.yes).setListener(listener);
        tipDialog.setTitleText(R.string.record_break_tip);
        tipDialog.show();
    }

    public void setCloudTime(long cloudTime) {
        this.cloudTime = cloudTime;
    }

    public void showCaptureThumb(String picPath, boolean isRecord, View.OnClickListener captureClickListener) {
        if (null != fadeAnimator) {
            fadeAnimator.cancel();
        }
        // The local-file words are wrapped in a font tag so that Html.fromHtml shows them in blue
        // between the saved message and the click-to-see text.
        String localFile = "<font color=\"#007dff\">" + getString(R.string.localfile) + "</font>";
        String content;
        if (isRecord) {
            content = String.format("%s %s %s", getString(R.string.record_save), localFile, getString(R.string.click_see));
        } else {
            content = String.format("%s %s %s", getString(R.string.capture_img_save), localFile, getString(R.string.click_see));
        }
        tvCaptureThumb.setText(Html.fromHtml(content));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) captureThumbRl.getLayoutParams();
        // In landscape the card is centred with no margins; in portrait it loses the centring and
        // sits 100 dp below the top.
        if (getResources() != null && Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(0, Utils.dp2px(this, 100), 0, 0);
        }
        captureThumbRl.setLayoutParams(layoutParams);
        captureThumb.setPadding(2, 2, 2, 2);
        captureThumbRl.setPadding(2, 2, 2, 2);
        // Clicks are turned off while the card is rebuilt and turned back on once it is visible
        // again.
        captureThumbRl.setEnabled(false);
        captureThumb.setEnabled(false);
        this.captureClickListener = captureClickListener;
        // Loads picPath as a file URI through the application context, with the default diagram
        // shown while loading and on failure.
        Glide.with(VelravikApplication.getInstance())
                .load("file://" + picPath)
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.drawable.video_default_diagram)
                        .error(R.drawable.video_default_diagram))
                .into(captureThumb);
        // Each call resets the card to fully opaque and brings it in front of the fragment
        // container.
        rlCaptureThumbBg.setVisibility(View.VISIBLE);
        rlCaptureThumbBg.setAlpha(1f);
        rlCaptureThumbBg.bringToFront();
        captureThumbRl.setEnabled(true);
        captureThumb.setEnabled(true);

        // Built once: alpha goes from 1 to 0 over 1500 ms after a 2000 ms delay, so the card stays
        // fully visible for 2 s and is gone 3.5 s after the call. Cancelling at the start of the
        // next call restarts this timing.
        if (fadeAnimator == null) {
            PropertyValuesHolder AlphaPro = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(rlCaptureThumbBg, AlphaPro).setDuration(1500);
            fadeAnimator.setStartDelay(2000);
            fadeAnimator.addListener(new ThumbFadeListener(this));
        }
        fadeAnimator.start();
    }

    /**
     * Passes only the device id, so has_cloud, has_local and has_message all default to true.
     */
    public static void launchForDevice(Context c, String deviceId) {
        Intent intent = new Intent();
        intent.putExtra("device_id", deviceId);
        intent.setClass(c, SpecialCloudAndSDActivity.class);
        c.startActivity(intent);
    }

    public static void launchWithSources(Context c, String deviceId, boolean hasCloud,
                                         boolean hasLocal, boolean hasMessage) {
        Intent intent = new Intent();
        intent.putExtra("device_id", deviceId);
        intent.putExtra("has_cloud", hasCloud);
        intent.putExtra("has_local", hasLocal);
        intent.putExtra("has_message", hasMessage);
        intent.setClass(c, SpecialCloudAndSDActivity.class);
        c.startActivity(intent);
    }

    /**
     * Saves the user in UserCache first, then gives the token, name, room id, keys and ddp to the
     * device SDK with token authentication; the cloud and p2p flags go only to the cache.
     */
    public static void saveUserAndConnect(String roomId, String userName, String password, String token, boolean cloud, boolean p2p, String ak, String sk, int ddp) {
        //保存游客信息
        UserCache.getCache().saveUser(roomId, userName, password, token, cloud, p2p);
        //连接sdk
        Velravik.get().getDeviceSdk().setUser(token, userName, roomId, AuthType.TOKEN, ak, sk, ddp);
    }


}
