/*
 * Standalone launcher screen for the device live video pages. Pressing the auth button binds to an
 * external auth service, and its reply enables the button for each returned product alias.
 * Pressing a device button first looks up the auth info for its alias and checks that the build's
 * plugin name covers that alias. It then packs the info into a Bundle, whose keys depend on
 * useDebugAuth, and starts the matching live activity. The auth list, the connection and both
 * messengers are shared with the helper classes in this package.
 */
package com.garviza.video.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Looper;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.plugin.domain.model.PluginAuthInfo;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.util.ToastUtil;
import com.zendanor.video.tip.ConfirmDialog;

import java.util.List;

public class MainStandAloneActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    private ConstraintLayout debugLayout;

    private Button dzButton;
    private Button gdButton;
    private Button hq8Button;
    private Button hq9sButton;
    private Button hq5sButton;
    private Button rq3lButton;
    private Button hq3Button;
    private Button hq3sButton;
    private Button hq1Button;
    private Button hq8HomeSecurityButton;
    /**
     * Set once in onCreate. It decides whether requestAuthInfo binds at all and which key set
     * buildLaunchBundle writes.
     */
    private boolean useDebugAuth;
    /**
     * Holds the last list delivered by AuthResultHandler, replaced whole on each reply. It is null
     * until the first reply, so any start before then shows the login toast.
     */
    private List<PluginAuthInfo> authInfoList;

    /**
     * Package-visible so that AuthServiceConnection and AuthResultHandler can clear it. It is
     * non-null from createAuthConnection until the result arrives or the service disconnects.
     */
    ServiceConnection authConnection;
    /**
     * Set on connect and cleared on disconnect; requestAuthInfo treats a non-null value as a sign
     * that the earlier binding is live.
     */
    Messenger remoteMessenger;
    /**
     * Built in the field initializer, so the handler runs on the looper of the thread that
     * constructs the activity. Replies reach applyAuthInfoList on that thread, where views are
     * touched.
     */
    Messenger replyMessenger = new Messenger(new AuthResultHandler(this, Looper.myLooper()));

    /**
     * Returns the first entry whose alias equals productAlias, or null when the list is null,
     * empty or has no match. productAlias must be non-null, since equals is called on it; an entry
     * with a null alias simply does not match.
     */
    private PluginAuthInfo findAuthInfo(String productAlias) {
        if (authInfoList != null && !authInfoList.isEmpty()) {
            for (PluginAuthInfo info : authInfoList) {
                if (productAlias.equals(info.getProductAlias())) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Normal start with no debug activity override.
     */
    private void startPlugin(String productAlias) {
        startPluginDebug(productAlias, null);
    }

    /**
     * Start gate: it stops with a toast when there is no auth info for the alias or the build does
     * not cover it. Otherwise it builds the launch Bundle and starts the live page.
     */
    private void startPluginDebug(String productAlias, String debugActivityAlias) {
        Log.i(TAG, "startPlugin " + productAlias);

        PluginAuthInfo info = findAuthInfo(productAlias);
        if (info == null) {
            ToastUtil.showToast(getApplicationContext(), "no plugin auth info, please login huawei/fenravio smarthome first");
            return;
        }
        Log.i(TAG, "startPlugin BUILD_PLUGIN_NAME=" + BuildConfig.PLUGIN_NAME + ",info=" + info);
        // hq5s is checked against the build as c314. Only the checked alias changes; the entry
        // held in authInfoList is left as it is.
        String checkedAlias = info.getProductAlias();
        if (TextUtils.equals(productAlias, "hq5s")) {
            checkedAlias = "c314";
        }

        // This is a substring test: checkedAlias "c314" passes only if PLUGIN_NAME contains
        // "c314".
        if (!BuildConfig.PLUGIN_NAME.contains(checkedAlias)) {
            ToastUtil.showToast(getApplicationContext(), "build plugin is " + BuildConfig.PLUGIN_NAME
                    + ",does not contains " + checkedAlias
                    + ",plz change build.plugin_name in local.properties and run again.");
            return;
        }

        final Bundle launchParams = buildLaunchBundle(info);
        // 调试
        if (debugActivityAlias != null) {
            // Only the hq8 home security button passes a non-null alias, so only that start
            // carries this extra.
            launchParams.putString("EXTRA_DEBUG_LAUNCH_ACTIVITY", debugActivityAlias);
        }

        // Passes the requested alias, not the checked one, so hq5s still picks its own case.
        launchLiveActivity(launchParams, productAlias);
    }

    /**
     * Stores the list and enables the button for each known alias; aliases with no case are
     * ignored. Entries with a null alias are logged and skipped, because switching on a null
     * String throws NullPointerException. Buttons are only ever enabled here, so a later, shorter
     * list leaves earlier buttons enabled, and pressing one then shows the no-auth toast.
     */
    final void applyAuthInfoList(List<PluginAuthInfo> authInfoList) {
        this.authInfoList = authInfoList;
        for (PluginAuthInfo info : authInfoList) {
            if (info.getProductAlias() == null) {
                Log.w(TAG, "info.getProductAlias()" + info);
                continue;
            }
            switch (info.getProductAlias()) {
                case "dz":
                    dzButton.setEnabled(true);
                    break;
                case "gd":
                    gdButton.setEnabled(true);
                    break;
                // hq8 serves both the plain start and the home security start, and both look up
                // the same hq8 entry.
                case "hq8":
                    hq8Button.setEnabled(true);
                    hq8HomeSecurityButton.setEnabled(true);
                    break;
                case "hq9s":
                    hq9sButton.setEnabled(true);
                    break;
                // The c314 entry drives the hq1 button, which starts with alias c314.
                case "c314":
                    hq1Button.setEnabled(true);
                    break;
                case "hq5s":
                    hq5sButton.setEnabled(true);
                    break;
                case "rq3l":
                    rq3lButton.setEnabled(true);
                    break;
                case "hq3":
                    hq3Button.setEnabled(true);
                    break;
                case "hq3s":
                    hq3sButton.setEnabled(true);
                    break;
                default:
            }
        }
    }

    private void createAuthConnection() {
        authConnection = new AuthServiceConnection(this);
    }

    /**
     * Only the FenraVio flavor fetches auth info. An earlier binding is released first if it
     * connected and has not been cleared. A new connection then binds to the external debug auth
     * service, and the result arrives in AuthResultHandler.
     */
    private void requestAuthInfo() {
        if (useDebugAuth) {
            // A non-null remoteMessenger means onServiceConnected ran, so the old binding exists
            // and is released before authConnection is replaced.
            if (authConnection != null && remoteMessenger != null) {
                Log.d(TAG, "requestAuthInfo unbindService");
                unbindService(authConnection);
            }
            createAuthConnection();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.garviza.smarthome",
                    "com.garviza.plugin.authservice.DebugAuthService"));
            bindService(intent, authConnection, Context.BIND_AUTO_CREATE);
        } else {
            ToastUtil.showToast(getApplicationContext(), "not supported");
        }
    }

    private void showConfirmDialog() {
        ConfirmDialog dialog = ConfirmDialog.create(this);
        // Touching outside does not cancel, so the buttons or an explicit cancel decide between
        // staying and exiting the app.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogCancelListener(this));
        dialog.setListener(new DialogClickListener(this)).show();
    }

    /**
     * The auth button requests auth info, and each device button starts its own alias. For
     * example, startHq1 uses "c314", and startHq8_homesecurity starts "hq8" with the home security
     * debug activity. Unknown ids do nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.authBtn) {
            requestAuthInfo();
        } else {
            switch (view.getId()) {
                case R.id.startDZ:
                    startPlugin("dz");
                    break;
                case R.id.startGD:
                    startPlugin("gd");
                    break;
                case R.id.startHq8:
                    startPlugin("hq8");
                    break;
                case R.id.startHq9:
                    startPlugin("hq9s");
                    break;
                case R.id.startHq1:
                    startPlugin("c314");
                    break;
                case R.id.startHq8_homesecurity:
                    startPluginDebug("hq8", "com.garviza.video.plugin.debug.HomeSecurityActivity");
                    break;
                case R.id.startHq5s:
                    startPlugin("hq5s");
                    break;
                case R.id.startRq3L:
                    startPlugin("rq3l");
                    break;
                case R.id.startHq3:
                    startPlugin("hq3");
                    break;
                case R.id.startHq3S:
                    startPlugin("hq3s");
                    break;
                default:
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTranslucentStatus();
        setContentView(R.layout.activity_main_standalone);

        // 初始化界面
        debugLayout = (ConstraintLayout) findViewById(R.id.cl_debug);
        dzButton  = (Button) findViewById(R.id.startDZ);
        gdButton  = (Button) findViewById(R.id.startGD);
        hq8Button = (Button) findViewById(R.id.startHq8);
        hq8HomeSecurityButton = (Button) findViewById(R.id.startHq8_homesecurity);
        hq9sButton = (Button) findViewById(R.id.startHq9);
        hq5sButton = (Button) findViewById(R.id.startHq5s);
        rq3lButton = (Button) findViewById(R.id.startRq3L);
        hq3Button = (Button) findViewById(R.id.startHq3);
        hq3sButton = (Button) findViewById(R.id.startHq3S);
        hq1Button = (Button) findViewById(R.id.startHq1);
        ((RadioButton) findViewById(R.id.checkHuaweiRadioBtn)).setChecked(VelravikApplication.isHuaweiFlavor());
        ((RadioButton) findViewById(R.id.checkFenravioRadioBtn)).setChecked(VelravikApplication.isFenraVioFlavor());
        useDebugAuth = VelravikApplication.isFenraVioFlavor();
        // Shown last, after the layout is set up; declining it exits the app.
        showConfirmDialog();
    }

    /**
     * Shows the retry toast only when startResult is false. A null Boolean throws
     * NullPointerException when unboxed.
     */
    private void showRelaunchToast(Boolean startResult) {
        if (!startResult) {
            ToastUtil.showToast(getApplicationContext(), "launch app again..");
        }
    }

    /**
     * 启动插件直播播放页
     *
     * @param launchParams   插件启动参数
     */
    private void launchLiveActivity(Bundle launchParams, String productId) {
        Intent launchIntent = null;
        // Maps the alias to its live activity class, with hq3, hq5s and c314 sharing one page. An
        // alias without a case leaves launchIntent null, which leads to the unknown type toast
        // instead of a start.
        switch (productId) {
            case "hq8":
                launchIntent = new Intent(this, com.zendanor.video.device.activity.hq8.MainLiveVideoActivity.class);
                break;
            case "hq9s":
                launchIntent = new Intent(this, com.zendanor.video.device.activity.hq9s.MainLiveVideoActivity.class);
                break;
            case "dz":
                launchIntent = new Intent(this, com.zendanor.video.device.activity.dz01.MainLiveVideoActivity.class);
                break;
            case "gd":
                launchIntent = new Intent(this, com.zendanor.video.device.activity.gd01.MainLiveVideoActivity.class);
                break;
            case "rq3l":
                launchIntent = new Intent(this, com.zendanor.video.device.activity.rq3l.MainLiveVideoActivity.class);
                break;
            case "hq3":
                // hq3, hq5s and c314 share the hq5s activity.
                launchIntent = new Intent(this, com.zendanor.video.device.activity.hq5s.MainLiveVideoActivity.class);
                break;
            case "hq3s":
                launchIntent = new Intent(this, com.zendanor.video.device.activity.hq3s.MainLiveVideoActivity.class);
                break;
            case "hq5s":
            case "c314":
                // hq5s 与 c314 共用一个页面
                launchIntent = new Intent(this, com.zendanor.video.device.activity.hq5s.MainLiveVideoActivity.class);
                break;
            default:
                break;
        }

        if (launchIntent != null) {
            // The launch Bundle becomes the intent extras, so the page receives exactly the keys
            // written by buildLaunchBundle.
            launchIntent.putExtras(launchParams);
            Log.i(TAG, "launchParams=" + launchParams);
            startActivity(launchIntent);
        } else {
            ToastUtil.showToast(getApplicationContext(), "unknown plugin type");
        }
    }

    /**
     * Copies the auth info into launch keys. With useDebugAuth, the device id goes under "uuid"
     * and the token under "userControl", along with the user, ak, sk and ddp values. Otherwise
     * uuid, a separate "deviceId", room, locale and version fields are written. A page reading a
     * key from the other set gets null or a default.
     */
    private Bundle buildLaunchBundle(PluginAuthInfo info) {
        final Bundle launchParams = new Bundle();
        if (useDebugAuth) {
            launchParams.putString("uuid", info.getDeviceId());
            launchParams.putString("deviceName", info.getDeviceName());
            launchParams.putInt("getType", info.getOwnershipType());
            launchParams.putString("hostFrom", info.getHostForm());
            launchParams.putString("userControl", info.getToken());
            launchParams.putString("userId", info.getUserId());
            launchParams.putString("userName", info.getAccountName());
            launchParams.putString("ak", info.getAk());
            launchParams.putString("sk", info.getSk());
            launchParams.putInt("ddp", info.getDdp());
        } else {
            launchParams.putString("uuid", info.getUuid());
            launchParams.putString("deviceId", info.getHuaweiDeviceId());
            launchParams.putString("deviceName", info.getDeviceName());
            launchParams.putString("deviceRoomName", info.getDeviceRoomName());
            launchParams.putStringArray("roomList", info.getRoomList());
            launchParams.putString("mac", info.getMac());
            launchParams.putString("accessId", info.getAccessId());
            launchParams.putString("invoke_intent", info.getInvokeIntent());
            launchParams.putString("extras", info.getExtras());
            launchParams.putString("role", info.getRole());
            launchParams.putString("sdkVersion", info.getSdkVersion());
            launchParams.putSerializable("locale", info.getLocale());
            launchParams.putBoolean("hasDeviceNewVersion", info.getHasNewRom());
            launchParams.putString("openId", info.getHuaweiOpenId());
        }
        return launchParams;
    }
}
