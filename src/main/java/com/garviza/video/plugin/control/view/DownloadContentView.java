package com.garviza.video.plugin.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.control.view.test.TimeSelectView2;

/**
 * The download container's panel: the range timeline, the free area under it and the download
 * row.
 */
public class DownloadContentView extends LinearLayout {

    public DownloadContentView(Context context) {
        super(context);
    }

    public DownloadContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called once the container has collapsed: the selection frame's play-line check only
     * matters while the panel shows, so it stops.
     */
    public void onHidden() {
        TimeSelectView2 selectView = findViewById(R.id.demo_view2);
        if (selectView != null) {
            selectView.stopPeriodicTask();
        }
    }
}
