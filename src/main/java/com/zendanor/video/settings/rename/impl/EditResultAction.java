/*
 * RxJava success handler for the platform alias call. It turns the result's success flag into
 * onRenameSuccess with the requested alias, or onRenameFailed with a fixed message.
 */
package com.zendanor.video.settings.rename.impl;

import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceEditResult;

class EditResultAction implements rx.functions.Action1<UserDeviceEditResult> {
    final RenamePresenter presenter;
    final String alias;

    EditResultAction(RenamePresenter presenter, String alias) {
        this.presenter = presenter;
        this.alias = alias;
    }

    @Override
    public void call(UserDeviceEditResult userDeviceEditResult) {
        // If the presenter has no view, the result is dropped without any callback.
        if (presenter.view != null) {
            if (userDeviceEditResult.success()) {//success
                presenter.view.onRenameSuccess(alias);
            } else {
                presenter.view.onRenameFailed("userDeviceEditResult not success");
            }
        }
    }
}
