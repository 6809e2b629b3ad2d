package com.app.haique.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickerDialogTest {

    @Test
    public void reportsPickedDayAsYearMonthDayAndRefusesDaysOutsideTheWindow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> events = new ArrayList<>();
        DatePickerDialog dialog = new DatePickerDialog(activity, null, 30);
        dialog.setOnDateSelectedListener(new DatePickerDialog.IDateSelectListener() {
            @Override
            public void onDateSelect(String date) {
                events.add(date);
            }

            @Override
            public void onSelectIllegalDate() {
                events.add("illegal");
            }
        });
        dialog.show();
        Calendar today = Calendar.getInstance();
        MonthView monthView = findMonthView(dialog.getWindow().getDecorView());

        // Tomorrow is refused (if it is in this month), today is reported and closes the dialog.
        if (today.get(Calendar.DAY_OF_MONTH) < today.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            dayCell(monthView, today.get(Calendar.DAY_OF_MONTH) + 1).performClick();
            assertEquals("illegal", events.remove(0));
            assertTrue(dialog.isShowing());
        }
        dayCell(monthView, today.get(Calendar.DAY_OF_MONTH)).performClick();
        String expected = String.format(Locale.US, "%d-%02d-%02d", today.get(Calendar.YEAR),
                today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        assertEquals(expected, events.get(0));
        assertFalse(dialog.isShowing());
    }

    private static MonthView findMonthView(View view) {
        if (view instanceof MonthView) return (MonthView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MonthView found = findMonthView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View dayCell(MonthView monthView, int day) {
        // Row 0 holds the weekday names.
        for (int r = 1; r < monthView.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) monthView.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                if (String.valueOf(day).contentEquals(((TextView) row.getChildAt(c)).getText())) return row.getChildAt(c);
            }
        }
        throw new AssertionError("no cell for day " + day);
    }
}
