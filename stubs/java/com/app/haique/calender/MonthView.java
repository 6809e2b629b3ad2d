// Replacement for the calendar library's MonthView (com.app.haique.calender is not served): the
// day grid of one month under a row of weekday names, Sunday first. Days that may not be picked
// are grey, marked days (with records) are bold and blue; a tap on a day is handed on.
package com.app.haique.calender;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class MonthView extends LinearLayout {
    public enum Direction {
        FORWARD
    }

    interface OnDayClickListener {
        void onDayClick(int day);
    }

    public MonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Shows the month of the given calendar; legal and marked are indexed by day - 1. */
    void showMonth(Calendar month, boolean[] legal, boolean[] marked, OnDayClickListener listener) {
        removeAllViews();
        LinearLayout row = newRow();
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            addCell(row, weekdays[i]).setTextColor(Color.DKGRAY);
        }
        Calendar first = (Calendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int column = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        row = newRow();
        for (int i = 0; i < column; i++) addCell(row, "");
        for (int day = 1; day <= legal.length; day++, column++) {
            if (column % 7 == 0 && column > 0) row = newRow();
            TextView cell = addCell(row, String.valueOf(day));
            cell.setTextColor(!legal[day - 1] ? Color.LTGRAY : marked[day - 1] ? Color.BLUE : Color.BLACK);
            if (marked[day - 1]) cell.setTypeface(Typeface.DEFAULT_BOLD);
            final int picked = day;
            cell.setOnClickListener(v -> listener.onDayClick(picked));
        }
        for (; column % 7 != 0; column++) addCell(row, "");
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView addCell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }
}
