package com.garviza.video.plugin.c314.setting.cruise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel that picks one item of a list; the listener hears the index and the item selected.
 */
public class WheelView extends NumberPicker {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private List<String> items;
    private String label = "";
    private int selection;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        this.items = items;
        String[] shown = new String[items.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = items.get(i) + label;
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(shown.length - 1);
        setDisplayedValues(shown);
        setValue(Math.min(selection, shown.length - 1));
    }

    public void setSeletion(int index) {
        selection = index;
        if (items != null) {
            setValue(index);
        }
    }

    public int getSeletedIndex() {
        return getValue();
    }

    /** The unit shown after each item. */
    public void setLabel(String label) {
        this.label = " " + label;
    }

    /** How many items show on each side of the selected one. */
    public void setOffset(int offset) {
    }

    /** The width of the lines around the selected item; this picker draws none. */
    public void setLineWidth(int lineWidth) {
    }

    public void setOnWheelViewListener(final OnWheelViewListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onSelected(newVal, items.get(newVal));
            }
        });
    }
}
