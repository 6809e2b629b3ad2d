package com.garviza.video.plugin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.garviza.video.plugin.az05c";
  public static final String BUILD_TYPE = "release";
  public static final String PLUGIN_NAME = "az05c";
  public static final int VERSION_CODE = 100210;
  public static final String VERSION_NAME = "1.0.02.10";
  public static final String SIGNATURE_KEY = "30820122300d06092a864886f70d01010105000382010f003082010a0282010100cf9d8c3a47e7e6268e12d87f4eb09ff503fbb41dfa78e1e473e636967e3998dbb6e74e363f7a241d5b994359c3c134b2f1e4f9e6af197137e921b3870f9c0d798790d00f0b7e1eab6aa0965b971dca362de9b0d38d53cf78b6203a28210e00521c143fe230c387edb5a9868e58b60a871906793bc5cc288dbeb740963d844121e571622080ba6c40df1f9e22a8ccd76837e3e74d8f4c6a693b8200db29227268503071bc976f979bbec2c8666ef535d4b4a5eb479fc139e24c7046c75bff1a73eacf8d0c9136ad0afff73911f7049c1aa4b8af1867c1a2a45707e6f2c35e36ff955ee50d500e415854432e4960ca88a70111de72eb96848e7e452a07c45f17f50203010001";
  public static final String PRODUCT_ALIAS = "az05c";
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String CLIENT_ID_CONF_FILE = "client_id_type_az05c.conf";
  public static final String CLIENT_ID = "YOUR_CLIENT_ID";
  public static final String AUTH_URL = "https://www.huawei.com/auth/smarthome/opencloud";
  public static final String CHECKSUM = "YOUR_CHECKSUM";
  public static final String BUILD_ID = "769000eb51";
  public static final String BUILD_TIME = "2022-10-11 22:13:08 GMT+8";
  public static final String PROJECT_ID = "9116257";
  public static final int RESERVED_FLAG = 0;
}
