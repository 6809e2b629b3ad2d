/*
 * On Android M and later, shows a single dialog asking the user to grant the permission
 * picture-in-picture needs; its OK button leads to the settings screen through
 * OverlayPermissionClickListener.
 */
package com.garviza.video.plugin.c314.zip;

import android.content.Context;
import android.os.Build;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.tip.HwCommonDialog;

/**
 * 画中画显示相关工具类
 */
public class PipPermissionHelper {
    /**
     * Holds the last dialog shown so that the next call can dismiss it before building a new one.
     */
    static HwCommonDialog dialog;

    /**
     * 显示检查画中画权限提示
     *
     * @param context Activity 上下文
     */
    public static void showPipPermissionTip(final Context context) {
        // API 23以上需要手动管理画中画权限，弹出框提示设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = HwCommonDialog.create(context)
                    .setTitleText(context.getString(R.string.smarthome_pip_permission_request, VelravikApplication.getInstance().getAppDisplayName()))
                    .setOkText(R.string.smarthome_pip_permission_goto_set)
                    .setCancelText(R.string.smarthome_pip_permission_not_now)
                    .setListener(new OverlayPermissionClickListener(context));
            dialog.show();
        }
    }
}
