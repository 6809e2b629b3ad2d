/*
 * Stores a pre-authentication record in a private SharedPreferences file and checks it again
 * later. saveAuthInfo encrypts the current time, the auth string and a vendor device id with the
 * app's core code and a fresh IV, and keeps the plain time beside them. verifyPreAuthInfo decrypts
 * these with the same core code and the stored IV. It checks that both time copies match, that the
 * device id fits the current plugin key and user, and that the record is within its time limit. It
 * then splits the auth string into seven fields and signs the account in. Each failed check wipes
 * the file through clearData.
 */
package com.zendanor.video.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.sdk.utils.device.ProductFeature;

import java.security.SecureRandom;

/**
 * 预鉴权帮助类
 */
public class PreAuthHelper {
    private final String TAG = PreAuthHelper.class.getSimpleName();
    private static final String PREFS_NAME = "Garviza_Pa_GD01";
    private static final String VENDOR_ID_FORMAT = "vendor-%s-hilink-%s";
    private static final String TEMP_AUTH_TAG = "tempauth";
    private static volatile PreAuthHelper instance;
    /**
     * Holds the fifth auth field after a successful verify, or whatever setToken gave; it stays
     * null until one of these runs.
     */
    private String token;

    private PreAuthHelper() {

    }

    public static PreAuthHelper getInstance() {
        if (instance == null) {
            synchronized (PreAuthHelper.class) {
                if (instance == null) {
                    instance = new PreAuthHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 生成随机的ik（12字节随机数的base64编码）
     *
     * @return ik
     */
    private String generateIk() {
        byte[] keys = new byte[32];
        SecureRandom random = new SecureRandom();
        random.nextBytes(keys);
        // The 12 bytes from generateSeed become the GCM IV. Each save draws new ones and stores
        // them as "ik" so verify can rebuild the same cipher.
        byte[] seedBytes = random.generateSeed(12);
        String seedBase64 = Base64.encodeToString(seedBytes, Base64.URL_SAFE);
        return seedBase64;
    }

    public void setToken(String authToken) {
        this.token = authToken;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns true only after every check passes. Only on success does it set token, save the
     * account and set the serial number and session token.
     */
    public boolean verifyPreAuthInfo() {
        SharedPreferences sp = VelravikApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String sdCk = sp.getString("sd_ck", "");
        // With nothing stored, either decrypting the default uptime_ck throws or the empty sd_ck
        // decrypts to "" and is rejected below, so an empty file gives false.
        String uptime = sp.getString("uptime", "0");
        String uptimeCk = sp.getString("uptime_ck", "0");
        String ik = sp.getString("ik", "");
        String deviceIdCk = sp.getString("did_ck", "");
        // Must be the same core code used in saveAuthInfo, or GCM decryption fails and the record
        // is wiped.
        String ck = MetaDataUtil.getCoreCode(VelravikApplication.getInstance());
        LogUtil.e(TAG, "verifyPreAuthInfo: sd_ck = " + sdCk + "\nuptime = " + uptime+ "\nuptime_ck = " + uptimeCk + "\nik = " + ik + "\ndid_ck = "+deviceIdCk );
        String uptime_rt = null;
        String sd = null;
        String descrptDeviceid = null;
        //ck解密查看该sd是否客户端自己签的
        try {
            // Any failure in these three decrypts lands in the catch, which wipes the record.
            uptime_rt = AesCipher.getInstance().decrypt(uptimeCk, ck, ik);
            sd = AesCipher.getInstance().decrypt(sdCk, ck, ik);
            descrptDeviceid = AesCipher.getInstance().decrypt(deviceIdCk,ck,ik);
            LogUtil.i(TAG, "verifyPreAuthInfo: uptime_rt = " + uptime_rt);
        } catch (Exception e) {
            Log.w(TAG, "verifyPreAuthInfo: uptime_ck can't decrypt --  uptime_ck = " + uptimeCk + "; uptime_rt = " + uptime_rt);
            clearData();
            Log.d(TAG, "verifyPreAuthInfo", e);
            return false;
        }
        if (TextUtils.isEmpty(uptime_rt) || TextUtils.isEmpty(sd) || TextUtils.isEmpty
                (descrptDeviceid)) {
            clearData();
            LogUtil.e(TAG, "verifyPreAuthInfo: uptime_rt = null || sd = null || did = null");
            return false;
        }
        // The plain uptime must equal its encrypted copy, so changing the stored time on its own
        // fails here.
        if (!TextUtils.equals(uptime, uptime_rt)) {
            clearData();
            LogUtil.e(TAG, "verifyPreAuthInfo: not equals --  uptime_ck = " + uptimeCk + "; uptime_rt = " + uptime_rt);
            return false;
        }
        LogUtil.d(TAG, "verifyPreAuthInfo: current id = " + VelravikApplication.getInstance().getPluginKey()+" \ndecrypted id = " +descrptDeviceid);

        // Rebuilds the id exactly as saveAuthInfo does, e.g. plugin key "abc" and user "42" give
        // "vendor-abc-hilink-42"; case is ignored in the comparison.
        String currentDevice = String.format(VENDOR_ID_FORMAT,
                VelravikApplication.getInstance().getPluginKey(),
                VelravikApplication.getInstance().getUserId2());
        Log.w(TAG, "currentDevice =" + currentDevice + ",descrptDeviceid=" + descrptDeviceid);
        if (!currentDevice.equalsIgnoreCase(descrptDeviceid)) {
            LogUtil.e(TAG, "verifyPreAuthInfo:非正常did,需要重新鉴权");
            clearData();
            return false;
        }
        LogUtil.d(TAG, "verifyPreAuthInfo: auth from device id, timeout set 50 minute");
        // 共享设备10分钟失效，其他设备50分钟失效
        long timeout = ProductFeature.get().isShareDevice() ? 600000L : 3000000L;
        // The check uses strict greater-than: for a record saved at 1,000,000 ms on a non-shared
        // device, now = 4,000,000 passes, while 4,000,001 exceeds 3,000,000 and clears it.
        if ((System.currentTimeMillis() - Long.valueOf(uptime)) > timeout) {
            LogUtil.e(TAG, "verifyPreAuthInfo:鉴权超过时效限定,认为失效,需要重新登录");
            clearData();
            return false;
        }
        // The separator has no regex metacharacters, so it splits literally. split drops trailing
        // empty strings, so a record whose last field is empty yields fewer than seven parts and
        // fails.
        final String[] sdInfo = sd.split("@#,#@");
        LogUtil.e(TAG, "verifyPreAuthInfo: SD info size = " + sdInfo.length);
        if (sdInfo == null || sdInfo.length != 7) {
            LogUtil.e(TAG, "verifyPreAuthInfo: sd split failed");
            clearData();
            return false;
        } else {
            String account = sdInfo[0];
            String password = sdInfo[1];
            // The third field must be a decimal integer for Integer.valueOf to parse it.
            int countryCode = Integer.valueOf(sdInfo[2]);
            String userName = sdInfo[3];
            String pubKey = sdInfo[4];
            String staffKey = sdInfo[5];
            String devId = sdInfo[6];
            token = pubKey;
            // The seventh field serves as both the saved device id and the app serial number, and
            // the sixth as the session token.
            AccountService.saveAccount(password, devId, "", staffKey, true, true, account, userName, countryCode);
            VelravikApplication.getInstance().setSerialNumber(devId);
            VelravikApplication.getInstance().setSessionToken(staffKey);
        }
        LogUtil.e(TAG, "verifyPreAuthInfo: success @@@@@@@@@");
        return true;
    }

    /**
     * Removes every key in the file. commit writes synchronously, so a read right afterwards sees
     * nothing.
     */
    public void clearData() {
        SharedPreferences sp = VelravikApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
        LogUtil.s("PAHelper","clearData, done");
    }

    /**
     * 本地保存鉴权信息
     * <p>用ck和随机生成的ik加密uptime、sd和设备id，保存到SharedPreferences</p>
     *
     * @param sd 鉴权信息
     */
    public void saveAuthInfo(String sd) {
        // Clearing first means a failed save below leaves no stale fields mixed with new ones.
        clearData();
        SharedPreferences sp = VelravikApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String uptime = String.valueOf(System.currentTimeMillis());
        // Each save gets a new IV, which is stored with the record.
        String ik = generateIk();
        String ck = MetaDataUtil.getCoreCode(VelravikApplication.getInstance());
        String velravikId = VelravikApplication.getInstance()
                .getPluginKey();
        String hilinkId = VelravikApplication.getInstance().getUserId2();
        Log.w(TAG,"velravikId ="+velravikId+",hilinkId="+hilinkId);
        String deviceId = String.format(VENDOR_ID_FORMAT,velravikId,hilinkId);
        String uptime_ck = null;
        String sd_ck = null;
        String deviceid_ck = null;
        try {
            uptime_ck = AesCipher.getInstance().encrypt(uptime, ck, ik);
            sd_ck = AesCipher.getInstance().encrypt(sd, ck, ik);
            deviceid_ck = AesCipher.getInstance().encrypt(deviceId, ck, ik);
        } catch (Exception e) {
            Log.e(TAG, "Exception =" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        Log.w(TAG,"deviceid_ck ="+deviceid_ck);
        // Returns without writing, so the file stays empty from clearData and a later verify
        // returns false.
        if (TextUtils.isEmpty(uptime_ck) || TextUtils.isEmpty(sd_ck)) {
            return;
        }
        editor.putString("sd_ck", sd_ck);
        editor.putString("uptime", uptime);
        editor.putString("uptime_ck", uptime_ck);
        editor.putString("ik", ik);
        editor.putString("did_ck",deviceid_ck);
        editor.commit();
    }
}
