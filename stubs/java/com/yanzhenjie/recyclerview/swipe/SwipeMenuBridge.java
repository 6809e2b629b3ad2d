// Replacement for recyclerview-swipe's SwipeMenuBridge (the served 1.1.4 is built on
// android.support): which item of which row's menu was clicked, and a way to close that menu.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public class SwipeMenuBridge {
    private final SwipeMenuRecyclerView recyclerView;
    private final View row;
    private final int position;
    private final int adapterPosition;

    SwipeMenuBridge(SwipeMenuRecyclerView recyclerView, View row, int position, int adapterPosition) {
        this.recyclerView = recyclerView;
        this.row = row;
        this.position = position;
        this.adapterPosition = adapterPosition;
    }

    /** The index of the clicked item in its menu. */
    public int getPosition() {
        return position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void closeMenu() {
        recyclerView.closeMenu(row);
    }
}
