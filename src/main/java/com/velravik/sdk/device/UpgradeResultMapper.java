/*
 * Applied via flatMap to a native upgrade result: attaches the DeviceManager to the Upgrade, then
 * emits it if its error number is 0, else errors with a Throwable whose message is that number.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.upgrade.Upgrade;

import rx.functions.Func1;
import rx.Observable;

class UpgradeResultMapper implements Func1<Upgrade, Observable<Upgrade>> {
    final UpgradeManagerImpl manager;

    UpgradeResultMapper(UpgradeManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public Observable<Upgrade> call(Upgrade upgrade) {
        upgrade.setManager(manager.deviceManager);
        if (upgrade.getErrorNo() == 0) return Observable.just(upgrade);
        return Observable.error(new Throwable(String.valueOf(upgrade.getErrorNo())));
    }
}
