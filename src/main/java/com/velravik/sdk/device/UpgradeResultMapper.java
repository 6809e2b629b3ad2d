package com.velravik.sdk.device;

import com.velravik.sdk.device.upgrade.Upgrade;

import h.d.A;
import h.na;

class UpgradeResultMapper implements A<Upgrade, na<Upgrade>> {
    final UpgradeManagerImpl manager;

    UpgradeResultMapper(UpgradeManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public na<Upgrade> call(Upgrade upgrade) {
        // The manager is attached before the error check, so failed results carry it too.
        upgrade.setManager(manager.deviceManager);
        // Error number 0 means success. Any other number becomes a Throwable whose message is that
        // number, e.g. "5".
        if (upgrade.getErrorNo() == 0) return na.just(upgrade);
        return na.error(new Throwable(String.valueOf(upgrade.getErrorNo())));
    }
}
