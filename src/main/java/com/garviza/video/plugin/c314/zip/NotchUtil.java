/*
 * Finds whether the screen has a notch and how tall it is. It first tries Huawei's
 * HwNotchSizeUtil, loaded by reflection, then on Android P and later the window's DisplayCutout.
 * initNotchInfo runs both detections once and stores the answers in static fields that hasNotch
 * and getCachedNotchHeight read back; before it runs they report false and 0. detectNotch and
 * getNotchHeight catch every Exception and fall back to false and 0. A window whose decor view has
 * no root insets yet therefore reports no notch.
 */
package com.garviza.video.plugin.c314.zip;

import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;

import androidx.annotation.RequiresApi;

import com.velravik.sdk.utils.LogUtil;

import java.lang.reflect.Method;
import java.util.Arrays;

public class NotchUtil {
    private static final String TAG = "f";

    private static boolean initialized = false;
    private static boolean hasNotch;
    private static int notchHeight;

    public static int getNotchHeight(Context context, Window window) {
        try {
            // A non-null Huawei size wins even when its height is 0, and the cutout path is then
            // skipped; index 1 holds the height.
            if(getHuaweiNotchSize(context) != null){
                return getHuaweiNotchSize(context)[1];
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
               return getCutoutSafeInsetTop(window);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getNotchHeight exception = " + e.getMessage());
        }
        return 0;
    }

    public static boolean detectNotch(Context context, Window window) {
        try {
            if(hasHuaweiNotch(context)){
                return true;
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                return hasDisplayCutout(window);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "hasNotch exception = " + e.getMessage());
        }
        return false;
    }

    public static void initNotchInfo(Context context, Window window) {
        // The flag only records that this ran; a failed detection still stores false and 0.
        initialized = true;
        hasNotch = detectNotch(context, window);
        notchHeight = getNotchHeight(context, window);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    private static boolean hasHuaweiNotch(Context context) {
        boolean hasHwNotch = false;
        Class hwNotchSizeUtil;
        try {
            hwNotchSizeUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // 这里用反射调用系统静态方法hasNotchInScreen()
            Method hasNotchInScreen = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The method is static, so the receiver passed to invoke is ignored; a device without
            // the class throws ClassNotFoundException and the result stays false.
            hasHwNotch = (boolean) hasNotchInScreen.invoke(hwNotchSizeUtil);
            LogUtil.d(TAG, "hwHasNotchInScreen = " + hasHwNotch);
        } catch (ClassNotFoundException e) {
            LogUtil.e(TAG, "hwHasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.e(TAG, "hwHasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.e(TAG, "hwHasNotchInScreen Exception");
        }
        return hasHwNotch;
    }

    private static int[] getHuaweiNotchSize(Context context) {
        int[] notchSize = null;
        Class hwNotchSizeUtil;
        try {
            hwNotchSizeUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // 这里用反射调用系统静态方法getNotchSize()
            Method hasNotchInScreen = hwNotchSizeUtil.getMethod("getNotchSize");
            // 或得到刘海宽高，width = size[0]，height = size[1]
            notchSize = new int[]{0,0};
            // If this invoke fails after the class and method were found, the {0,0} preset is
            // returned instead of null. getNotchHeight then returns 0 without trying the cutout
            // path. Devices lacking the class still get null.
            notchSize = (int[]) hasNotchInScreen.invoke(hwNotchSizeUtil);
            LogUtil.d(TAG, "hwGetNotchSize notch = " + Arrays.toString(notchSize));
        } catch (ClassNotFoundException e) {
            LogUtil.e(TAG, "hwGetNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.e(TAG, "hwGetNotchSize NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.e(TAG, "hwGetNotchSize Exception");
        }
        return notchSize;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private static boolean hasDisplayCutout(Window window) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout displayCutout = window.getDecorView().getRootWindowInsets().getDisplayCutout();
            if(displayCutout != null){
                // Counts a notch only when there is at least one bounding rect and the top safe
                // inset is positive, so a cutout confined to a side or the bottom counts as none.
                result =  (displayCutout.getBoundingRects() != null) && (displayCutout.getBoundingRects().size() > 0) &&
                        (displayCutout.getSafeInsetTop() > 0);
                LogUtil.d(TAG, "hasDisplayCutout = " + result);
            }
        }
        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private static int getCutoutSafeInsetTop(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout displayCutout = window.getDecorView().getRootWindowInsets().getDisplayCutout();
            if(displayCutout != null){
                int height = displayCutout.getSafeInsetTop();
                LogUtil.d(TAG, "getCutoutSafeInsetTop = " + height);
                return height;
            }
        }
        return 0;
    }

    public static boolean hasNotch() {
        return hasNotch;
    }

    public static int getCachedNotchHeight() {
        return notchHeight;
    }
}
