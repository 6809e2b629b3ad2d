/*
 * Builds a check-box dialog in code and reports the user's choice when OK is tapped. The
 * constructor lays out the title, the item list and the OK text, and wires the two listeners. The
 * with… methods fill in the title, rebuild the boxes and set the callback, and each returns the
 * dialog so the calls can be chained before it is shown. The OK handler reads the callback field
 * only when it fires, so the callback can be set at any time before then.
 */
package com.garviza.video.plugin.c314.setting.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks which message types are pushed, one check box each; OK hands the indices that are checked
 * and the state of every box to the callback, which also hears when the dialog goes away.
 */
public class PushTypePickerDialog extends Dialog {

    public interface PushTypePickerCallback {
        void onPushTypesChanged(int[] notifyList, boolean[] itemStatus);

        void onDismiss();
    }

    private final LinearLayout itemsLayout;
    private final TextView titleView;
    /**
     * Kept in the same order as the labels passed to withItems; the OK handler reads it by
     * position, so a box's index here is the value reported for it.
     */
    private final List<CheckBox> boxes = new ArrayList<>();
    private PushTypePickerCallback callback;

    public static PushTypePickerDialog create(Context context) {
        return new PushTypePickerDialog(context);
    }

    public PushTypePickerDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 32, 48, 0);
        titleView = new TextView(context);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        TextView okView = new TextView(context);
        okView.setText(android.R.string.ok);
        okView.setPadding(48, 32, 48, 32);
        content.addView(titleView);
        content.addView(itemsLayout);
        content.addView(okView);
        setContentView(content);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status runs parallel to boxes, and checked collects the checked indices in
                // ascending order. For example, three boxes with the first and third checked give
                // status {true, false, true} and notifyList {0, 2}; with no items both arrays are
                // empty.
                boolean[] status = new boolean[boxes.size()];
                List<Integer> checked = new ArrayList<>();
                for (int i = 0; i < status.length; i++) {
                    status[i] = boxes.get(i).isChecked();
                    if (status[i]) {
                        checked.add(i);
                    }
                }
                int[] notifyList = new int[checked.size()];
                for (int i = 0; i < notifyList.length; i++) {
                    notifyList[i] = checked.get(i);
                }
                // Dismissing also fires the dismiss listener below, so on OK the callback hears
                // onDismiss as well as onPushTypesChanged. Any other way of closing gives only
                // onDismiss.
                dismiss();
                if (callback != null) {
                    callback.onPushTypesChanged(notifyList, status);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
    }

    public PushTypePickerDialog withTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public PushTypePickerDialog withItems(List<String> labels, List<Boolean> selected) {
        // Old views and boxes are cleared together, so a second call replaces the items instead of
        // appending to them, and the indices start again at 0.
        itemsLayout.removeAllViews();
        boxes.clear();
        for (int i = 0; i < labels.size(); i++) {
            CheckBox box = new CheckBox(getContext());
            box.setText(labels.get(i));
            // A selected list shorter than labels leaves the remaining boxes unchecked, and extra
            // entries are ignored; for example, three labels with [true] check only the first.
            box.setChecked(i < selected.size() && selected.get(i));
            boxes.add(box);
            itemsLayout.addView(box);
        }
        return this;
    }

    public PushTypePickerDialog withListener(PushTypePickerCallback callback) {
        this.callback = callback;
        return this;
    }
}
