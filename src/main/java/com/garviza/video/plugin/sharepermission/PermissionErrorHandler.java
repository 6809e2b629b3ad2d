/*
 * Forwards an error from the basic shared-permission request to the view's onError2, skipping it
 * when the presenter has no view.
 */
package com.garviza.video.plugin.sharepermission;

import rx.functions.Action1;

class PermissionErrorHandler implements Action1<Throwable> {
    final SharedPermissionPresenterImpl presenter;

    PermissionErrorHandler(SharedPermissionPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        if (presenter.view != null) {
            presenter.view.onError2(throwable);
        }
    }
}
