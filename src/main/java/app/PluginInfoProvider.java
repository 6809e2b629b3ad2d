package app;

/**
 * The build-time facts of this plug-in (product, version, keys and ids), which the Application
 * answers and from which it builds its PluginConfigInfo.
 */
public interface PluginInfoProvider {

    boolean isDebug();

    String getProductCode();

    int getVersionCode();

    int getChannel();

    String getBuildType();

    String getPublicKey();

    String getApplicationId();

    String getSdkId();

    String getBuildTime();

    String getPeckerReportAppKey();

    String getClientId();

    String getBuglyId();

    String getDnsConfigFile();

    String getVersionName();

    String getProductSeries();

    String getHiLinkPluginAppId();
}
