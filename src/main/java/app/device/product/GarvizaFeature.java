/*
 * Describes the AZ05C series product to the rest of the app by overriding DeviceProductFeature
 * with fixed answers: capability flags, bitrate resources and icons, and help page addresses. One
 * shared instance is created lazily through the holder class and handed out by getInstance or,
 * typed as ProductFeature, by get. Only the user guide address depends on runtime state, read from
 * the app locale and the current night mode.
 */
package app.device.product;

import android.content.res.Configuration;

import app.VelravikApplication;
import app.feature.DeviceProductFeature;

import com.velravik.sdk.utils.LanguageUtil;
import com.velravik.sdk.utils.device.LocalVideoType;
import com.velravik.sdk.utils.device.ProductFeature;
import com.velravik.sdk.utils.device.ProductSeries;
import com.fenravio.libijkplayer.R;

/**
 * AZ05C 产品特性配置
 */
public class GarvizaFeature extends DeviceProductFeature {

    /**
     * Package-visible accessor; the instance is built the first time Holder is loaded, which the
     * JVM does once and without a race.
     */
    static GarvizaFeature getInstance() {
        return Holder.INSTANCE;
    }

    public static ProductFeature get() {
        return getInstance();
    }

    @Override
    public LocalVideoType getLocalVideoType() {
        return LocalVideoType.TYPE_SD;
    }

    @Override
    public ProductSeries getSeries() {
        return ProductSeries.P_AZ05C;
    }

    @Override
    public ProductSeries getSeriesDetail() {
        return getSeries();
    }

    @Override
    public String getUrlUserGuide() {
        // Chinese system locales get zh-hans and every other locale gets en; the series name fills
        // the path.
        String language = LanguageUtil.isChineseSystem(VelravikApplication.getInstance().getLocale()) ? "zh-hans" : "en";
        String lightUrl = String.format("https://guide.example/app-web/product/user-guide/%s/index.html?lang=%s", getSeries().getSeriesName(), language);
        // Masking uiMode keeps only the night bits, leaving UI_MODE_NIGHT_NO, UI_MODE_NIGHT_YES or
        // UI_MODE_NIGHT_UNDEFINED; only YES selects the dark page, and NO or UNDEFINED fall
        // through to the light one.
        int currentNightMode = VelravikApplication.getInstance().getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                return String.format("https://guide.example/app-web/product/user-guide/%s/dark/index.html?lang=%s", getSeries().getSeriesName(), language);
        }

        return lightUrl;
    }

    @Override
    public int deviceFrameRate() {
        return 0;
    }

    @Override
    public String getHwNpsOffering() {
        // Returns the same text as ProductModels.HES_3K_MODEL; changing one does not change the
        // other.
        return "SHEP-SC0-HES 3K";
    }

    @Override
    public int getLocalRecordSpace() {
        return 0;
    }

    @Override
    public String getUrlFaq() {
        return "https://help.example/app-web/product/faq/common/index.html";
    }

    @Override
    public int getBitrateIconResId(int bitrateType) {
        int iconId = R.drawable.icon_quality_hd;
        // Only values from 90 to 100 pass, since the first test holds for every value in that
        // range: 95 gets icon_3k, while 75, the default bitrate, keeps icon_quality_hd.
        if ((bitrateType < 70 || bitrateType >= 80) && bitrateType >= 90 && bitrateType <= 100) {
            iconId = R.drawable.icon_3k;
        }
        return iconId;
    }

    @Override
    public int getBitrateTexts() {
        return com.garviza.video.plugin.R.array.live_bitrate_selection_texts;
    }

    @Override
    public int getBitrateValues() {
        return com.garviza.video.plugin.R.array.live_bitrate_selection_values;
    }

    @Override
    public int getDefBitrate() {
        return 75;
    }

    @Override
    public boolean hasFeatureGestureCall() {
        return false;
    }

    @Override
    public boolean hasFaceDetection() {
        return false;
    }

    @Override
    public boolean hasVolumeSetting(){
        return false;

    }

    @Override
    public boolean hasPlanOffDevice() {
        return true;
    }

    @Override
    public boolean isSupportVoiceControl() {
        return true;

    }

    @Override
    public boolean isUnSupportCallEnhance() {
        return true;

    }

    @Override
    public boolean hasDvKit() {
        return false;

    }

    @Override
    public boolean hasSpecPushHint() {
        return false;

    }

    @Override
    public boolean isUnSupportCloudDownload() {
        return false;

    }

    @Override
    public boolean isSupportPanorama() {
        return false;
    }


    @Override
    public boolean isSupportSmartQuanity() {
        return true;

    }

    @Override
    public boolean isSupportGuardTimePlan(){
        return true;

    }

    @Override
    public boolean isSuppPtzPosition() {
        return false;
    }

    @Override
    public boolean isDoubleCodeStream() {
        return false;

    }


    @Override
    public boolean isUnSupportVideoStatusChange() {
        return false;

    }

    @Override
    public boolean hasJsonRecList() {
        return true;

    }

    @Override
    public boolean hasJsonRecListCompatible() {
        return false;

    }

    @Override
    public boolean hasShareManager() {
        return false;

    }

    @Override
    public boolean hasLocalVideoManager() {
        return true;

    }

    @Override
    public boolean hasHwCallEnhance() {
        return true;
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first touched by getInstance,
     * not when GarvizaFeature itself loads.
     */
    private static class Holder {
        static final GarvizaFeature INSTANCE = new GarvizaFeature();
    }

}
