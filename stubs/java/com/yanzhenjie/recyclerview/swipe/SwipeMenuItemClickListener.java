// Replacement for recyclerview-swipe's SwipeMenuItemClickListener (the served 1.1.4 is built on
// android.support): told which menu item of which row was clicked.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
