/*
 * A RelativeLayout that fills itself with one fixed container layout when it is created. Each of
 * the four framework constructors does this, so building it from XML or from code gives the same
 * child tree.
 */
package com.garviza.video.plugin.c314.cloudsd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.garviza.video.plugin.R;

/**
 * Every constructor runs inflateContainer, which attaches the container layout to this view.
 */
public class DownRlView extends RelativeLayout {

    public DownRlView(Context context) {
        super(context);
        inflateContainer(context);
    }

    public DownRlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateContainer(context);
    }

    public DownRlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateContainer(context);
    }

    /**
     * This four-argument RelativeLayout constructor only exists from API level 21.
     */
    public DownRlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        inflateContainer(context);
    }

    /**
     * Passing this view as the root with attach set to true adds the inflated tree as a child
     * here. The call returns this view, so its result is not kept.
     */
    private void inflateContainer(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflated view is attached to this layout
        inflater.inflate(R.layout.layout_special_fragment_pad_container, this, true);
    }

}
