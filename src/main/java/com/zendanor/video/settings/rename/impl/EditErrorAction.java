package com.zendanor.video.settings.rename.impl;

/**
 * RxJava error handler for the platform alias call. It reports a rename failure whose message is
 * the throwable's message prefixed with " -".
 */
class EditErrorAction implements rx.functions.Action1<Throwable> {
    final RenamePresenter presenter;

    EditErrorAction(RenamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        presenter.view.onRenameFailed(" -" + throwable.getMessage());
    }
}
