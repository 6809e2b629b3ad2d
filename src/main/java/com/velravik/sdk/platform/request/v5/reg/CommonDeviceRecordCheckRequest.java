/*
 * Builds a CommonDeviceRecordCheck request. It combines the caller's account, push id, country
 * number and check code with values read at construction time from the Velravik builder and
 * PhoneUtil.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.PhoneUtil;

public class CommonDeviceRecordCheckRequest extends V5BaseRequest {

    public Body body = new Body();

    /**
     * Needs Velravik.get() to already hold a builder with API type, client id and context. Without
     * one, the chained calls below fail before the request is built.
     */
    public CommonDeviceRecordCheckRequest(int seqNum, String account,String push_id, String countryNumber, String code) {
        super("CommonDeviceRecordCheck", seqNum);
        this.body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        this.body.app_did = PhoneUtil.getAppDid();
        this.body.client_id = Velravik.get().getBuilder().getClientId();
        // client_type is fixed at 2 rather than read from the builder.
        this.body.client_type = 2;
        // Takes the language from the context's current configuration locale, for example "en", so
        // it reflects the setting at the moment the request is built.
        this.body.app_lang = Velravik.get().getBuilder().getContext().getResources().getConfiguration().locale.getLanguage();
        this.body.location = countryNumber;
        this.body.push_id = push_id;
        this.body.user_name = account;
        // Copies app_did, so this must stay after the line that sets it; moved earlier, it would
        // copy null.
        this.body.terminal_device_id = this.body.app_did;
        this.body.terminal_device_name = PhoneUtil.getModel();
        this.body.check_code = code;
        this.body.terminal_device_type = PhoneUtil.getTerminalDeviceType();
    }

    class Body{
        String client_id;
        int client_type;
        int app_core;
        String app_did;
        String app_lang;
        String location;
        String push_id;
        String terminal_device_id;
        String terminal_device_name;
        String terminal_device_type;
        String user_name;
        String check_code;
    }
}
