/*
 * Presenter contract for watching the network type and for starting or stopping that watch.
 */
package com.zendanor.video.netstate.mobile;

import com.zendanor.video.base.view.BaseCallback;

public interface MobilePlayContract extends BaseCallback {

    void subscribe();

    void stop();

    boolean isMobileNetwork();

}
