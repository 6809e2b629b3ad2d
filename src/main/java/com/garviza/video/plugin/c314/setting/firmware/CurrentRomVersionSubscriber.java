/*
 * Shows the current ROM version from a ROM check result on the presenter's view.
 */
package com.garviza.video.plugin.c314.setting.firmware;

import com.velravik.sdk.romcheck.RomCheckResult;
import com.velravik.sdk.romupgrade.RomCheckEntity;

class CurrentRomVersionSubscriber implements rx.functions.Action1<RomCheckResult> {
    final RomVersionPresenter presenter;

    CurrentRomVersionSubscriber(RomVersionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(RomCheckResult romCheckResult) {
        // Only entry 0 is read, which matches the single device id the presenter sends; a null
        // result or a null list leaves the view unchanged.
        if (!(romCheckResult == null || romCheckResult.getRomCheckResult() == null)) {
            this.presenter.view.showCurrentRomVersion(((RomCheckEntity) romCheckResult.getRomCheckResult().get(0)).deviceRomCurVer);
        }
    }
}
