/*
 * Sends RecordList with a RecordListRequest; answer values are parsed into RecordListResponse
 * fields by name and generic type, and the code is returned.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.response.RecordListResponse;

public class RecordList extends BaseCmd {
    public int call(CmdDeviceInfo deviceInfo, RecordListRequest request, RecordListResponse response) {
        return send(deviceInfo, request, response);
    }
}
