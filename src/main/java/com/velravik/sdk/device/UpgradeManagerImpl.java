package com.velravik.sdk.device;

import com.velravik.sdk.device.constant.UpgradeType;
import com.velravik.sdk.device.upgrade.Upgrade;
import com.velravik.sdk.device.upgrade.UpgradeManger;

import rx.Observable;

class UpgradeManagerImpl implements UpgradeManger {
    DeviceManager deviceManager;

    public UpgradeManagerImpl(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    @Override
    public Observable<Upgrade> create(String identity, String filePath, UpgradeType upgradeType, String myTicket) {
        // Java evaluates the native create call before Observable.just receives its argument, so it runs
        // when create is invoked.
        return Observable.just(deviceManager.native_upgradeCreate(identity, filePath, upgradeType, myTicket))
                .flatMap(new UpgradeResultMapper(this));
    }
}
