// Stand-in for the smart-home host's plugin SDK (not served): the plug-in's callback for a call
// to the host through HostRemoteControlManager.
package com.huawei.smarthome.plugin.communicate;

public interface ICallback {

    void onSuccess(int code, String msg, String response);

    void onFailure(int errcode, String errMsg, String response);
}
