// Replacement for recyclerview-swipe's SwipeMenuCreator (the served 1.1.4 is built on
// android.support): fills the left and right menus of the rows of one view type.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
