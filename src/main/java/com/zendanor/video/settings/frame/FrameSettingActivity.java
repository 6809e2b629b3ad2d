/*
 * Activity that shows a device's current video quality and flip setting as text and opens
 * VideoQualityActivity or VideoFlipActivity to change them. It acts as both QualityView and
 * FlipView. Every onResume asks QualityPresenter and FlipPresenter to reload, so values changed in
 * the child screens appear on return. Their callbacks store the loaded quality and flip type, and
 * these are later passed to the child screens when they are started.
 */
package com.zendanor.video.settings.frame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.settings.frame.presenter.FlipPresenter;
import com.zendanor.video.settings.frame.presenter.QualityPresenter;
import com.zendanor.video.settings.frame.view.FlipView;
import com.zendanor.video.settings.frame.view.QualityView;
import com.zendanor.video.util.ToastUtil;

public class FrameSettingActivity extends BaseActivity implements QualityView, FlipView {

    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;

    @BindView(R.id.tv_quality_value)
    TextView tvQuality;

    @BindView(R.id.tv_flip_value)
    TextView tvFlip;

    private QualityPresenter qualityPresenter;
    private FlipPresenter flipPresenter;
    private String deviceId;
    Device device;
    private FlipType flipType;
    private int quality;

    /**
     * The id is passed as the "deviceId" extra, which onCreate reads back and uses to look the
     * device up in DeviceCache.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, FrameSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack(){
        finish();
    }

    @OnClick(R.id.frame_ll)
    void onClickFrame(){
        // Passes the last value stored by onQualityChanged. Before any load it is 0, which
        // VideoQualityActivity shows as smooth.
        VideoQualityActivity.start(FrameSettingActivity.this,deviceId,quality);
    }

    @OnClick(R.id.flip_ll)
    void onClickFlip(){
        // Passes the last value stored by onFlipLoaded. Before any load it is null, which
        // VideoFlipActivity's updateFlipImage matches to no branch, so all four marks keep their
        // layout state.
        VideoFlipActivity.start(FrameSettingActivity.this,deviceId,flipType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_setting);
        // Must run before any bound TextView is used, because ButterKnife fills them here.
        ButterKnife.bind(this);
        deviceId = getIntent().getStringExtra("deviceId");
        // The device comes from DeviceCache after the id is read. The presenters receive it in
        // onResume, so onCreate's order must stay ahead of that.
        device = DeviceCache.getInstance().getDevice(deviceId);
        titleTv.setText(R.string.frame_set);
        qualityPresenter = new QualityPresenter(this);
        flipPresenter = new FlipPresenter(this);
    }

    @Override
    public void onQualityUpdated(int quality) {

    }

    @Override
    public void onQualityChanged(int quality) {
        this.quality = quality;
        // Buckets as in VideoQualityActivity: 0–25 smooth, 26–50 standard, 51–75 HD, 76–100
        // super. For example, 60 shows HD. Values outside 0..100 leave the text unchanged.
        if(quality >= 0 && quality <= 25){
            tvQuality.setText(R.string.smooth);
        } else if(25 < quality && quality <= 50){
            tvQuality.setText(R.string.standard_definition);
        }else if( 50 < quality && quality <= 75){
            tvQuality.setText(R.string.hd);
        }else if( 75 < quality && quality <= 100){
            tvQuality.setText(R.string.super_definition);
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.showToast(BaseApplication.context,message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only the first time, so the text follows
        // changes made in the child activities.
        qualityPresenter.loadVideoQuality(device);
        flipPresenter.queryFlip(device);
    }

    @Override
    public void onFlipSetSuccess() {

    }

    @Override
    public void onFlipLoaded(FlipType flipType) {
        // Stored before the text is set, so the value is kept even if it matches no branch below.
        // An unmatched type leaves the text unchanged.
        this.flipType = flipType;
        if(flipType == FlipType.UPRIGHT){
            tvFlip.setText(R.string.upright);
        }else if(flipType == FlipType.HORIZONTAL){
            tvFlip.setText(R.string.horizontal);
        }else if(flipType == FlipType.VERTICAL){
            tvFlip.setText(R.string.vertical);
        }else if(flipType == FlipType.TURN180){
            tvFlip.setText(R.string.rotate_180);
        }
    }
}
