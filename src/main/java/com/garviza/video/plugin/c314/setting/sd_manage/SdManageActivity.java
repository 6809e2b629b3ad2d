/*
 * Shows a camera's SD card status and free space, lets the user format the card, and lists its
 * recording plans, each of which opens the plan editor. The layout is built in code. Status and
 * format work go to SdCardPresenter and plan loading to RecordPlanPresenter, whose results come
 * back through the SdCardView and RecordPlanView callbacks. Status and plans are read again in
 * every onResume and again after a successful format, so the screen is refreshed after returning
 * from the editor.
 */
package com.garviza.video.plugin.c314.setting.sd_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.sd_manage.control.SdCardPresenter;
import com.velravik.sdk.device.bean.RecordPlan;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.sd_manage.RecordPlanView;
import com.zendanor.video.settings.sd_manage.model.RecordPlanRepositoryImpl;
import com.zendanor.video.settings.sd_manage.presenter.RecordPlanPresenter;
import com.garviza.video.plugin.c314.setting.sd_manage.sd_plan.SdPlanActivity;
import com.zendanor.video.util.ToastUtil;

import java.util.List;

/**
 * The camera's SD card: its state and space, formatting it, and its recording plans; a plan
 * opens in the plan editor.
 */
public class SdManageActivity extends BaseActivity implements SdCardView, RecordPlanView {

    /**
     * Every status, format and plan request from this screen goes to channel 1.
     */
    private static final int CHANNEL = 1;

    String deviceId;
    TextView statusView;
    TextView spaceView;
    Button formatButton;
    LinearLayout planList;
    SdCardPresenter sdCardPresenter;
    RecordPlanPresenter planPresenter;

    /**
     * Opens the screen for one device; onCreate reads the id back from the same device_id extra.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, SdManageActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra("device_id");
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 48, 48, 48);
        statusView = new TextView(this);
        spaceView = new TextView(this);
        formatButton = new Button(this);
        formatButton.setText(R.string.sd_format);
        // The presenter field is read when the button is clicked, not here, so it is assigned by
        // the end of onCreate.
        formatButton.setOnClickListener(v -> sdCardPresenter.formatSdCard(deviceId, CHANNEL));
        planList = new LinearLayout(this);
        planList.setOrientation(LinearLayout.VERTICAL);
        content.addView(statusView);
        content.addView(spaceView);
        content.addView(formatButton);
        content.addView(planList);
        setContentView(content);
        // The presenters are made after the views exist, since their results are written into
        // these views.
        sdCardPresenter = new SdCardPresenter(this);
        planPresenter = new RecordPlanPresenter(new RecordPlanRepositoryImpl(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading text stays until the presenter's first status callback replaces it.
        statusView.setText(R.string.loading);
        sdCardPresenter.getSdCardStatus(deviceId, CHANNEL);
        planPresenter.loadRecordPlan(deviceId, CHANNEL);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity itself is torn down.
        sdCardPresenter.release();
        super.onDestroy();
    }

    @Override
    public void showSdCardStatus(SdCardStatus status) {
        statusView.setText(getString(R.string.sd_status, status.name()));
        // Formatting is offered only for a NORMAL or FAILED card; any other status disables the
        // button.
        formatButton.setEnabled(status == SdCardStatus.NORMAL || status == SdCardStatus.FAILED);
    }

    @Override
    public void onFormatStart() {
        // The button stays off during the format; the status read after onFormatSuccess decides
        // whether it comes back on.
        formatButton.setEnabled(false);
    }

    @Override
    public void onSdCardProgress(int percent) {
        // Called for each status poll while formatting, with the percent the device reports.
        statusView.setText(getString(R.string.sd_formatting, percent));
    }

    @Override
    public void onFormatSuccess() {
        ToastUtil.show(this, R.string.sd_format_success);
        // Reading the status again refreshes the state text, the space line and the button.
        sdCardPresenter.getSdCardStatus(deviceId, CHANNEL);
    }

    @Override
    public void onErrorMessage(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void showSdCardSpace(int availableSize, int totalSize) {
        spaceView.setText(getString(R.string.sd_space, availableSize, totalSize));
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showPlans(List<RecordPlan> plans) {
        // The list is cleared first so that a reload in onResume doesn't add the rows twice.
        planList.removeAllViews();
        for (RecordPlan plan : plans) {
            TextView row = new TextView(this);
            row.setPadding(0, 32, 0, 32);
            // A closed plan gets the localized off label in brackets after its start and end
            // times.
            row.setText(plan.getStart_time() + " - " + plan.getEnd_time() + (plan.isStatus_open() ? "" : " (" + getString(R.string.setting_off) + ")"));
            // Each row's listener captures its own plan and passes the plan's record number along
            // with it to the editor.
            row.setOnClickListener(v -> SdPlanActivity.launch(this, deviceId, plan, plan.getRecord_no(), CHANNEL));
            planList.addView(row);
        }
    }

    @Override
    public void showNoPlans() {
        // With no plans the list is left empty, which drops any rows from an earlier load.
        planList.removeAllViews();
    }

    @Override
    public void showError(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void onPlanSaved() {
    }
}
