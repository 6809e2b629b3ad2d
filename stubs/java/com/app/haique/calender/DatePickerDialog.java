// Replacement for the calendar library's DatePickerDialog (com.app.haique.calender is not
// served): a month calendar in a dialog, with arrows to the previous and next month. A tap on a
// day of the last maxDays days up to today (any day up to today when there is no limit) reports
// it as "yyyy-MM-dd" and closes; a tap on another day reports onSelectIllegalDate. Days in the
// given date list (records) are marked.
package com.app.haique.calender;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DatePickerDialog extends Dialog {
    private final Set<String> markedDates = new HashSet<>();
    private final int maxDays;
    private final Calendar shownMonth = Calendar.getInstance();
    private IDateSelectListener listener;
    private MonthView monthView;
    private TextView titleText;

    public interface IDateSelectListener {
        void onDateSelect(String date);

        void onSelectIllegalDate();
    }

    public DatePickerDialog(Context context) {
        this(context, null, 0);
    }

    /** maxDays 0 allows any day up to today. */
    public DatePickerDialog(Context context, List<String> dates, int maxDays) {
        super(context);
        this.maxDays = maxDays;
        if (dates != null) {
            for (String date : dates) markedDates.add(normalize(date));
        }
    }

    public void setDateSelectListener(IDateSelectListener listener) {
        this.listener = listener;
    }

    public void setOnDateSelectedListener(IDateSelectListener listener) {
        this.listener = listener;
    }

    public void setOnDateSelectListener(IDateSelectListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        if (isShowing()) dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(getContext());
        previous.setText("<");
        previous.setOnClickListener(v -> moveMonth(-1));
        titleText = new TextView(getContext());
        titleText.setGravity(Gravity.CENTER);
        Button next = new Button(getContext());
        next.setText(">");
        next.setOnClickListener(v -> moveMonth(1));
        header.addView(previous);
        header.addView(titleText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        root.addView(header);
        monthView = new MonthView(getContext());
        root.addView(monthView);
        setContentView(root);
        showMonth();
    }

    private void moveMonth(int delta) {
        shownMonth.add(Calendar.MONTH, delta);
        showMonth();
    }

    private void showMonth() {
        int year = shownMonth.get(Calendar.YEAR);
        int month = shownMonth.get(Calendar.MONTH) + 1;
        titleText.setText(String.format(Locale.US, "%d-%02d", year, month));
        int days = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean[] legal = new boolean[days];
        boolean[] marked = new boolean[days];
        for (int day = 1; day <= days; day++) {
            legal[day - 1] = isLegal(year, month, day);
            marked[day - 1] = markedDates.contains(format(year, month, day));
        }
        monthView.showMonth(shownMonth, legal, marked, day -> onDayClick(year, month, day));
    }

    private void onDayClick(int year, int month, int day) {
        if (listener == null) return;
        if (isLegal(year, month, day)) {
            IDateSelectListener selected = listener;
            dismiss();
            selected.onDateSelect(format(year, month, day));
        } else {
            listener.onSelectIllegalDate();
        }
    }

    private boolean isLegal(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        Calendar today = Calendar.getInstance();
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        Calendar end = (Calendar) first.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        first.add(Calendar.DAY_OF_MONTH, 1 - maxDays);
        return date.before(end) && (maxDays <= 0 || !date.before(first));
    }

    private static String format(int year, int month, int day) {
        return String.format(Locale.US, "%d-%02d-%02d", year, month, day);
    }

    /** Reads "y-m-d" (any separators) or "yyyyMMdd" into the form that format gives. */
    private static String normalize(String date) {
        String[] parts = date.trim().split("\\D+");
        try {
            if (parts.length >= 3) {
                return format(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            }
            if (parts.length == 1 && parts[0].length() == 8) {
                return format(Integer.parseInt(parts[0].substring(0, 4)), Integer.parseInt(parts[0].substring(4, 6)), Integer.parseInt(parts[0].substring(6)));
            }
        } catch (NumberFormatException ignored) {
        }
        return date;
    }
}
