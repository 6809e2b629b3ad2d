/*
 * Turns a platform base-info result into a stream of one DeviceBaseInfo, as the flatMap step of
 * DeviceInfoModel.getDeviceBaseInfo2.
 */
package com.zendanor.video.settings.product.model;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;

import rx.functions.Func1;
import rx.Observable;

import java.util.List;

class BaseInfoMapper implements Func1<DeviceBaseInfoResultV4, Observable<DeviceBaseInfo>> {

    final DeviceInfoModel model;

    BaseInfoMapper(DeviceInfoModel model) {
        this.model = model;
    }

    @Override
    public Observable<DeviceBaseInfo> call(DeviceBaseInfoResultV4 deviceBaseInfoResult) {
        List<DeviceBaseInfo> baseInfoList = deviceBaseInfoResult.getDeviceBaseInfoList();
        // Only the first entry is used; a null or empty list becomes an error Observable, so the
        // failure reaches onError instead of an empty stream.
        if(baseInfoList != null && !baseInfoList.isEmpty()) {
            DeviceBaseInfo baseInfo = baseInfoList.get(0);
            return Observable.just(baseInfo);
        } else {
            return Observable.error(new Throwable("get device base info fail"));
        }
    }
}
