/*
 * Shows the newest available ROM version from a ROM check result on the presenter's view.
 */
package com.garviza.video.plugin.c314.setting.firmware;

import com.velravik.sdk.romcheck.RomCheckResult;
import com.velravik.sdk.romupgrade.RomCheckEntity;

class NewRomVersionSubscriber implements rx.functions.Action1<RomCheckResult> {
    final RomVersionPresenter presenter;

    NewRomVersionSubscriber(RomVersionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(RomCheckResult romCheckResult) {
        // A null result or a null list is dropped silently; index 0 matches the single device id
        // sent.
        if (!(romCheckResult == null || romCheckResult.getRomCheckResult() == null)) {
            this.presenter.view.showNewRomVersion(((RomCheckEntity) romCheckResult.getRomCheckResult().get(0)).deviceRomNewVer);
        }
    }
}
