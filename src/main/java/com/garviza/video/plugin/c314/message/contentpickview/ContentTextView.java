package com.garviza.video.plugin.c314.message.contentpickview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * One item of a ContentPickView: a tap picks it, a second tap unpicks it, and the listener hears
 * each; setPicked only changes the look, so the owner can unpick the old item quietly.
 */
public class ContentTextView extends TextView implements View.OnClickListener {
    private PickListener listener;
    private boolean picked;
    private int normalColor;
    private int pickedColor;

    public ContentTextView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setPicked(picked);
    }

    public void setPickedColor(int pickedColor) {
        this.pickedColor = pickedColor;
        setPicked(picked);
    }

    public void setOnContentPickedListener(PickListener listener) {
        this.listener = listener;
    }

    /** The item the view starts with picked; the listener hears it as a pick. */
    public void setDefaultSelected(boolean selected) {
        setPicked(selected);
        if (listener != null) {
            listener.onPickStateChanged(this, selected);
        }
    }

    public void setPicked(boolean picked) {
        this.picked = picked;
        setSelected(picked);
        setTextColor(picked ? pickedColor : normalColor);
    }

    @Override
    public void onClick(View v) {
        setPicked(!picked);
        if (listener != null) {
            listener.onPickStateChanged(this, picked);
        }
    }
}
