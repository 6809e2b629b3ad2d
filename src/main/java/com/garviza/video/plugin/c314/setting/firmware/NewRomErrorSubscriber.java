/*
 * Error handler for RomVersionPresenter's new ROM version query. It ignores the error and leaves
 * the view unchanged.
 */
package com.garviza.video.plugin.c314.setting.firmware;

class NewRomErrorSubscriber implements rx.functions.Action1<Throwable> {
    final RomVersionPresenter presenter;

    NewRomErrorSubscriber(RomVersionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
    }
}
