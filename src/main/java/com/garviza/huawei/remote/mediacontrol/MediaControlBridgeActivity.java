/*
 * Runs as a landscape bridge screen that shows one of two prompts for a media call and then closes
 * itself. onCreate calls parseIntent, which either starts a terms-of-service check for a privacy
 * sign request or asks for the microphone permission. The terms dialog's outcome goes out as a
 * local broadcast, and dismissing that dialog finishes the activity. A denied microphone request
 * shows a dialog that can open the app's settings page, and its dismissal also finishes the
 * activity.
 */
package com.garviza.huawei.remote.mediacontrol;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.VelravikApplication;

import com.garviza.foundation.privacy.LogRedactor;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.tip.LandInfoDialog;
import com.zendanor.video.tos.TermsPresenter;
import com.zendanor.video.tos.TosPresenterImpl;
import com.zendanor.video.device.tos.PrivacyDialog;

import rx.android.schedulers.AndroidSchedulers;

import java.io.Serializable;

public class MediaControlBridgeActivity extends BaseActivity {
    private static final String TAG = "MediaControlBridgeAc";
    public static final String INTENT_FLAG_PRIVACY_SIGN = "INTENT_FLAG_PS";
    public static final String INTENT_FLAG_REQUEST_RECORD_PERMISSION =
            "INTENT_FLAG_REQUEST_RECORD_PERMISSION";
    public static final String INTENT_FLAG_JUMP_ABOUT_ACTIVITY =
            "INTENT_FLAG_JUMP_ABOUT_ACTIVITY";
    public static final String INTENT_OBJ_PRIVACY_PARAM = "INTENT_OBJ_PRIVACY_PARAM";
    /**
     * Action of the local broadcast sent from showTosDialog; receivers read
     * INTENT_FLAG_PRIVACY_SIGN as true when the user pressed OK and false when the dialog closed
     * without agreement.
     */
    public static final String INTENT_FILTER_RESULT_BROADCAST = "INTENT_RESULT";
    public static final String INTENT_OBJ_DEVICE_ID = "INTENT_OBJ_DEVICE_ID";
    /**
     * Passed to requestPermissions and checked in onRequestPermissionsResult, so only this
     * microphone request can lead to the denied dialog.
     */
    public static final int MAGIC_RECORD_PERMISSION_REQUEST_CODE = 27001;

    /**
     * Checks the terms state in parseIntent and stores agreement in showTosDialog; the results the
     * activity uses arrive through the callbacks given to those calls.
     */
    @NonNull
    private final TermsPresenter tosPresenter =
            new TosPresenterImpl((deviceId, agreed, content) -> {

    });

    private PrivacyDialog privacyDialog;
    private MediaCallPluginPrivacyParam privacyParam;

    /**
     * Opens this package's application details settings page in its own task.
     */
    private Intent getPermissionSettingActivityIntent() {
        final Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        return intent;
    }

    private void parseIntent() {
        final Intent intent = getIntent();
        final Serializable paramObj = intent.getSerializableExtra(INTENT_OBJ_PRIVACY_PARAM);

        // A privacy param with any action other than SIGN starts nothing and leaves the activity
        // open; without a privacy param the record-permission flag is checked instead.
        if (paramObj instanceof MediaCallPluginPrivacyParam) {
            Log.d(TAG, "parseIntent, MediaCallPluginPrivacyParam:" + paramObj);
            privacyParam = (MediaCallPluginPrivacyParam) paramObj;
            final String deviceId = privacyParam.getThirdPartyDeviceId();
            if (MediaCallPluginPrivacyParam.Action.SIGN.equals(privacyParam.getAction())) {
                Log.d(TAG, "parseIntent, MediaCallPluginPrivacyParam, sign");
                // The role decides the owner flag passed to the check, and the callback hands the
                // dialog work to the Android main thread, since views must be built there.
                tosPresenter.checkTermsStatus(deviceId, "owner".equals(privacyParam.getRole()), (tosState, tosStateStr, content) -> {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> showTosDialog(deviceId, content));
                });
            }
        } else if (intent.getBooleanExtra(INTENT_FLAG_REQUEST_RECORD_PERMISSION, false)) {
            Log.d(TAG, "parseIntent, request record permission");
            // Runtime permission requests exist only from API 23 (M); on older versions the
            // activity just closes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, MAGIC_RECORD_PERMISSION_REQUEST_CODE);
            } else {
                Log.w(TAG, "parseIntent, request record permission, but api less than M");
                finish();
            }
        }
    }

    private void showRecordAudioDeniedDialog() {
        final Dialog deniedDialog = LandInfoDialog.newInstance(this)
                .setTitleText(R.string.permission_mic_hint)
                .setContentText(R.string.permission_mic_hint_content)
                .setPositiveText(R.string.smarthome_pip_permission_goto_set)
                .setPositiveClickListener((dialog, view) -> {
                    startActivity(getPermissionSettingActivityIntent());
                    dialog.dismiss();
                }).setNegativeClickListener((dialog, view) -> {
                    dialog.dismiss();
                });
        // Both buttons only dismiss, so this listener is the one place that closes the activity,
        // whichever way the dialog goes away.
        deniedDialog.setOnDismissListener(dialog -> {
            finish();
        });
        deniedDialog.show();
    }

    private void showTosDialog(final String deviceId, String content) {
        // A second check result replaces any terms dialog still showing rather than stacking two.
        if (privacyDialog != null && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
        }
        Log.d(TAG, "showTosDialog d=" + LogRedactor.redact(deviceId));
        privacyDialog = PrivacyDialog.create(this);
        privacyDialog.landscape = true;
        privacyDialog.setCanceledOnTouchOutside(false);
        final Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null) {
            privacyDialog.setDevice(device);
        } else {
            Log.d(TAG, "showTosDialog null devId");
            privacyDialog.setTitle(R.string.product_name_defluat);
        }
        privacyDialog.setOnDismissListener(dialog -> {

            // Reports a refusal only when OK was not pressed: the button handler sets agreed
            // before dismissing, so a dialog closed after OK sends no false broadcast after its
            // true one.
            if (dialog instanceof PrivacyDialog && !((PrivacyDialog) dialog).agreed) {
                Intent intent = new Intent();
                intent.setAction(INTENT_FILTER_RESULT_BROADCAST);
                intent.putExtra(INTENT_FLAG_PRIVACY_SIGN, false);
                LocalBroadcastManager.getInstance(VelravikApplication.getInstance())
                        .sendBroadcast(intent);
            }
            privacyDialog = null;
            finish();
        });
        // Routes cancel, such as the back key, through dismiss so the dismiss listener still
        // reports and finishes.
        privacyDialog.setOnCancelListener(DialogInterface::dismiss);
        privacyDialog.setOnButtonClickListener((dialog, v, type) -> {
            // On OK the agreement is saved through the presenter and broadcast as true; any other
            // button just dismisses, which the dismiss listener reports as a refusal.
            if (type == PrivacyDialog.ButtonType.OK) {
                Log.i(TAG, "checkTermServiceAgreed Terms of service agreed");
                dialog.agreed = true;
                tosPresenter.modifyTermsState(deviceId, true, content);
                Intent intent = new Intent();
                intent.setAction(INTENT_FILTER_RESULT_BROADCAST);
                intent.putExtra(INTENT_FLAG_PRIVACY_SIGN, true);
                LocalBroadcastManager.getInstance(VelravikApplication.getInstance())
                        .sendBroadcast(intent);
            }
            dialog.dismiss();
        }).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Lets an open terms dialog re-lay itself out on a configuration change; the activity
        // itself stays locked to landscape.
        if (privacyDialog != null) {

            privacyDialog.adjustLayout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_media_control_bridge);
        Log.d(TAG, "onCreate");
        parseIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The denied dialog appears only for this request code when the first permission is
        // RECORD_AUDIO and was not granted; a grant or any other result closes the activity at
        // once.
        if (requestCode == MAGIC_RECORD_PERMISSION_REQUEST_CODE
                && permissions != null
                && permissions.length > 0
                && TextUtils.equals(Manifest.permission.RECORD_AUDIO, permissions[0])
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showRecordAudioDeniedDialog();
        } else {
            Log.i(TAG, "onRequestPermissionsResult, finish self");
            finish();
        }
    }
}
