/*
 * A RelativeLayout whose width comes from the height it is offered times a settable ratio.
 * onMeasure turns that product into an EXACTLY width spec and passes the height spec through
 * unchanged. setAspectRatio stores a new ratio and posts a layout request, so the next measure
 * pass uses it.
 */
package com.fenravio.libijkplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AspectRelativeLayout extends RelativeLayout {
    /**
     * Width-to-height ratio; 1.7777778 is 16 divided by 9.
     */
    private float aspectRatio = 1.7777778f;

    public AspectRelativeLayout(@NonNull Context context) {
        super(context);
    }

    public AspectRelativeLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AspectRelativeLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the height spec is used, not its mode. Example: a height of 540 gives
        // (int)(540 * 1.7777778) = 960, and the cast truncates. An UNSPECIFIED height of size 0
        // gives width 0.
        int size = (int) (View.MeasureSpec.getSize(heightMeasureSpec) * this.aspectRatio);
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // The layout request is posted to the view's message queue rather than made inside the
        // caller, so it runs after this method returns.
        post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                AspectRelativeLayout.this.requestLayout();
            }
        });
    }
}
