/*
 * Declares one factory that builds an Upgrade from a URL, an id, an upgrade type and a token,
 * delivered as an Observable.
 */
package com.velravik.sdk.device.upgrade;

import com.velravik.sdk.device.constant.UpgradeType;

import rx.Observable;

public interface UpgradeManger {

    /**
     * 创建升级对象, 以Observable形式返回.<br/>
     */
    Observable<Upgrade> create(String url, String uid, UpgradeType type, String token);

}
