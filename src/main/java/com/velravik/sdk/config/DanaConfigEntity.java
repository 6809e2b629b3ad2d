package com.velravik.sdk.config;

/**
 * The SDK's configuration file (assets/conf/&lt;file&gt;): client identity, keys and the platform's
 * hosts. The system property velravik.cloud.url, when set, replaces every platform host, and
 * velravik.cloud.dns the HTTP-DNS host and address, so that a run can point them at another server.
 */
public class DanaConfigEntity {

    public static final String CLOUD_URL_PROPERTY = "velravik.cloud.url";
    public static final String CLOUD_DNS_PROPERTY = "velravik.cloud.dns";

    String client_id;
    String client_type;
    String app_key;
    String signKeyId;
    String signSuite;
    String appRootCAApi;
    String cmp_code;
    String app_http_dns;
    String app_http_dns_ip;
    String app_http_dns_ip_zh_Hans_CN;
    String app_api;
    String app_policy;
    String app_blob;
    String app_face_api;

    private static String host(String value) {
        return System.getProperty(CLOUD_URL_PROPERTY, value);
    }

    private static String dns(String value) {
        return System.getProperty(CLOUD_DNS_PROPERTY, value);
    }

    public String getClient_id() {
        return client_id;
    }

    public String getCmp_code() {
        return cmp_code;
    }

    public String getApp_http_dns() {
        return dns(app_http_dns);
    }

    public void setApp_http_dns(String app_http_dns) {
        this.app_http_dns = app_http_dns;
    }

    public String getApp_http_dns_ip() {
        return dns(app_http_dns_ip);
    }

    public String getApp_http_dns_ip_zh_Hans_CN() {
        return dns(app_http_dns_ip_zh_Hans_CN);
    }

    public String getApp_api() {
        return host(app_api);
    }

    public String getApp_policy() {
        return host(app_policy);
    }

    public String getApp_blob() {
        return host(app_blob);
    }

    public String getApp_face_api() {
        return host(app_face_api);
    }
}
