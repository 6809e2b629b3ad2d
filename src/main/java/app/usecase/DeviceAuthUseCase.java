/*
 * Returns the device to authorize against: the cached Device when DeviceCache has one for the id,
 * otherwise the result of a remote getDevice2 request built from that id.
 */
package app.usecase;

import app.components.ComponentProvider;
import app.devicerepo.DeviceRepo;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;

import rx.Single;
import rx.Completable;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备授权
 *
 */
public class DeviceAuthUseCase extends UseCase {
    private final DeviceRepo remoteRepository;

    public DeviceAuthUseCase(final ComponentProvider environment, final DeviceRepo remoteRepository) {
        super(environment);
        this.remoteRepository = remoteRepository;
    }

    /**
     * The cached path ignores deviceToken; only the remote path uses it. The remote descriptor
     * reuses deviceId as device id, third-party cloud id and role, is marked as main device with
     * 1, and has an empty like_name.
     */
    public Single<Device> getDeviceForAuth(String deviceToken, String deviceId) {
        final Device cachedDevice = DeviceCache.getInstance().getDevice(deviceId);
        if (cachedDevice != null) {
            return Single.just(cachedDevice);
        }

        // устройства нет в кеше - запрашиваем его по id
        List<PlugDevInfo> plugDevInfoList = new ArrayList<>(1);
        PlugDevInfo plugDevInfo = new PlugDevInfo();
        plugDevInfo.setDevice_id(deviceId);
        plugDevInfo.setLike_name("");
        plugDevInfo.setMain_device(1);
        plugDevInfo.setTrd_cloud_devid(deviceId);
        plugDevInfo.setTrd_cloud_role(deviceId);
        plugDevInfoList.add(plugDevInfo);
        return remoteRepository.getDevice2(deviceToken, deviceId, plugDevInfoList);
    }

    public Completable createDeviceStatus(Device device) {
        // no status subscription is created
        return null;
    }
}
