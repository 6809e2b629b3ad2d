/*
 * Test screen for the download feature, with a progress label and two buttons. A separate binding
 * class fills the view fields and routes their clicks to the annotated handlers. The handlers only
 * write fixed text to the label.
 */
package com.garviza.video.plugin.c314.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseActivity;

public class DownloadTestActivity extends BaseActivity {
    @BindView(R.id.tv_progress)
    protected TextView mTvProgress;
    @BindView(R.id.btn_start)
    protected Button mBtnStart;
    @BindView(R.id.btn_show)
    protected Button mBtnShow;


    /**
     * Launches this screen from the given activity, putting the device id into the intent under
     * the key "device_id".
     */
    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, DownloadTestActivity.class);
        intent.putExtra("device_id", deviceId);
        activity.startActivity(intent);
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_test);
        // Must run after setContentView, because binding looks the views up by id in the layout
        // just set.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_start)
    void onClickBtnStart() {
        mTvProgress.setText("开始下载");
    }

    @OnClick(R.id.btn_show)
    void onClickBtnShow() {
    }
    /**
     * Tapping the label resets it to the progress text with a fixed value of 0, giving "进度 0".
     */
    @OnClick(R.id.tv_progress)
    void onClickTvProgress() {
        mTvProgress.setText("进度 " +0);
    }

}
