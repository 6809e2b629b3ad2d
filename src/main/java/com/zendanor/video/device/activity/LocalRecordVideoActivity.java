/*
 * Shows one locally recorded video inside LocalRecordFragment, using a device id and file path
 * passed in by start(). The orientation field tracks the screen's current orientation.
 * applyOrientation, called from onConfigurationChanged, hides the title bar and goes fullscreen in
 * landscape and reverses both in portrait. In landscape, Back asks for portrait instead of closing
 * the activity.
 */
package com.zendanor.video.device.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.device.videotype.LocalRecordFragment;

public class LocalRecordVideoActivity extends BaseActivity {

    @BindView(R.id.rl_portrait_title_bar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.btn_back)
    ImageView ivBackBtn;

    LocalRecordFragment recordFragment;

    String deviceId;
    String filePath;

    /**
     * The extra keys "filePath" and "deviceId" must match the ones readIntentExtras reads, or the
     * fragment gets null values.
     */
    public static void start(Context context, String deviceId, String filePath) {
        Intent intent = new Intent(context, LocalRecordVideoActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);

    }

    /**
     * The activity starts out assuming portrait; applyOrientation compares each new value with
     * this one.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    @OnClick(R.id.btn_back)
    void onClickBack() {
        onBackPressed();
    }

    private void readIntentExtras() {
        deviceId = getIntent().getStringExtra("deviceId");
        filePath = getIntent().getStringExtra("filePath");

    }

    private void showRecordFragment() {
        // 启动 录像 Fragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        recordFragment = LocalRecordFragment.newInstance(deviceId, DeviceCategory.RECORD, filePath);
        ft.replace(R.id.fl_fragment, recordFragment);
        // Lets the commit go ahead even after state was saved, rather than throwing, at the cost
        // of possibly losing the transaction.
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onBackPressed() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        } else {
            // After the rotation request, applyOrientation runs once the change reaches
            // onConfigurationChanged and brings the title bar back; a second Back then finishes.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig.orientation);
    }

    private void applyOrientation(int newOrientaion) {
        // Repeated values are ignored. Any value that is neither landscape nor portrait, such as
        // ORIENTATION_UNDEFINED, changes no views but is still stored, so Back would then request
        // portrait.
        if (newOrientaion != orientation) {
            if (newOrientaion == Configuration.ORIENTATION_LANDSCAPE) {
                //竖变横

                mRlTitleBar.setVisibility(View.GONE);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

            } else if (newOrientaion == Configuration.ORIENTATION_PORTRAIT) {
                //横变竖

                mRlTitleBar.setVisibility(View.VISIBLE);
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

            }
            orientation = newOrientaion;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_record_video);
        ButterKnife.bind(this);
        // The extras must be read before showRecordFragment, because newInstance takes deviceId
        // and filePath from these fields.
        readIntentExtras();
        showRecordFragment();
    }
}
