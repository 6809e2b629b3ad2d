/*
 * Passes a result count and an id array to the presenter's view, which then shows either an option
 * list or an empty state.
 */
package com.zendanor.video.cloudsd.presenter;

import com.zendanor.video.player.control.ErrorInfo;

class ControlListener implements ErrorInfo {
    final PlayPresenterImpl presenter;

    ControlListener(PlayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int count, String[] cids) {
        // With no view the result is dropped. A count of exactly 1 also shows no data, the same as
        // 0.
        if (this.presenter.view == null)
            return;
        if (count > 1)
            this.presenter.view.showOptions(count, cids);
        else
            this.presenter.view.showNoData();
    }
}
