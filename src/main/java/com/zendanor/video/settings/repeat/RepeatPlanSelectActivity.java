/*
 * Lets the user pick a repeat plan by list position (0 once, 1 everyday, 2 workday, 3 weekend, 4
 * custom) and returns it to the caller as an activity result. The incoming plan arrives in the
 * intent, and applyRepeatPlan maps it to a position. That position is highlighted when
 * showRepeatPlans builds the adapter. Picking the custom row opens SelectWeekActivity with request
 * code 91 and waits for its plan; any other pick replaces repeatPlan and finishes. finish always
 * sends repeatPlan back with RESULT_OK.
 */
package com.zendanor.video.settings.repeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.constant.Weekday;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.OnItemSelectListener;
import com.zendanor.video.settings.TimeZoneAdapter;
import com.zendanor.video.settings.repeat.model.RepeatPlan;
import com.zendanor.video.settings.repeat.presenter.RepeatPlanPresenter;
import com.zendanor.video.settings.repeat.presenter.RepeatPlanPresenterImpl;
import com.zendanor.video.settings.repeat.selectweek.SelectWeekActivity;

import java.io.Serializable;
import java.util.List;

public class RepeatPlanSelectActivity extends BaseActivity implements RepeatPlanItemListener, OnItemSelectListener {
    protected static final String KEY_DEVICE_ID = RepeatPlanSelectActivity.class.getName() + ".KEY_DEVICE_ID";
    public final static String KEY_REPEAT_BEAN = RepeatPlanSelectActivity.class.getName() + ".KEY_REPEAT_BEAN";
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    @BindView(R.id.repeat_plan_select_lv)
    protected ListView repeatPlanLv;

    /**
     * The plan that finish returns. It starts as the incoming plan, or everyday when there is
     * none, and each pick replaces it.
     */
    protected RepeatPlan repeatPlan;
    /**
     * Holds the last custom week choice separately, so reopening the custom row starts from it
     * rather than from a preset.
     */
    protected RepeatPlan customPlan = RepeatPlan.custom();

    protected int selectedIndex;
    protected RepeatPlanPresenter presenter;

    /**
     * The plan is put into the intent only when non-null; without it the screen starts from
     * everyday.
     */
    public static void start(Activity activity, int requestCode, RepeatPlan timeSpanWrapper) {
        Intent intent = new Intent(activity, RepeatPlanSelectActivity.class);
        if (timeSpanWrapper != null) {
            intent.putExtra(KEY_REPEAT_BEAN, timeSpanWrapper);
        }
        activity.startActivityForResult(intent, requestCode);
    }


    public static void startWithoutOnce(Activity activity, int requestCode, RepeatPlan timeSpanWrapper) {
        Intent intent = new Intent(activity, RepeatPlanSelectWithOutOnceActivity.class);
        if (timeSpanWrapper != null) {
            intent.putExtra(KEY_REPEAT_BEAN, timeSpanWrapper);
        }
        activity.startActivityForResult(intent, requestCode);
    }
    private void setEveryday() {
        repeatPlan = RepeatPlan.everyday();
    }

    private void loadRepeatPlan() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        Serializable serializable = intent.getSerializableExtra(KEY_REPEAT_BEAN);
        if (serializable != null) {
            repeatPlan = (RepeatPlan) serializable;
            applyRepeatPlan(repeatPlan);
        } else {
            setEveryday();
        }
    }

    /**
     * Every exit, including the back button, goes through here and reports RESULT_OK with the
     * current repeatPlan, so the caller always gets a plan back.
     */
    @Override
    public void finish() {
        Intent dataIntent = new Intent();
        dataIntent.putExtra(KEY_REPEAT_BEAN, repeatPlan);
        setResult(RESULT_OK, dataIntent);
        super.finish();
    }

    @Override
    public void showRepeatPlans(List<String> repeatPlans) {
        // The adapter takes selectedIndex at construction, so that value must already be set by
        // loadRepeatPlan.
        repeatPlanLv.setAdapter(new TimeZoneAdapter(this, repeatPlans, selectedIndex, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the week picker's result (request 91, started from the custom row) is handled. Its
        // plan becomes both customPlan and repeatPlan, and setSelectedIndex refreshes the adapter
        // highlight for the index that applyRepeatPlan chose.
        if (requestCode == 91 && resultCode == Activity.RESULT_OK && data != null) {
            Serializable serializable = data.getSerializableExtra(SelectWeekActivity.KEY_REPEAT_PLAN);
            if (serializable != null && serializable instanceof RepeatPlan) {
                customPlan = (RepeatPlan) serializable;
                applyRepeatPlan(customPlan);
                setSelectedIndex(selectedIndex);
            }
        }
    }

    @OnClick(R.id.head_left_btn)
    void onClickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat_plan_select);
        ButterKnife.bind(this);

        // Reads the incoming plan before the presenter starts, so selectedIndex is ready for any
        // adapter built afterwards.
        loadRepeatPlan();

        tvTitle.setText(R.string.repeat);

        presenter = new RepeatPlanPresenterImpl(this);
        presenter.start();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (repeatPlanLv != null && repeatPlanLv.getAdapter() != null) {
            ((TimeZoneAdapter) repeatPlanLv.getAdapter()).setSelectedIndex(this.selectedIndex);
        }
    }

    @Override
    public void onItemClick(View converView, String item, int position) {
        this.selectedIndex = position;
        // Position 4 is custom: it opens the week picker with the saved custom plan and stays
        // open. If the picker returns no result, repeatPlan still points at customPlan.
        if (this.selectedIndex == 4) {
            repeatPlan = customPlan;
            SelectWeekActivity.startForResult(this, 91, repeatPlan);
        } else {
            // Positions 0 to 3 map to once, everyday, workday and weekend, and finish then returns
            // that plan. For example, clicking position 2 sets repeatPlan to RepeatPlan.workday()
            // and closes the screen.
            if (this.selectedIndex == 0) {
                repeatPlan = RepeatPlan.once();
            }

            if (this.selectedIndex == 1) {
                repeatPlan = RepeatPlan.everyday();
            } else if (this.selectedIndex == 2) {
                repeatPlan = RepeatPlan.workday();
            } else if (this.selectedIndex == 3) {
                repeatPlan = RepeatPlan.weekend();
            }
            finish();
        }
    }

    protected void applyRepeatPlan(RepeatPlan repeatPlan) {
        this.repeatPlan = repeatPlan;
        // A null or empty week selects the once row at index 0. Otherwise the checks run in order
        // without else, so when several match, the last one wins; a custom week also becomes
        // customPlan.
        if (repeatPlan.getWeek() != null && !repeatPlan.getWeek().isEmpty()) {
            List<Weekday> week = repeatPlan.getWeek();
            if (RepeatPlan.isEveryday(week)) {
                selectedIndex = 1;
            }
            if (RepeatPlan.isWorkday(week)) {
                selectedIndex = 2;
            }
            if (RepeatPlan.isWeekend(week)) {
                selectedIndex = 3;
            }
            if (RepeatPlan.isCustom(week)) {
                selectedIndex = 4;
                customPlan = repeatPlan;
            }
        } else {
            selectedIndex = 0;
        }
    }
}
