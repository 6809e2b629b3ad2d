package com.velravik.sdk.device;

import com.velravik.sdk.device.upgrade.Upgrade;

import rx.Observable;

/**
 * 设备升级相关的接口，用来获取升级信息Upgrade
 */
public interface UpgradeSource {
    /**
     * 获取升级信息
     * @param deviceId 设备Id
     * @return 升级信息
     */
    Observable<Upgrade> getUpgrade(String deviceId);
}
