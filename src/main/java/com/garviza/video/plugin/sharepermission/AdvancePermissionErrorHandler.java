/*
 * Forwards an error from the advanced shared-permission request to the presenter's view through
 * onError2, doing nothing when the view is null.
 */
package com.garviza.video.plugin.sharepermission;

import rx.functions.Action1;

class AdvancePermissionErrorHandler implements Action1<Throwable> {
    final SharedPermissionPresenterImpl presenter;

    AdvancePermissionErrorHandler(SharedPermissionPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        if (null != presenter.view) {
            presenter.view.onError2(throwable);
        }
    }
}
