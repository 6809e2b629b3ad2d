/*
 * Error handler for RomVersionPresenter's current ROM version query. It ignores the error and
 * leaves the view unchanged.
 */
package com.garviza.video.plugin.c314.setting.firmware;

class CurrentRomErrorSubscriber implements rx.functions.Action1<Throwable> {
    final RomVersionPresenter presenter;

    CurrentRomErrorSubscriber(RomVersionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
    }
}
