/*
 * Holds nine string settings, all set by its only constructor. It has no getters, so reading the
 * fields needs same-package access or reflection such as JNI.
 */
package com.velravik.sdk.device.bean;

/**
 * The app's identity and keys that the native SDK signs its requests with.
 */
public class EucAppConf {
    String client_id;
    String client_type;
    String app_key;
    String sign_key_id;
    String sign_suite;
    String root_ca_api;
    String gateway;
    String device_id;
    String device_sn;

    public EucAppConf(String client_id, String client_type, String app_key, String sign_key_id, String sign_suite,
                      String root_ca_api, String gateway, String device_id, String device_sn) {
        // The parameters map one-to-one, in order, onto the fields of the same name.
        this.client_id = client_id;
        this.client_type = client_type;
        this.app_key = app_key;
        this.sign_key_id = sign_key_id;
        this.sign_suite = sign_suite;
        this.root_ca_api = root_ca_api;
        this.gateway = gateway;
        this.device_id = device_id;
        this.device_sn = device_sn;
    }
}
