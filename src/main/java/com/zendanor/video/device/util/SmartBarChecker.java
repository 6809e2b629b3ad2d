/*
 * Checks by reflection whether the Build class has a public no-argument method named hasSmartBar.
 */
package com.zendanor.video.device.util;

import android.os.Build;

import java.lang.reflect.Method;

public class SmartBarChecker {

    /**
     * 判断 Build 是否提供 hasSmartBar 方法
     *
     * @return 是否存在
     */
    public static boolean isSmartBarAvailable() {
        boolean exist = false;
        try {
            Method method;
            // getMethod throws NoSuchMethodException when the method is absent, so the catch
            // branch is what yields false.
            method = Build.class.getMethod("hasSmartBar");
            if (method != null) {
                exist = true;
            }
        } catch (Exception e) {
            exist = false;
        }
        return exist;
    }
}
