/*
 * Screen for choosing one of four video quality levels for a device. The starting mark comes from
 * the "quality" extra. A tap sends a fixed quality through QualityPresenter.setVideoQuality and
 * moves the mark at once. Values reported by onQualityChanged move the mark again, and errors
 * appear as a toast.
 */
package com.zendanor.video.settings.frame;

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
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.settings.frame.presenter.QualityPresenter;
import com.zendanor.video.settings.frame.view.QualityView;
import com.zendanor.video.util.ToastUtil;

public class VideoQualityActivity extends BaseActivity implements QualityView {

    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;

    @BindView(R.id.img_smooth)
    ImageView imgSmooth;//流畅

    @BindView(R.id.img_standard)
    ImageView imgStandard;//标清

    @BindView(R.id.img_hd)
    ImageView imgHd;//高清

    @BindView(R.id.img_super)
    ImageView imgSuper;//超清

    private QualityPresenter qualityPresenter;
    private String deviceId;
    Device device;
    private int quality;

    /**
     * The quality is sent as an int extra. onCreate reads it with a default of 100, which is used
     * only when the extra is absent.
     */
    public static void start(Context context, String deviceId, int quality) {
        Intent intent = new Intent(context, VideoQualityActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("quality", quality);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_quality);
        ButterKnife.bind(this);
        deviceId = getIntent().getStringExtra("deviceId");
        quality = getIntent().getIntExtra("quality", 100);
        // Called after ButterKnife.bind because updateQualityImage touches the bound ImageViews.
        updateQualityImage(quality);
        device = DeviceCache.getInstance().getDevice(deviceId);
        titleTv.setText(R.string.video_quality);
        // The presenter is created after device is looked up, and the click handlers pass that
        // device to it.
        qualityPresenter = new QualityPresenter(this);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.smooth_ll)
    void onClickSmooth() {
        // The value sent (25) and the value used for the mark (10) differ, but both fall in the
        // 0–25 bucket, so the smooth mark shows.
        qualityPresenter.setVideoQuality(device, 25, true);
        updateQualityImage(10);
    }

    @OnClick(R.id.standard_ll)
    void onClickStandard() {
        // The value sent is 50 and the mark uses 38, both in 26–50, so the standard mark shows.
        qualityPresenter.setVideoQuality(device, 50, true);
        updateQualityImage(38);
    }

    @OnClick(R.id.hd_ll)
    void onClickHD() {
        // The value sent is 75 and the mark uses 60, both in 51–75, so the HD mark shows.
        qualityPresenter.setVideoQuality(device, 75, true);
        updateQualityImage(60);
    }

    @OnClick(R.id.super_ll)
    void onClickSuper() {
        // The value sent is 89 and the mark uses 80, both in 76–100, so the super mark shows.
        qualityPresenter.setVideoQuality(device, 89, true);
        updateQualityImage(80);
    }

    /**
     * Maps a 0..100 value to one visible mark. Each upper bound belongs to the lower bucket: 25 is
     * smooth and 26 is standard. Values outside 0..100 change nothing.
     */
    private void updateQualityImage(int quality) {
        if (quality >= 0 && quality <= 25) {
            imgSmooth.setVisibility(View.VISIBLE);
            imgStandard.setVisibility(View.GONE);
            imgHd.setVisibility(View.GONE);
            imgSuper.setVisibility(View.GONE);
        } else if (25 < quality && quality <= 50) {
            imgSmooth.setVisibility(View.GONE);
            imgStandard.setVisibility(View.VISIBLE);
            imgHd.setVisibility(View.GONE);
            imgSuper.setVisibility(View.GONE);
        } else if (50 < quality && quality <= 75) {
            imgSmooth.setVisibility(View.GONE);
            imgStandard.setVisibility(View.GONE);
            imgHd.setVisibility(View.VISIBLE);
            imgSuper.setVisibility(View.GONE);
        } else if (75 < quality && quality <= 100) {
            imgSmooth.setVisibility(View.GONE);
            imgStandard.setVisibility(View.GONE);
            imgHd.setVisibility(View.GONE);
            imgSuper.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onQualityChanged(int quality) {
        // Uses the same bucket mapping as the click handlers, so a value reported by the presenter
        // can move the mark.
        updateQualityImage(quality);
    }

    @Override
    public void onError(String message) {
        ToastUtil.showToast(BaseApplication.context, message);
    }

    @Override
    public void onQualityUpdated(int quality) {

    }
}
