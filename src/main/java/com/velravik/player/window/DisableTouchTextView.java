/*
 * A text view that never handles touches: dispatchTouchEvent always returns false, so it does not
 * consume them.
 */
package com.velravik.player.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class DisableTouchTextView extends AppCompatTextView {

    public DisableTouchTextView(@NonNull Context context) {
        super(context);
    }

    public DisableTouchTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableTouchTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Returning false also means the view's own onTouchEvent, clicks and links never run.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 不进行事件分发
        return false;
    }
}
