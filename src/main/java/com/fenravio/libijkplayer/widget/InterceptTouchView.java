/*
 * A view that consumes every touch event sent to it. dispatchTouchEvent returns true without
 * dispatching further, so its own touch listeners and onTouchEvent never run. Views below it in
 * the same parent do not receive those touches either.
 */
package com.fenravio.libijkplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class InterceptTouchView extends View {
    public InterceptTouchView(Context context) {
        super(context);
    }

    public InterceptTouchView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public InterceptTouchView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public InterceptTouchView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override // android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }
}
