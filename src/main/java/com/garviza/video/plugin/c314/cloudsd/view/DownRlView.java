package com.garviza.video.plugin.c314.cloudsd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.garviza.video.plugin.R;

/**
 * Only the four-argument constructor runs inflateContainer; the other constructors pass straight
 * to super and inflate nothing.
 */
public class DownRlView extends RelativeLayout {

    public DownRlView(Context context) {
        super(context);
    }

    public DownRlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownRlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DownRlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        inflateContainer(context);
    }

    private void inflateContainer(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflated view is not attached to this layout
        inflater.inflate(R.layout.layout_special_fragment_pad_container, null);
    }

}
