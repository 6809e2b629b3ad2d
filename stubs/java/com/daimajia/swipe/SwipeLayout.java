// Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe:library is not served). Only
// the tree's copy of the library's item-manager interface names it, and nothing calls into it, so
// it is the plain layout that such an item is.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
