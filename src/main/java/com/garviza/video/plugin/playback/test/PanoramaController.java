/*
 * Controls the panorama pane of a video fragment: it hides the entry when the product lacks
 * panorama support, wires the rocker, buttons and cover to listener objects that hold this
 * controller, switches between the first-draw layer and a shown panorama, and sends pan commands
 * to the device. View updates are posted to views as runnables, so they run on the main thread.
 * minAngle, maxAngle, lastAngle and hintView are package fields that nothing here assigns;
 * sendPtzAngle needs the two bounds set and distinct before it is used.
 */
package com.garviza.video.plugin.playback.test;

import android.view.GestureDetector;
import android.view.View;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.presenter.PreviewPresenter;
import com.garviza.video.plugin.specialvideo.IpcVideoFragment2;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.tip.CommonDialog2;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.widget.RockerView;

public class PanoramaController {
    String TAG = "PanomaViewHelper";
    IpcVideoFragment2 binding;
    /**
     * Built once with this controller; gestureDetector is public and is not created in this class.
     */
    private final GestureDetector.OnGestureListener gestureListener = new PanoFlingListener(this);
    public GestureDetector gestureDetector;
    CommonDialog2 tipHelper;
    int lastAngle;
    int hintView;
    int maxAngle;
    int minAngle;
    /**
     * Null until initControls runs.
     */
    public PreviewPresenter panePresenter;

    /**
     * Only the entry's visibility is decided here; listeners are wired later by initControls.
     */
    public PanoramaController(IpcVideoFragment2 binding) {
        this.binding = binding;
        if (!ProductFeature.get().isSupportPanorama()) {//不支持全景时隐藏入口
            this.binding.binding.padContainerLayout.panoramaEntryView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置全景图的触摸监听
     */
    private void initTouchListener(boolean isEnable) {
        // Queued on the image view rather than run now, so it executes later on the main thread;
        // the touch listener is replaced on each call and carries the enable flag.
        binding.binding.padContainerLayout.panoramaImageView.post(new PanoBoundsRunnable(this));
        binding.binding.padContainerLayout.panoramaImageView.setOnTouchListener(new PanoTouchListener(this, isEnable));
    }


    /**
     * 开始加载全景图，禁用绘制按钮并显示加载视图
     */
    public void startPanoLoading() {
        Log.d(TAG, "start panoLoading ");
        // The draw button stays disabled until other code enables it again; nothing in this class
        // does so.
        binding.binding.padContainerLayout.drawPanoramaButton.setEnabled(false);
        binding.binding.padContainerLayout.loadingView.setVisibility(View.VISIBLE);
        binding.binding.padContainerLayout.angleView.setVisibility(View.GONE);
    }

    /**
     * 在消息视图上显示文字
     */
    public void showToast(String language) {
        // Posted to the message view, so it can be called from any thread; the text travels in a
        // task object rather than being set directly.
        binding.binding.padContainerLayout.messageView.post(
                new PanoramaSuccessTask(this, language));
    }

    /**
     * 设置摇杆和全景控件的监听
     */
    public void initControls() {
        // The rocker reports on state changes, in four directions rotated by 45 degrees, and both
        // it and the pane presenter use a RockerListener bound to this controller.
        binding.binding.padContainerLayout.rockerView.setHasControlPermission(true);
        binding.binding.padContainerLayout.rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        binding.binding.padContainerLayout.rockerView.setDirectionListener(RockerView.RockerDirectionMode.DIRECTION_4_ROTATE_45, new RockerListener(this));//监听摇动方向
        // The pane's own rocker turns the camera the same way once the device is there.
        panePresenter = new PreviewPresenter(binding.getContext(), new RockerListener(this), binding.binding.padContainerLayout.paneControl.controlView);
        binding.binding.padContainerLayout.panoramaButton.setOnClickListener(new PanoramaClickListener(this));
        binding.binding.padContainerLayout.controlsButton.setOnClickListener(new ShowControlsClickListener(this));
        binding.binding.padContainerLayout.drawPanoramaButton.setOnClickListener(new PanoramaButtonClickListener(this));
        // Until a panorama is known the button offers the first drawing, as its text says.
        binding.binding.padContainerLayout.drawPanoramaButton.setTag(1);
        binding.binding.padContainerLayout.panoramaCoverView.setClickable(true);
        binding.binding.padContainerLayout.panoramaCoverView.setOnClickListener(new PanoClickListener(this));
    }

    public void refreshPanorama() {
        // Queues the refresh work on the image view so it runs on the main thread.
        binding.binding.padContainerLayout.panoramaImageView.post(new PanoramaFailureRunnable(this));
    }

    /**
     * 根据是否显示首次绘制层切换控件
     */
    public void setOverDrawVisible(boolean isshow) {
        Log.d(TAG, "controlFirstOverDrawShow: isshow =" + isshow);
        // Owners always see the draw button and get the owner tip; everyone else never sees the
        // button and gets the shared-user tip instead.
        if (ProductFeature.get().isOwnerDevice()) {
            binding.binding.padContainerLayout.drawPanoramaButton.setVisibility(View.VISIBLE);
            binding.binding.padContainerLayout.ownerTipView.setVisibility(isshow ? View.VISIBLE : View.GONE);
        } else {
            binding.binding.padContainerLayout.drawPanoramaButton.setVisibility(View.GONE);
            binding.binding.padContainerLayout.ownerTipView.setVisibility(View.GONE);
            binding.binding.padContainerLayout.sharedTipView.setVisibility(isshow ? View.VISIBLE : View.GONE);
        }
        // Touch on the panorama is enabled only while the first-draw layer is hidden, and the
        // angle view follows the same rule.
        initTouchListener(!isshow);
        binding.binding.padContainerLayout.angleView.setVisibility(isshow ? View.GONE : View.VISIBLE);
        // When a panorama is shown the button offers a reset. While the first-draw layer is up it
        // offers a new drawing. The tag tells the button's click which: 0 covers the shown one.
        binding.binding.padContainerLayout.drawPanoramaButton.setText((!isshow) ? R.string.reset_panorama : R.string.draw_new_panorama);
        binding.binding.padContainerLayout.drawPanoramaButton.setTag((!isshow) ? 0 : 1);
    }

    /**
     * 发送角度
     */
    final void sendPtzAngle(int dx, int dy) {
        Log.d(TAG, "ptzAngle()");
        //将位置换算为0~360度
        int doRange = maxAngle - minAngle;
        // With minAngle 100 and maxAngle 500, dx 300 gives (200 × 360) / 400 = 180; dx at minAngle
        // gives 0 and at maxAngle 360, and dy is sent unchanged.
        int PanoAngle = (int) ((float) (dx - minAngle) * 360.0f / doRange);
        DeviceCommands.setDeviceDirection(binding.deviceId, PanoAngle, dy);
    }

    //设置视角更新
    public void updateAngle(int progress) {
        // The progress value is handed to the posted task, which applies it on the main thread.
        binding.binding.padContainerLayout.angleView.post(new PanoDirectionRunnable(this, progress));
    }

    public void showHint(String text) {
        // Same pattern as updateAngle, posting the hint text through the image view.
        binding.binding.padContainerLayout.panoramaImageView.post(new PanoramaPathRunnable(this, text));
    }
}
