/*
 * Screen for choosing one of four flip orientations for a device. The starting mark comes from the
 * "flipType" extra. A tap sends the choice through FlipPresenter.setFlip2 and moves the mark at
 * once. FlipPresenter reports success as a toast and errors as a toast of the message.
 * ButterKnife.bind connects the views and click handlers through VideoFlipActivity_ViewBinding.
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
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.settings.frame.presenter.FlipPresenter;
import com.zendanor.video.settings.frame.view.FlipView;
import com.zendanor.video.util.ToastUtil;

public class VideoFlipActivity extends BaseActivity implements FlipView {

    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;

    @BindView(R.id.img_upright)
    ImageView imgUpright;//正放

    @BindView(R.id.img_horizontal)
    ImageView imgHorizontal;//水平翻转

    @BindView(R.id.img_vertical)
    ImageView imgVertical;//垂直翻转

    @BindView(R.id.img_rotate_180)
    ImageView imgRotate;//180翻转

    private String deviceId;
    private FlipPresenter flipPresenter;
    Device device;
    FlipType flipType;

    /**
     * The FlipType goes into the intent as a Serializable extra, and onCreate reads it back with
     * getSerializableExtra.
     */
    public static void start(Context context,String deviceId,FlipType flipType){
        Intent intent = new Intent(context,VideoFlipActivity.class);
        intent.putExtra("deviceId",deviceId);
        intent.putExtra("flipType",flipType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_flip);
        ButterKnife.bind(this);
        deviceId = getIntent().getStringExtra("deviceId");
        // The cast yields null if the extra was null. updateFlipImage then matches no branch and
        // leaves the marks as the layout sets them.
        flipType = (FlipType)getIntent().getSerializableExtra("flipType");
        // Called after ButterKnife.bind because it touches the bound ImageViews.
        updateFlipImage(flipType);
        device = DeviceCache.getInstance().getDevice(deviceId);
        titleTv.setText(R.string.change_screen_view);
        // The presenter is created after device is looked up, and each click handler passes that
        // device to it.
        flipPresenter = new FlipPresenter(this);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.upright_rl)
    void onClickUpright(){
        // The mark moves right after the request is sent and does not wait for onFlipSetSuccess. A
        // later onError only shows a toast and does not move the mark back.
        flipPresenter.setFlip2(device,FlipType.UPRIGHT);
        updateFlipImage(FlipType.UPRIGHT);
    }

    @OnClick(R.id.horizontal_rl)
    void onClickHorizontal(){
        flipPresenter.setFlip2(device,FlipType.HORIZONTAL);
        updateFlipImage(FlipType.HORIZONTAL);
    }

    @OnClick(R.id.vertical_rl)
    void onClickVertical(){
        flipPresenter.setFlip2(device,FlipType.VERTICAL);
        updateFlipImage(FlipType.VERTICAL);
    }

    @OnClick(R.id.rotate_180_rl)
    void onClickRatate(){
        flipPresenter.setFlip2(device,FlipType.TURN180);
        updateFlipImage(FlipType.TURN180);
    }

    @Override
    public void onFlipSetSuccess() {
        // Only a toast. The mark was already moved by the click handler.
        ToastUtil.showToast(BaseApplication.context,R.string.set_flip_success);
    }

    @Override
    public void onFlipLoaded(FlipType flipType) {
        updateFlipImage(flipType);
    }

    /**
     * Shows exactly one of the four check images for a known type. For example, HORIZONTAL shows
     * imgHorizontal and hides the other three. Any other value, including null, changes nothing.
     */
    private void updateFlipImage(FlipType flipType){
        if(flipType == FlipType.UPRIGHT){
            imgUpright.setVisibility(View.VISIBLE);
            imgHorizontal.setVisibility(View.GONE);
            imgVertical.setVisibility(View.GONE);
            imgRotate.setVisibility(View.GONE);
        }else if(flipType == FlipType.HORIZONTAL){
            imgUpright.setVisibility(View.GONE);
            imgHorizontal.setVisibility(View.VISIBLE);
            imgVertical.setVisibility(View.GONE);
            imgRotate.setVisibility(View.GONE);
        }else if(flipType == FlipType.VERTICAL){
            imgUpright.setVisibility(View.GONE);
            imgHorizontal.setVisibility(View.GONE);
            imgVertical.setVisibility(View.VISIBLE);
            imgRotate.setVisibility(View.GONE);
        }else if(flipType == FlipType.TURN180){
            imgUpright.setVisibility(View.GONE);
            imgHorizontal.setVisibility(View.GONE);
            imgVertical.setVisibility(View.GONE);
            imgRotate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.showToast(BaseApplication.context,message);
    }
}
