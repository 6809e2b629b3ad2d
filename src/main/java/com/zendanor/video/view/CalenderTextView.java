package com.zendanor.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The date button of the timeline: the left part and the right part shown side by side, such as
 * "05/" and "03".
 */
public class CalenderTextView extends AppCompatTextView {
    private String leftText = "";
    private String rightText = "";

    public CalenderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeft_text(String text) {
        leftText = text;
        setText(leftText + rightText);
    }

    public void setRight_text(String text) {
        rightText = text;
        setText(leftText + rightText);
    }
}
