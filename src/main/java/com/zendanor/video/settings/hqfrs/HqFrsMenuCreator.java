/*
 * Builds a one-item right swipe menu for each row of the face list; DeleteMenuClickListener, which
 * the activity sets on the same recycler, handles clicks on that item.
 */
package com.zendanor.video.settings.hqfrs;

import com.garviza.video.plugin.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

/**
 * 右侧侧滑菜单
 */
class HqFrsMenuCreator implements SwipeMenuCreator {

    final HqFrsActivity activity;

    HqFrsMenuCreator(HqFrsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity); // 各种文字和图标属性设置。
        deleteItem.setText(R.string.delete); // 文字。
        // The width is read in pixels from the dp70 dimension in the player library's resources,
        // so it scales with screen density.
        deleteItem.setWidth(activity.getResources().getDimensionPixelSize(com.fenravio.libijkplayer.R.dimen.dp70)); // 宽度。
        deleteItem.setTextSize(20);
        deleteItem.setHeight(-1); // 高度，这里使用和内容一样高。
        deleteItem.setBackgroundColor(activity.getResources().getColor(com.fenravio.libijkplayer.R.color.red));
        deleteItem.setTextColor(activity.getResources().getColor(com.garviza.veiws.R.color.white));
        rightMenu.addMenuItem(deleteItem);
    }
}
