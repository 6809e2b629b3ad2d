/*
 * Declares the three roles of the device info screen: a Model that fetches device data as RxJava 1
 * Observables, a presenter that starts loads by device ID, and a view that receives finished
 * values or error notices.
 */
package com.zendanor.video.settings.product;

import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDetailInfoResult;

import rx.Observable;

/**
 * Contract for the device info screen. Model calls return Observable streams, which the presenter turns
 * into view updates.
 */
public interface DeviceInfoContract {

    interface Model {
        Observable<String> getFirmwareVersion(String deviceId);
        Observable<UserDeviceDetailInfoResult> getDeviceDetail(int type, String deviceId);
        Observable<Device> getDevice3(String deviceId);
        Observable<GetNetInfoResponse> getNetInfo2(String deviceId);
        Observable<DeviceBaseInfo> getDeviceBaseInfo2(String deviceId);
    }

    /**
     * loadProduct comes from ProductLoader, so code that only needs product loading can depend on
     * that smaller interface.
     */
    interface DeviceInfoPresenter extends ProductLoader {
        void loadSn(String deviceId);

        void loadFirmware(String deviceId);
    }

    interface ProductLoader {
        void loadProduct(String deviceId);
    }

    interface SnView {
        void showSn(String sn);
    }

    /**
     * showSn comes from SnView, so the SN display can be used apart from the full view.
     */
    interface DeviceInfoView extends SnView{
        void showProducer(String producer);

        void clearOwner(String owner);

        void hideSection(String alias);

        void showFirmwareVersion(String firmwareVersion);

        void showDeviceId(String deviceId);

        void showProductType(String productType);

        void showProductTypeError();

        void hideLoading();

        void showFirmwareError();

        void showIpAddress(String ipAddress);
    }
}
