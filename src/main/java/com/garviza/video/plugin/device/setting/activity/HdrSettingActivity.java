/*
 * Shows a two-choice HDR screen for the device named by the "device_id" extra. onCreate binds the
 * views, builds a dot indicator over the open and close images, and asks a SensorModeManager for
 * the current sensor mode. Each row moves the dot locally and sends a mode value at once, so the
 * dot moves before any reply arrives.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.sensor.SensorModeManager;

import java.util.ArrayList;
import java.util.List;

public class HdrSettingActivity extends BaseActivity {
    String deviceId;
    @BindView(R.id.tv_titlebar_title)
    TextView title;

    String TAG = HdrSettingActivity.class.getSimpleName();

    HdrDotIndicator dotIndicator;

    SensorModeManager presenter;

    int pendingPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdr_setting);
        ButterKnife.bind(this);
        title.setText(R.string.hdr);
        deviceId = getIntent().getStringExtra("device_id");
        initDotIndicator();
        presenter = new SensorModeManager(new HdrCommandListener(this));
        presenter.getSensorMode(deviceId);
    }


    /**
     * The list order fixes the indices that select uses: the open image is index 0 and the close
     * image is index 1.
     */
    private void initDotIndicator() {
        List<ImageView> list = new ArrayList<>();
        list.add((ImageView) findViewById(R.id.iv_hdr_open));
        list.add((ImageView) findViewById(R.id.iv_hdr_close));

        Drawable dotChoose = getDrawable(R.drawable.dot_choose);
        Drawable dotNotChoose = getDrawable(R.drawable.dot_not_choose);

        dotIndicator = new HdrDotIndicator(list,dotChoose,dotNotChoose);
    }

    /**
     * The close row selects dot 1 and sends mode 0.
     */
    @OnClick(R.id.hdr_close)
    void clickCustomPlan(){
        dotIndicator.select(1);
        presenter.setSensorMode(deviceId,0);
    }

    /**
     * The open row selects dot 0 and sends mode 1, so each row's dot index and sent value are
     * swapped.
     */
    @OnClick(R.id.hdr_open)
    void clickNightPlan() {
        dotIndicator.select(0);
        presenter.setSensorMode(deviceId,1);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack(){
        onBackPressed();
    }


    /**
     * Marks one dot among a fixed list of image views by swapping drawables; every dot shares the
     * same two drawables.
     */
    static class HdrDotIndicator {
        int selectedIndex;
        List<ImageView> dots;
        Drawable selectedDrawable, unselectedDrawable;

        HdrDotIndicator(List<ImageView> dots, Drawable selected, Drawable unselected) {
            this.dots = dots;
            this.selectedDrawable = selected;
            this.unselectedDrawable = unselected;
        }

        /**
         * Out-of-range indices are logged and leave both the dots and selectedIndex unchanged.
         * Otherwise exactly one view gets the selected drawable: select(1) on two dots leaves dot
         * 0 unselected and makes dot 1 selected.
         */
        void select(int index) {
            if (index < 0 || index >= dots.size()) {
                LogUtil.e("TAG", "list index out of bound " + "size = " + dots.size() + " position = " + index);
                return;
            }

            this.selectedIndex = index;

            for (int i = 0; i < dots.size(); ++i) {
                if (i == index) {
                    dots.get(i).setImageDrawable(selectedDrawable);
                } else {
                    dots.get(i).setImageDrawable(unselectedDrawable);
                }
            }
        }

        int getCount() {
            return dots.size();
        }

        int getSelectedIndex() {
            return selectedIndex;
        }
    }
}
