/*
 * Callbacks for a player view being attached and its visibility changing.
 */
package com.fenravio.libijkplayer.listener;

import android.view.View;

public interface ViewListener {
    //视图已附加
    public void onViewAttached(View view);
    //视图状态值改变监听
    public void onVisibilityChanged(boolean fresh);
}
