/*
 * Switches the plugin's backend environment, chosen by a string flag, and confirms the switch with
 * a toast.
 */
package com.zendanor.video.remote;

import android.content.Context;
import android.text.TextUtils;

import app.VelravikApplication;

import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.dns.resolver.DnsParseManager;
import com.zendanor.video.util.ToastUtil;

class EnvSwitchTask implements Runnable {
    final RemoteControlService.RemoteControlBinder parent;
    final String env;

    EnvSwitchTask(RemoteControlService.RemoteControlBinder parent, String env) {
        this.parent = parent;
        this.env = env;
    }

    @Override
    public void run() {
        String result = "";
        // "1" selects the sandbox and "0" the development test environment. Both wait 2 s, set the
        // same app API host and run DNS parsing again; they differ only in initCount (1 or 2) and
        // the toast text.
        if (TextUtils.equals("1", env)) {
            //沙箱
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // An interrupted wait is printed and the switch still goes ahead.
                e.printStackTrace();
            }
            VelravikApplication.initCount = 1;
            ConfigParseHelper.getInstance().setAppApi("app-api-test.example");
            DnsParseManager.getInstance().parseDns();
            result = "海雕插件：已设置为 沙箱环境 标识 az05c";
        } else if (TextUtils.equals("0", env)) {
            //开发测试环境
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            VelravikApplication.initCount = 2;
            ConfigParseHelper.getInstance().setAppApi("app-api-test.example");
            DnsParseManager.getInstance().parseDns();
            result = "海雕插件：已设置为 开发测试环境 标识 az05c";
        }
        // Any other flag leaves result empty, so nothing changes and no toast is shown.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            Context context = VelravikApplication.getInstance().getApplicationContext();
            ToastUtil.showToast(context, result);
        } catch (Exception e) {
        }
    }
}
