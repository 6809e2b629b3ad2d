/*
 * Answers capability questions about one device from a Device object that getDevice resolves
 * lazily. initDevice sets the device and its id, and also saves the device's product code and
 * feature string to local storage. When DeviceCache has no entry for deviceId, getDevice rebuilds
 * a Device from those saved values. Many capability checks depend on whether the feature set
 * contains TRANSMISSION_ADV; the rest read a flag on Device or test one feature constant directly.
 * Ownership and sharing come from the application's role, not from the device, and releaseDevice
 * clears the state so the next query resolves again.
 */
package app.feature;

import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.PlugDevStatus;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.util.LocalFileUtil;

/**
 * 设备Feature的引用层
 */
public abstract class DeviceProductFeature extends ProductFeature {

    public static final String TAG = "ProductFeatureDevice";

    /**
     * Id used for the DeviceCache lookup in getDevice; initDevice sets it and releaseDevice clears
     * it.
     */
    protected String deviceId;
    /**
     * Memoized device: once it is non-null, getDevice returns it without asking the cache or
     * storage again, until initDevice replaces it or releaseDevice clears it.
     */
    protected Device device;

    @Override
    public Device getDevice() {
        if (device == null) {
            device = DeviceCache.getInstance().getDevice(deviceId);
            if (device == null) {
                // нет в кеше - восстанавливаем устройство из сохранённых данных
                device = new Device();
                // These keys are built from the application's plugin key, but initDevice writes
                // them from the device's own id. Saved values are therefore found only when both
                // ids convert to the same string; otherwise both reads return the empty default.
                String key = "DEVICE_PRODUCT_CODE_" + DeviceIdUtil.convert(VelravikApplication.getInstance().getPluginKey());
                String productCode = LocalFileUtil.getString(key, "");
                String key1 = "DEVICE_FETURE_" + DeviceIdUtil.convert(VelravikApplication.getInstance().getPluginKey());
                String feture = LocalFileUtil.getString(key1, "");
                Log.d(TAG, "VelravikApplication.get().getDeviceId(): " + VelravikApplication.getInstance().getPluginKey());
                Log.d(TAG, "productCode: " + productCode);
                Log.d(TAG, "feture: " + feture);

                device.setProductCode(productCode);
                // The rebuilt device takes the plugin key as its id, which is why the log line
                // below prints both values for comparison.
                device.setDeviceId(VelravikApplication.getInstance().getPluginKey());
                device.setFeatures(Feature.handlerDeviceFeatures(feture));
            }
        }
        Log.d(TAG, "VelravikApplication.get().getDeviceId(): " + VelravikApplication.getInstance().getPluginKey() + "   mDevice.getDeviceId(): " + device.getDeviceId());
        return device;
    }

    @Override
    public Device initDevice(Device device, String deviceId) {
        this.device = device;
        this.deviceId = deviceId;
        Log.e(TAG, "initDevice, deviceId: " + deviceId);
        if (this.device != null) {
            LocalFileUtil.put("DEVICE_PRODUCT_CODE_" + DeviceIdUtil.convert(this.device.getDeviceId()), this.device.getProductCode());
            LocalFileUtil.put("DEVICE_FETURE_" + DeviceIdUtil.convert(this.device.getDeviceId()), this.device.getFeatureStr());
            Log.e(TAG, "initDevice, put: " + this.device.getProductCode() + "  " + this.device.getFeatureStr());

        }
        return this.device;
    }

    @Override
    public boolean isAutoUpdateSupported() {
        if (getDevice() == null || getDevice().getFeatures() == null) {
            Log.e(TAG, "isAutoUpdateSupported, dev/feature is null");
            return false;
        }
        return getDevice().getFeatures().contains(Feature.DANA_VIDEO_HAVE_SUPPORT_AUTO_UPDATE);
    }

    @Override
    public boolean isVelravikShareDevice() {
        if (getDevice() == null) {
            return false;
        }
        Log.i(TAG, "deviceStatus:" + getDevice().getPlugDevStatus());
        if (getDevice().getPlugDevStatus() == PlugDevStatus.VELRAVIK_SHARE) {
            return true;
        }
        Log.e(TAG, "false");
        return false;
    }

    @Override
    public boolean isOwnerDevice() {
        return !isShareDevice();
    }

    @Override
    public boolean isPortrait() {
        if (getDevice() != null) {
            return getDevice().isPortrait();
        }
        return false;
    }

    @Override
    public boolean isShareDevice() {
        if (VelravikApplication.isHuaweiFlavor()) {
            boolean share = TextUtils.equals(VelravikApplication.getInstance().getRole(), "family");
            Log.e(TAG, "isShareDevice isFlavorHuaWei  : " + share);
            return share;
        } else {
            boolean share = !VelravikApplication.getInstance().isOwnerRole();
            Log.e(TAG, "isShareDevice vendor  : " + share);
            return share;
        }
    }

    @Override
    public boolean isSingleConnection() {
        if (getDevice() != null) {
            if (isTransmissionAdvSupported()) {
                return getDevice().getFeatures().contains(Feature.SINGLE_CONN);
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSupportBattery() {
        if (getDevice() == null || !isTransmissionAdvSupported()) {
            return false;
        }
        return getDevice().getFeatures().contains(Feature.SUPPORT_BATTERY);
    }

    @Override
    public boolean isSupportCheckLocalRecordPeriod() {
        if (getDevice() != null) {
            return getDevice().isSupportCheckSdcardRecordPeriod();
        }
        return false;
    }

    @Override
    public boolean isSupportCloud() {
        if (getDevice() != null) {
            if (isTransmissionAdvSupported()) {
                return getDevice().getFeatures().contains(Feature.SUPPORT_CLOUD_STORAGE);
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSupportDetectionMotion() {
        if (getDevice() != null) {
            if (isTransmissionAdvSupported()) {
                return getDevice().getFeatures().contains(Feature.SUPPORT_DETECTION_MOTION);
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSupportDetectionVoice() {
        if (getDevice() != null) {
            if (isTransmissionAdvSupported()) {
                return getDevice().getFeatures().contains(Feature.SUPPORT_DETECTION_VOICE);
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSupportDevWaringToneControl() {
        if (getDevice() != null) {
            return getDevice().isSupportDevWaringToneControl();
        }
        return false;
    }

    @Override
    public boolean isSupportElectronicEnlarge() {
        if (getDevice() != null) {
            return getDevice().isSupportElecEnlarge();
        }
        return false;
    }

    @Override
    public boolean isSupportFloodLight() {
        if (getDevice() != null) {
            return getDevice().getFeatures().contains(Feature.SUPPORT_FLOOD_LIGHT);
        }
        return false;
    }

    @Override
    public boolean isSupportHilinkPush() {
        if (getDevice() != null) {
            return getDevice().isSupportHilinkPush();
        }
        return false;
    }

    @Override
    public boolean isSupportInfraredHub() {
        if (getDevice() != null) {
            return getDevice().isSupportIR();
        }
        return false;
    }

    @Override
    public boolean isSupportLedSwitchControl() {
        if (getDevice() != null) {
            if (isSuspend()) {
                return true;
            }
            if (getDevice().isSupportLedSwitchControl()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSupportMIC() {
        if (getDevice() != null) {
            if (isTransmissionAdvSupported()) {
                return getDevice().getFeatures().contains(Feature.SUPPORT_MIC);
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSupportMotionTrackControl() {
        if (getDevice() != null) {
            return getDevice().isSupportMotionTrackControl();
        }
        return false;
    }

    @Override
    public boolean isSupportMulitLocalRecordPlan() {
        if (getDevice() != null) {
            return getDevice().isSupportMulitSdcardRecordPlan();
        }
        return false;
    }

    @Override
    public boolean isSupportPIR() {
        if (getDevice() == null || !isTransmissionAdvSupported()) {
            return false;
        }
        return getDevice().getFeatures().contains(Feature.SUPPORT_PIR);
    }

    @Override
    public boolean isSupportPspFunc() {
        if (getDevice() != null) {
            return getDevice().isSupportPsp();
        }
        return false;
    }

    @Override
    public boolean isSupportPtz() {
        if (getDevice() != null) {
            return getDevice().isSupportPtz();
        }
        return false;
    }

    @Override
    public boolean isSupportPtzCalib() {
        if (getDevice() != null) {
            return getDevice().getFeatures().contains(Feature.SUPPORT_PTZ_CALIB);
        }
        return false;
    }

    @Override
    public boolean isSupportSD() {
        if (getDevice() != null) {
            if (isTransmissionAdvSupported()) {
                return getDevice().getFeatures().contains(Feature.SUPPORT_SD);
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSupportSecurityPlanControl() {
        if (getDevice() != null) {
            return getDevice().isSupportSecurityPlanControl();
        }
        return false;
    }

    @Override
    public boolean isSupportSpeaker() {
        if (getDevice() != null) {
            if (isTransmissionAdvSupported()) {
                return getDevice().getFeatures().contains(Feature.SUPPORT_SPEAKER);
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSupportUpgrade() {
        if (getDevice() != null) {
            if (isTransmissionAdvSupported()) {
                return getDevice().getFeatures().contains(Feature.SUPPORT_UPGRADE);
            } else {
                return getDevice().getFeatures().contains(Feature.SUPPORT_UPGRADE);
            }
        }
        return false;
    }

    @Override
    public boolean isSupportUpgradeOTA() {
        if (getDevice() != null) {
            if (isTransmissionAdvSupported()) {
                return getDevice().getFeatures().contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT);
            } else {
                return getDevice().getFeatures().contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT);
            }
        }
        return false;
    }

    @Override
    public boolean isSupportVoiceControl() {
        return getDevice() != null && getDevice().getVoiceAbilityList() != null
                && getDevice().getVoiceAbilityList().size() > 0;
    }

    @Override
    public boolean isSupportedDownload() {
        getDevice();
        if (getDevice() == null || getDevice().getFeatures() == null) {
            Log.e(TAG, "isSupportedDownload, dev/feature is null");
            return false;
        }
        Log.d(TAG, "feature:" + getDevice().getFeatures());

        return getDevice().getFeatures().contains(Feature.DANA_VIDEO_HAVE_SUPPORT_MULTIPLE_DOWNLOADS_WITH_LIMIT);
    }

    @Override
    public boolean isSupportedLocalRecordPlan() {

        if (getDevice() == null || getDevice().getFeatures() == null) {
            Log.e(TAG, "isSupportedLocalRecordPlan, dev/feature is null");
            return false;
        }
        Log.e(TAG,"isSupportedLocalRecordPlan, dev/feature "+ getDevice().getFeatures().toString());
        return getDevice().getFeatures().contains(Feature.SUPPORT_LOCAL_RECORD_PLAN);
    }

    @Override
    public boolean isSuspend() {
        if (getDevice() != null) {
            if (isTransmissionAdvSupported()) {
                return getDevice().getFeatures().contains(Feature.SUPPORT_SUSPEND);
            } else {
                return getDevice().getFeatures().contains(Feature.SUPPORT_SUSPEND);
            }
        }
        return false;
    }

    @Override
    public boolean isWdrSensorModeSupported() {
        if (getDevice() == null || getDevice().getFeatures() == null) {
            Log.e(TAG, "isWdrSensorModeSupported, dev/feature is null");
            return false;
        }
        return getDevice().getFeatures().contains(Feature.HAVE_SUPPORT_WDR_MODE);
    }

    @Override
    public void releaseDevice() {
        device = null;
        deviceId = null;
    }

    /**
     * Gate for the transmission-based checks. It expects a device with a feature set, so its
     * callers test getDevice() for null first.
     */
    public boolean isTransmissionAdvSupported()
    {
        Device dvs = getDevice();
        return dvs.getFeatures().contains(Feature.TRANSMISSION_ADV);
    }
}
