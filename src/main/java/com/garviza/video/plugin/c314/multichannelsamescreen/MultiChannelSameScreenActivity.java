/*
 * Shows the video of several devices on one screen. A caller passes a device list through start,
 * and onCreate reads it back from the intent and builds a fragment from it inside the video_main
 * container. The title bar's right icon switches the fragment's layout mode and changes to match.
 * In onCreate, views are bound before the title bar is set up, and the list is read before the
 * fragment is built, so that order must hold.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.multichannelsamescreen.view.MultiChanelSameScreenFragment;
import com.velravik.player.window.WindowController;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.device.params.DeviceCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiChannelSameScreenActivity extends BaseActivity {

    private static final String TAG = "MultiChannelSameScreenActivity";

    public static final int LIST_SPAN_COUNT = 4;
    public static final int GRID_SPAN_COUNT = 4;

    @BindView(R.id.tv_titlebar_title) TextView mTitle;
    @BindView(R.id.img_title_right) ImageView mRightTitleImg;

    private MultiChanelSameScreenFragment screenFragment;

    private List<Device> deviceList;

    private void initData() {
        // The key must match the one written in start. If the extra is absent, an empty list is
        // used, so the log and the fragment never receive null.
        deviceList = (List<Device>) getIntent().getSerializableExtra("device_infos");
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }
        LogUtil.d(TAG, "initData, device list: " + Arrays.toString(deviceList.toArray()));
    }

    private void initFragment() {
        screenFragment = MultiChanelSameScreenFragment.newInstance(deviceList, DeviceCategory.ONLINE_IPC_MULTI_CHANEL_SAME_SCREEN);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost that the transaction can be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.video_main, screenFragment).commitAllowingStateLoss();
    }

    private void initTitleBar() {
        mTitle.setText(R.string.tv_multi_screen);
        mRightTitleImg.setImageResource(R.drawable.ic_multi_channel_same_screen_list);
        mRightTitleImg.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_title_left)
    public void onClickTitleLeft(View view) {
        onBackPressed();
    }

    @OnClick(R.id.img_title_right)
    public void onClickTitleRight(View view) {
        // The icon is chosen from the mode read back after toggling, so it reflects the fragment's
        // actual mode and not an assumed previous one.
        screenFragment.toggleViewMode();
        if (screenFragment.getViewMode() == WindowController.LayoutMode.GRID) {
            mRightTitleImg.setImageResource(R.drawable.ic_multi_channel_same_screen_grid);
        } else {
            mRightTitleImg.setImageResource(R.drawable.ic_multi_channel_same_screen_list);
        }
    }

    public static void start(Context context, List<Device> deviceList) {
        Intent intent = new Intent(context, MultiChannelSameScreenActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs a List implementation that is Serializable, such as ArrayList; any other
        // List throws ClassCastException here.
        bundle.putSerializable("device_infos", (Serializable) deviceList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setting the class loader before super.onCreate lets classes stored in the saved bundle
        // be resolved through this class's loader when the state is unparcelled.
        if (savedInstanceState != null) {
            savedInstanceState.setClassLoader(MultiChannelSameScreenActivity.class.getClassLoader());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_channel_same_screen);
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
