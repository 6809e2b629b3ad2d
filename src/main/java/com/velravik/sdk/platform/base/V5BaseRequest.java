package com.velravik.sdk.platform.base;

import com.velravik.sdk.utils.PhoneUtil;

/**
 * A request of the v5 API: command, sequence number and the app install's id.
 */
public abstract class V5BaseRequest extends BaseRequest {

    public int seq_num;

    public String app_did;

    protected V5BaseRequest(String cmd) {
        this(cmd, 1);
    }

    protected V5BaseRequest(String cmd, int seqNum) {
        super(cmd);
        this.seq_num = seqNum;
        if (appDid == null) {
            appDid = PhoneUtil.getAppDid();
        }
        this.app_did = appDid;
    }
}
