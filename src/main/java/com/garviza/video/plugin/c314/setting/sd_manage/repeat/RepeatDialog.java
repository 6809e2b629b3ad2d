/*
 * Bottom-anchored dialog that lets the user tick days of the week and passes the chosen days back
 * through WeekSelectListener. Each day has a clickable row and a check image, and the image's tag
 * holds 0 or 1, the only selection state the dialog reads. setOriginWeek copies an incoming
 * RepeatPlan and ticks its days, while tapping a row flips that day's tag and icon. Pressing OK
 * reads the seven tags in Monday-to-Sunday order and collects day numbers 1 to 7 in selectedDays.
 * submit then turns those numbers into Weekday values on a RepeatPlan for the listener, after
 * which the dialog closes.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.repeat;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.device.constant.Weekday;
import com.zendanor.video.settings.repeat.model.RepeatPlan;

import java.util.ArrayList;
import java.util.List;

public class RepeatDialog extends Dialog implements View.OnClickListener {


    private static final String TAG = "a";
    private CheckedTextView okButton, cancelButton;
    private TextView titleView;

    /**
     * Each row is the click target for one day. The matching ImageView in the next line shows the
     * tick and carries the 0/1 selection tag.
     */
    private RelativeLayout mondayLayout, tuesdayLayout, wednesdayLayout, thursdayLayout, fridayLayout, saturdayLayout, sundayLayout;
    private ImageView mondayCheckView, tuesdayCheckView, wednesdayCheckView, thursdayCheckView, fridayCheckView, saturdayCheckView, sundayCheckView;

    private WeekSelectListener listener;

    /**
     * Created on the first applyWeek call and reused afterwards. Only the week list is copied from
     * the argument, not the RepeatPlan object itself.
     */
    private RepeatPlan originWeek;  // 传进来的星期信息
    /**
     * Created lazily in submit and reused, so every submit hands the listener the same RepeatPlan
     * instance with a new week list.
     */
    private RepeatPlan selectedWeek;

    /**
     * Read only in submit. When it is false, the days ticked by the user are replaced by
     * originWeek's days before the listener is called.
     */
    private boolean useOriginWeek = true;

    /**
     * A null or empty title leaves whatever title text the inflated layout already holds.
     */
    public static RepeatDialog create(Context context, String title) {
        RepeatDialog dialog = new RepeatDialog(context);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitleText(title);
        }
        return dialog;
    }

    /**
     * The transparent background, full-width layout params, bottom gravity and zero decor padding
     * make the panel span the screen edge to edge along the bottom. bindViews runs after
     * setContentView, because the views come from the inflated layout.
     */
    public RepeatDialog(Context context) {
        super(context, R.style.common_dialog_style);
        View view = getLayoutInflater().inflate(R.layout.setting_sd_plan_repeat_custom_popup, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        bindViews(view);
    }

    private void bindViews(View view) {
        okButton = (CheckedTextView) view.findViewById(R.id.velravik_setting_popup_ok);
        cancelButton = (CheckedTextView) view.findViewById(R.id.velravik_setting_popup_cancel);
        titleView = (TextView) view.findViewById(R.id.popup_repeat_title);

        mondayLayout = (RelativeLayout) view.findViewById(R.id.velravik_setting_sd_plan_custom_monday);
        tuesdayLayout = (RelativeLayout) view.findViewById(R.id.velravik_setting_sd_plan_custom_tuesday);
        wednesdayLayout = (RelativeLayout) view.findViewById(R.id.velravik_setting_sd_plan_custom_wednesday);
        thursdayLayout = (RelativeLayout) view.findViewById(R.id.velravik_setting_sd_plan_custom_thursday);
        fridayLayout = (RelativeLayout) view.findViewById(R.id.velravik_setting_sd_plan_custom_friday);
        saturdayLayout = (RelativeLayout) view.findViewById(R.id.velravik_setting_sd_plan_custom_saturday);
        sundayLayout = (RelativeLayout) view.findViewById(R.id.velravik_setting_sd_plan_custom_sunday);

        mondayCheckView = (ImageView) view.findViewById(R.id.velravik_setting_alarm_popup_custom_monday);
        tuesdayCheckView = (ImageView) view.findViewById(R.id.velravik_setting_alarm_popup_custom_tuesday);
        wednesdayCheckView = (ImageView) view.findViewById(R.id.velravik_setting_alarm_popup_custom_wedneaday);
        thursdayCheckView = (ImageView) view.findViewById(R.id.velravik_setting_alarm_popup_custom_thurday);
        fridayCheckView = (ImageView) view.findViewById(R.id.velravik_setting_alarm_popup_custom_friday);
        saturdayCheckView = (ImageView) view.findViewById(R.id.velravik_setting_alarm_popup_custom_saturday);
        sundayCheckView = (ImageView) view.findViewById(R.id.velravik_setting_alarm_popup_custom_sunday);

        // Tags start as Integer 0, meaning unticked. Every later check compares
        // getTag().toString() with "0" or "1", so Integer and String tags behave the same.
        mondayCheckView.setTag(0);
        tuesdayCheckView.setTag(0);
        wednesdayCheckView.setTag(0);
        thursdayCheckView.setTag(0);
        fridayCheckView.setTag(0);
        saturdayCheckView.setTag(0);
        sundayCheckView.setTag(0);

        mondayLayout.setOnClickListener(this);
        tuesdayLayout.setOnClickListener(this);
        wednesdayLayout.setOnClickListener(this);
        thursdayLayout.setOnClickListener(this);
        fridayLayout.setOnClickListener(this);
        saturdayLayout.setOnClickListener(this);
        sundayLayout.setOnClickListener(this);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Only turns ticks on and never clears days that are already ticked. Calling it twice with
     * different weeks therefore leaves the union of both weeks ticked.
     */
    private void applyWeek(RepeatPlan week) {
        if (originWeek == null) {
            originWeek = new RepeatPlan();
        }
        originWeek.setWeek(week.getWeek());
        applyOriginSelect();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.velravik_setting_popup_ok) {
            StringBuilder builder = new StringBuilder();
            // Days are read in fixed Monday-to-Sunday order. For example, with Monday and Friday
            // ticked, selectedDays gets 1 and then 5, and the builder holds the two localized
            // names, each followed by a comma.
            if (mondayCheckView.getTag().toString().equals("1")) {
                builder.append(getContext().getResources().getString(R.string.calendar_monday) + ",");
                selectedDays.add(1);
            }
            if (tuesdayCheckView.getTag().toString().equals("1")) {
                builder.append(getContext().getResources().getString(R.string.calendar_tuesday) + ",");
                selectedDays.add(2);
            }
            if (wednesdayCheckView.getTag().toString().equals("1")) {
                builder.append(getContext().getResources().getString(R.string.calendar_wednesday) + ",");
                selectedDays.add(3);
            }
            if (thursdayCheckView.getTag().toString().equals("1")) {
                builder.append(getContext().getResources().getString(R.string.calendar_thursday) + ",");
                selectedDays.add(4);
            }
            if (fridayCheckView.getTag().toString().equals("1")) {
                builder.append(getContext().getResources().getString(R.string.calendar_friday) + ",");
                selectedDays.add(5);
            }
            if (saturdayCheckView.getTag().toString().equals("1")) {
                builder.append(getContext().getResources().getString(R.string.calendar_saturday) + ",");
                selectedDays.add(6);
            }
            if (sundayCheckView.getTag().toString().equals("1")) {
                builder.append(getContext().getResources().getString(R.string.calendar_sunday));
                selectedDays.add(7);
            }
            String selectedDays = builder.toString();
            // A trailing comma is present whenever Sunday is unticked, because Sunday's label is
            // the only one appended without a comma.
            if (!TextUtils.isEmpty(selectedDays) && selectedDays.substring(selectedDays.length() - 1).equalsIgnoreCase(",")) {
                selectedDays.substring(0, selectedDays.length() - 1);
            }

            // submit runs before dismiss, so the listener receives the selection while the dialog
            // is still showing.
            submit();
            dismiss();
        } else if (v.getId() == R.id.velravik_setting_popup_cancel) {
            dismiss();
        } else if (v.getId() == R.id.velravik_setting_sd_plan_custom_monday) {
            // The icon is chosen from the current tag before the tag flips. For example, tag 0
            // shows the ticked icon and then the tag becomes 1. Swapping these two lines would
            // show the opposite icon.
            mondayCheckView.setImageResource((mondayCheckView.getTag().toString().equals("0")) ? R.drawable.ic_check_on : R.drawable.ic_check_off);
            mondayCheckView.setTag((mondayCheckView.getTag().toString().equals("0")) ? 1 : 0);
        } else if (v.getId() == R.id.velravik_setting_sd_plan_custom_tuesday) {
            tuesdayCheckView.setImageResource((tuesdayCheckView.getTag().toString().equals("0")) ? R.drawable.ic_check_on : R.drawable.ic_check_off);
            tuesdayCheckView.setTag((tuesdayCheckView.getTag().toString().equals("0")) ? 1 : 0);
        } else if (v.getId() == R.id.velravik_setting_sd_plan_custom_wednesday) {
            wednesdayCheckView.setImageResource((wednesdayCheckView.getTag().toString().equals("0")) ? R.drawable.ic_check_on : R.drawable.ic_check_off);
            wednesdayCheckView.setTag((wednesdayCheckView.getTag().toString().equals("0")) ? 1 : 0);
        } else if (v.getId() == R.id.velravik_setting_sd_plan_custom_thursday) {
            thursdayCheckView.setImageResource((thursdayCheckView.getTag().toString().equals("0")) ? R.drawable.ic_check_on : R.drawable.ic_check_off);
            thursdayCheckView.setTag((thursdayCheckView.getTag().toString().equals("0")) ? 1 : 0);
        } else if (v.getId() == R.id.velravik_setting_sd_plan_custom_friday) {
            fridayCheckView.setImageResource((fridayCheckView.getTag().toString().equals("0")) ? R.drawable.ic_check_on : R.drawable.ic_check_off);
            fridayCheckView.setTag((fridayCheckView.getTag().toString().equals("0")) ? 1 : 0);
        } else if (v.getId() == R.id.velravik_setting_sd_plan_custom_saturday) {
            saturdayCheckView.setImageResource((saturdayCheckView.getTag().toString().equals("0")) ? R.drawable.ic_check_on : R.drawable.ic_check_off);
            saturdayCheckView.setTag((saturdayCheckView.getTag().toString().equals("0")) ? 1 : 0);
        } else if (v.getId() == R.id.velravik_setting_sd_plan_custom_sunday) {
            sundayCheckView.setImageResource((sundayCheckView.getTag().toString().equals("0")) ? R.drawable.ic_check_on : R.drawable.ic_check_off);
            sundayCheckView.setTag((sundayCheckView.getTag().toString().equals("0")) ? 1 : 0);
        }
    }

    /**
     * Requires originWeek to be non-null, which applyWeek ensures by creating it first. Each
     * weekday contained in its list gets tag 1 and the ticked icon.
     */
    private void applyOriginSelect() {
        Log.d(TAG, "setOriginSelect()");
        List<Weekday> week = originWeek.getWeek();

        if (week.contains(Weekday.Monday)) {
            mondayCheckView.setTag(1);
            mondayCheckView.setImageResource(R.drawable.ic_check_on);
        }
        if (week.contains(Weekday.Tuesday)) {
            tuesdayCheckView.setTag(1);
            tuesdayCheckView.setImageResource(R.drawable.ic_check_on);
        }
        if (week.contains(Weekday.Wednesday)) {
            wednesdayCheckView.setTag(1);
            wednesdayCheckView.setImageResource(R.drawable.ic_check_on);
        }
        if (week.contains(Weekday.Thursday)) {
            thursdayCheckView.setTag(1);
            thursdayCheckView.setImageResource(R.drawable.ic_check_on);
        }
        if (week.contains(Weekday.Friday)) {
            fridayCheckView.setTag(1);
            fridayCheckView.setImageResource(R.drawable.ic_check_on);
        }
        if (week.contains(Weekday.Saturday)) {
            saturdayCheckView.setTag(1);
            saturdayCheckView.setImageResource(R.drawable.ic_check_on);
        }
        if (week.contains(Weekday.Sunday)) {
            sundayCheckView.setTag(1);
            sundayCheckView.setImageResource(R.drawable.ic_check_on);
        }
    }


    /**
     * A null plan is ignored, so the current ticks and originWeek stay as they are.
     */
    public void setOriginWeek(RepeatPlan week) {
        if (week != null && week instanceof RepeatPlan) {
            applyWeek(week);
        }
    }

    /**
     * Holds day numbers appended by the OK click, with Monday as 1 through Sunday as 7. submit
     * converts them with Weekday.getWeekday.
     */
    List<Integer> selectedDays = new ArrayList<>();

    /**
     * Numbers that Weekday.getWeekday maps to null are dropped. listener is dereferenced without a
     * null check, so setListener must be called before OK can be pressed.
     */
    public void submit() {
        List<Weekday> selectedWeeks = new ArrayList<>();
        for (Integer value : selectedDays) {
            Weekday weekday = Weekday.getWeekday(value);
            if (weekday != null) {
                selectedWeeks.add(weekday);
            }
        }

        if (selectedWeek == null) {
            selectedWeek = new RepeatPlan();
        }
        selectedWeek.setWeek(selectedWeeks);
        if (!useOriginWeek) {
            selectedWeek.setWeek(originWeek.getWeek());
        }
        // The tag argument is always an empty string from this call.
        listener.onWeekSelected("", selectedWeek);
    }

    /**
     * Does nothing when the title view is missing or the text is null. It returns the dialog so
     * calls can be chained after create.
     */
    public RepeatDialog setTitleText(String titleText) {
        if (titleView != null && titleText != null) {
            titleView.setText(titleText);
        }
        return this;
    }

    /**
     * Returns the dialog so calls can be chained, and replaces any listener set earlier.
     */
    public RepeatDialog setListener(WeekSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Called once per OK press with the tag passed by submit and the RepeatPlan holding the chosen
     * days.
     */
    public interface WeekSelectListener {
        void onWeekSelected(String tag, RepeatPlan selectedWeek);
    }

}
