/*
 * Keeps one process-wide ProductFeature implementation in a static field: init stores it and get
 * hands it back, so code anywhere can ask the current product what it supports without holding a
 * reference. The abstract methods form the contract a concrete product fills in. They cover video
 * settings such as frame rate and bitrate, boolean support flags for hardware and services, help
 * URLs, the ProductSeries it belongs to, and the Device it is bound to. init must run before get
 * is useful, since get returns whatever was last stored.
 */
package com.velravik.sdk.utils.device;

import com.velravik.sdk.platform.entity.device.Device;

public abstract class ProductFeature {

    /**
     * Static and not final, so it is shared by every caller and can be swapped at any time by
     * another init call.
     */
    private static ProductFeature feature;

    /**
     * Returns null until init has been called, and the same instance on every call until the next
     * init.
     */
    public static ProductFeature get(){
        return feature;
    }

    /**
     * Replaces any earlier implementation outright; passing null makes later get calls return null
     * again.
     */
    public static void init(ProductFeature f){
        feature = f;
    }

    public abstract int deviceFrameRate();

    public abstract LocalVideoType getLocalVideoType();

    public abstract String getUrlUserGuide();

    public abstract String getUrlFaq();

    public abstract int getBitrateValues();

    public abstract int getBitrateTexts();

    /**
     * Unlike the other int getters this one takes an argument, so the returned icon id can vary
     * with the progress value passed in.
     */
    public abstract int getBitrateIconResId(int progress);

    public abstract int getDefBitrate();

    public abstract boolean isOwnerDevice();

    public abstract boolean isShareDevice();

    public abstract boolean isVelravikShareDevice();

    public abstract boolean isUnSupportCloudDownload();

    public abstract boolean isUnSupportCallEnhance();

    public abstract boolean isUnSupportVideoStatusChange();

    public abstract boolean isSingleConnection();

    public abstract boolean isSupportedDownload();

    public abstract boolean isSuspend();

    public abstract void releaseDevice();

    /**
     * Takes a Device together with a password and returns a Device; what is kept and returned is
     * left to each implementation.
     */
    public abstract Device initDevice(Device device, String pwd);

    public abstract Device getDevice();

    public abstract boolean isSupportUpgrade();

    public abstract String getHwNpsOffering();

    public abstract boolean isPortrait();

    public abstract boolean isSuppPtzPosition();

    public abstract ProductSeries getSeries();

    /**
     * A second series getter alongside getSeries; both return ProductSeries constants, and each
     * implementation decides how the detailed value differs.
     */
    public abstract ProductSeries getSeriesDetail();

    public abstract boolean isSupportBattery();

    public abstract boolean hasShareManager();

    public abstract boolean hasLocalVideoManager();

    public abstract int getLocalRecordSpace();

    public abstract boolean isSupportPtz();

    public abstract boolean isSupportedLocalRecordPlan();

    public abstract boolean isSupportMulitLocalRecordPlan();

    public abstract boolean isSupportCheckLocalRecordPeriod();

    public abstract boolean isSupportSD();

    public abstract boolean isSupportCloud();

    public abstract boolean isSupportPtzCalib();

    public abstract boolean isSupportMotionTrackControl();

    public abstract boolean isSupportVoiceControl();

    public abstract boolean hasFeatureGestureCall();

    public abstract boolean isSupportUpgradeOTA();

    public abstract boolean isSupportLedSwitchControl();

    public abstract boolean hasJsonRecList();

    public abstract boolean hasJsonRecListCompatible();

    public abstract boolean isSupportSmartQuanity();

    public abstract boolean isSupportPspFunc();

    public abstract boolean hasDvKit();

    public abstract boolean isSupportGuardTimePlan();

    public abstract boolean isSupportFloodLight();

    public abstract boolean isSupportDevWaringToneControl();

    public abstract boolean isWdrSensorModeSupported();

    public abstract boolean isAutoUpdateSupported();

    public abstract boolean isDoubleCodeStream();

    public abstract boolean hasVolumeSetting();

    public abstract boolean hasHwCallEnhance();

    public abstract boolean isSupportMIC();

    public abstract boolean isSupportSpeaker();

    public abstract boolean isSupportInfraredHub();

    public abstract boolean isSupportHilinkPush();

    public abstract boolean isSupportElectronicEnlarge();

    public abstract boolean isSupportSecurityPlanControl();

    public abstract boolean isSupportPanorama();

    public abstract boolean isSupportDetectionMotion();

    public abstract boolean isSupportDetectionVoice();

    public abstract boolean hasSpecPushHint();

    public abstract boolean hasPlanOffDevice();

    public abstract boolean hasFaceDetection();

    public abstract boolean isSupportPIR();

}
