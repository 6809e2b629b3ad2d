/*
 * Implements the Model side of the device info contract by wrapping device SDK calls and platform
 * services in Observables. Firmware version has two routes: OEM builds query the device itself
 * with a base-info command, other builds ask the ROM upgrade check service. Each raw reply on
 * those routes passes through a mapper that emits one value or an error. The other methods fetch
 * the cached device, platform base info, device network info and user device detail, each keyed by
 * one device ID.
 */
package com.zendanor.video.settings.product.model;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.http.retrofit.ServiceBuilder;
import com.velravik.sdk.platform.api.v5.DeviceInfoInterface;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDetailInfoRequest;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDetailInfoResult;
import com.zendanor.video.settings.product.DeviceInfoContract;
import com.fenravio.libijkplayer.DeviceCommands;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoModel implements DeviceInfoContract.Model {

    private Observable<String> checkFirmwareCmd(String deviceId) {
        Log.i("DeviceInfoModelImpl", "checkFirmwaveCmd deviceId: " + deviceId);
        GetBaseInfoRequest request = new GetBaseInfoRequest();
        // Channel 1 is requested; BaseInfoRomMapper reduces the reply to its ROM version.
        request.setCh_no(1);
        return Velravik.get().getDeviceSdk().command()
                .getBaseInfo(DeviceCommands.buildCmdInfo(deviceId), request)
                .flatMap(new BaseInfoRomMapper(this));
    }

    private Observable<String> checkFirmwareNet(String deviceId) {
        Log.i("DeviceInfoModelImpl", "checkFirmwaveNet deviceId: " + deviceId);
        // The check service takes a list of IDs, so the single ID is wrapped; RomCheckMapper then
        // reads the first entry's current version.
        final ArrayList<String> list = new ArrayList<>();
        list.add(deviceId);
        return Velravik.get().getRomUpgradeCheckService().getRomCheck(1, list, false)
                .flatMap(new RomCheckMapper(this));
    }



    @Override
    public Observable<Device> getDevice3(String deviceId) {
        // The cache is read when this method is called, not when the Observable is subscribed,
        // because just takes an already computed value.
        return Observable.just(DeviceCache.getInstance().getDevice(deviceId));
    }

    @Override
    public Observable<String> getFirmwareVersion(String deviceId) {
        return VelravikApplication.isOemBuild() ?
                checkFirmwareCmd(deviceId)
                :
                checkFirmwareNet(deviceId);
    }

    @Override
    public Observable<DeviceBaseInfo> getDeviceBaseInfo2(String deviceId) {
        List<String> deviceIdList = new ArrayList<>();
        deviceIdList.add(deviceId);
        // The list wraps the single ID; BaseInfoMapper keeps only the first returned entry.
        return Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(729, deviceIdList)
                .flatMap(new BaseInfoMapper(this));
    }

    @Override
    public Observable<GetNetInfoResponse> getNetInfo2(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        GetNetInfoRequest request = new GetNetInfoRequest();
        request.setCh_no(1);
        // Of the methods here only this one moves delivery to the Android main thread; the command
        // target comes from the cached Device.
        return Velravik.get()
                .getDeviceSdk()
                .command()
                .getNetInfo(device.getCmdDeviceInfo(), request)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserDeviceDetailInfoResult> getDeviceDetail(int type, String deviceId) {
        // A new DeviceInfoInterface service is built on each call.
        final DeviceInfoInterface api = new ServiceBuilder<>(DeviceInfoInterface.class).build();
        final UserDeviceDetailInfoRequest request = new UserDeviceDetailInfoRequest(type, deviceId);
        return new DeviceDetailObservable(this, api.getDeviceDetailInfo(request), request, true).get();
    }


}
