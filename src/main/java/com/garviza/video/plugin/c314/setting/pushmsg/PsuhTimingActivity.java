/*
 * Lets the user choose when pushes for one device may arrive: all day, a day preset, a night
 * preset or a custom schedule. onCreate reads the device id and asks the presenter for the plan,
 * and onPlanLoaded stores it in safeGuardPlan before updatePlanSelection lights one of four dot
 * images. A preset click changes that shared plan, sends it with setPlan and marks its dot at
 * once. onSetPlanSuccess then fetches the plan again, so the dots follow the reloaded copy. The
 * custom row opens PushTimePlanActivity for a result, which is written into the plan and sent the
 * same way.
 */
package com.garviza.video.plugin.c314.setting.pushmsg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.safeguard.model.MergedPlatformGuardPlan;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.HuaweiStatusListener;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.PushTypePresenter;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.PushTypePresenterImpl;
import com.velravik.sdk.platform.entity.v5.SafeGuardPlan;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.util.ToastUtil;

/**
 * 手机推送时间段设置：全天、白天、夜间或自定义
 */
public class PsuhTimingActivity extends BaseActivity implements HuaweiStatusListener {

    public static final String HAVE_KEY = "HAVE";
    public static final String SET_HAVE_KEY = "SET_HAVE";

    /**
     * The id travels under the "device_id" extra that onCreate reads back; a null id makes
     * onPlanTimer do nothing.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, PsuhTimingActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_titlebar_title)
    TextView msgTitle;
    @BindView(R.id.img_titlebar_left)
    ImageView imgBack;

    @BindView(R.id.cruise_gap_rl)
    RelativeLayout customRl;

    @BindView(R.id.custom_timer_iv)
    ImageView imgCustom;
    @BindView(R.id.img_all)
    ImageView imgAll;
    @BindView(R.id.img_8_18)
    ImageView img8_18;
    @BindView(R.id.img_20_6)
    ImageView img20_6;

    private PushTypePresenter presenter;
    private String deviceId;
    @Nullable
    private MergedPlatformGuardPlan safeGuardPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing_push);
        ButterKnife.bind(this);
        // The custom row stays dimmed and disabled until the loaded plan turns out to be custom or
        // the custom dot is tapped.
        customRl.setAlpha(0.5f);
        customRl.setEnabled(false);
        msgTitle.setText(R.string.push_phone_timer_tv);
        deviceId = getIntent().getStringExtra("device_id");
        presenter = new PushTypePresenterImpl(this);
        presenter.getPlan(7111, deviceId);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Used both when loading fails and when no plan is held: every dot is cleared and the custom
     * row locked, while safeGuardPlan itself is left as it is.
     */
    private void showPlanLoadFailed() {
        setDotImages(R.drawable.dot_not_choose, R.drawable.dot_not_choose, R.drawable.dot_not_choose, R.drawable.dot_not_choose);
        ToastUtil.show(this, R.string.get_push_time_tv);
        customRl.setAlpha(0.5f);
        customRl.setEnabled(false);
    }

    /**
     * Same view reset as a load failure, with its own toast; the plan object keeps the preset that
     * the click wrote into it.
     */
    private void showPlanSetFailed() {
        setDotImages(R.drawable.dot_not_choose, R.drawable.dot_not_choose, R.drawable.dot_not_choose, R.drawable.dot_not_choose);
        ToastUtil.show(this, R.string.set_push_time_tv);
        customRl.setAlpha(0.5f);
        customRl.setEnabled(false);
    }
    /**
     * Checks the presets in a fixed order, all day, then day, then night, so the first true test
     * wins. A plan matching none counts as custom, which is the only branch that unlocks the
     * custom row. A null plan falls back to the load-failure view.
     */
    private void updatePlanSelection() {
        if (safeGuardPlan != null) {
            if (safeGuardPlan.isAllDayPlan()) {
                setDotImages(R.drawable.dot_choose, R.drawable.dot_not_choose, R.drawable.dot_not_choose, R.drawable.dot_not_choose);
                customRl.setAlpha(0.5f);
                customRl.setEnabled(false);
            } else if (safeGuardPlan.isDayPlan()) {
                setDotImages(R.drawable.dot_not_choose, R.drawable.dot_choose, R.drawable.dot_not_choose, R.drawable.dot_not_choose);
                customRl.setAlpha(0.5f);
                customRl.setEnabled(false);
            } else if (safeGuardPlan.isNightPlan()) {
                setDotImages(R.drawable.dot_not_choose, R.drawable.dot_not_choose, R.drawable.dot_choose, R.drawable.dot_not_choose);
                customRl.setAlpha(0.5f);
                customRl.setEnabled(false);
            } else {
                setDotImages(R.drawable.dot_not_choose, R.drawable.dot_not_choose, R.drawable.dot_not_choose, R.drawable.dot_choose);
                customRl.setAlpha(1.0f);
                customRl.setEnabled(true);
            }
        } else {
            showPlanLoadFailed();
        }
    }
    /**
     * Arguments follow the dot order all day, day, night, custom; every caller passes dot_choose
     * in exactly one slot or in none.
     */
    private void setDotImages(int allDayRes, int dayRes, int nightRes, int customRes) {
        imgAll.setImageResource(allDayRes);
        img8_18.setImageResource(dayRes);
        img20_6.setImageResource(nightRes);
        imgCustom.setImageResource(customRes);
    }
    @Override
    public void onPlanLoaded(MergedPlatformGuardPlan plan) {
        // The plan must be stored before updatePlanSelection runs, since that method reads the
        // field.
        safeGuardPlan = plan;
        updatePlanSelection();
        LogUtil.d("PushTime", "zmk||onGetSafeGuardPlan MergedPlatformGuardPlan = " + plan);
    }

    @Override
    public void onGetPlanFailed(Throwable e) {
        showPlanLoadFailed();
    }

    @OnClick(R.id.img_titlebar_left)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.custom_timer_iv)
    void onCustomPlanTimer() {
        customRl.setAlpha(1f);
        customRl.setEnabled(true);
        setDotImages(R.drawable.dot_not_choose, R.drawable.dot_not_choose, R.drawable.dot_not_choose, R.drawable.dot_choose);
    }

    @OnClick(R.id.cruise_gap_rl)
    void onPlanTimer() {
        if (deviceId != null) {
            if (safeGuardPlan != null){
                // Passes the inner platform plan with request code 231; onActivityResult handles
                // the reply by result code and extras without checking this code.
                PushTimePlanActivity.startForResult(PsuhTimingActivity.this, 231,
                        true, safeGuardPlan.getSafeGuardPlan());
            }
        }
    }

    @OnClick(R.id.img_8_18)
    void onDayTime() {
        // Clicks before a plan has loaded are ignored. The dots change before the presenter
        // reports back; onSetPlanSuccess reloads the plan and onSetPlanFailed clears them.
        if (safeGuardPlan!=null) {
            safeGuardPlan.setDayPlan();
            presenter.setPlan(7114, deviceId, safeGuardPlan);
            setDotImages(R.drawable.dot_not_choose, R.drawable.dot_choose, R.drawable.dot_not_choose, R.drawable.dot_not_choose);
            customRl.setAlpha(0.5f);
            customRl.setEnabled(false);
        }
    }

    @OnClick(R.id.img_all)
    void onAll() {
        if (safeGuardPlan!=null) {
            safeGuardPlan.setAllDayPlan();
            presenter.setPlan(7113, deviceId, safeGuardPlan);
            setDotImages(R.drawable.dot_choose, R.drawable.dot_not_choose, R.drawable.dot_not_choose, R.drawable.dot_not_choose);
            customRl.setAlpha(0.5f);
            customRl.setEnabled(false);
        }
    }

    @OnClick(R.id.img_20_6)
    void onNight() {
        if (safeGuardPlan!=null) {
            safeGuardPlan.setNightPlan();
            presenter.setPlan(7115, deviceId, safeGuardPlan);
            setDotImages(R.drawable.dot_not_choose, R.drawable.dot_not_choose, R.drawable.dot_choose, R.drawable.dot_not_choose);
            customRl.setAlpha(0.5f);
            customRl.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply is applied only when it is RESULT_OK, HAVE is true, SET_HAVE holds a value and a
        // plan is already held; the new schedule then replaces the inner plan, is sent, and the
        // dots are redrawn from it.
        if (resultCode == RESULT_OK && data != null) {
            boolean have = data.getBooleanExtra(HAVE_KEY, false);
            if (have && data.getSerializableExtra(SET_HAVE_KEY) != null && safeGuardPlan != null) {
                SafeGuardPlan have_plan = (SafeGuardPlan) data.getSerializableExtra(SET_HAVE_KEY);
                safeGuardPlan.setSafeGuardPlan(have_plan);
                presenter.setPlan(7116, deviceId, safeGuardPlan);
                updatePlanSelection();
            }

        }
    }

    @Override
    public void onSetPlanSuccess() {
        ToastUtil.show(this, R.string.set_push_time_success);
        // Reloading after each successful save makes onPlanLoaded redraw the dots from the
        // reloaded plan.
        presenter.getPlan(7111, deviceId);
    }

    @Override
    public void onSetPlanFailed(Throwable e) {
        showPlanSetFailed();
    }
}
