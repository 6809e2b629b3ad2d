/*
 * Provides the preset-point data layer declared by PspContract.PspModel. Each method builds a
 * device SDK request or an IoT service call, moves delivery to the Android main thread, and maps
 * the reply with one of this package's mapper classes. Preset commands (list, call and set) go to
 * the device's presetPoint command channel and are addressed by channel number. Visit points and
 * snapshot uploads go to the IoT device service and are addressed by device id. uploadPspSnap
 * reads the image file twice, once to hash it and once to Base64-encode it, and returns an error
 * Observable when either read fails.
 */
package com.garviza.video.plugin.c314.fragment.psp.model;

import android.util.Base64;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.util.LogRedactor;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.request.CallPSPRequest;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.request.SetPSPRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import com.garviza.video.plugin.c314.fragment.psp2.PspContract;

public class PspRemoteModel implements PspContract.PspModel {
    /**
     * Package-private so the mapper classes in this package log under the same tag.
     */
    static final String TAG = "g";

    /**
     * Reads the whole file into memory and returns it Base64-encoded. Base64.DEFAULT is used,
     * which inserts line breaks. If opening or reading fails, the error is printed, null is
     * returned and the stream is still closed, so callers never see an exception.
     */
    private static String encodeFileBase64(String filePath) {
        byte[] bytes = new byte[0];
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            bytes = new byte[fileInputStream.available()];
            fileInputStream.read(bytes);
        } catch (IOException e ) {
            e.printStackTrace();
            return null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    public Observable<ArrayList<Psp_PspInfo>> getPspList(Device device, int channelId) {
        Log.d(TAG, "obtainPsPPoint()");
        GetPSPRequest getPSPRequest = new GetPSPRequest();
        getPSPRequest.setCh_no(channelId);
        return Velravik.get().getDeviceSdk().command().presetPoint().getPSP(device.getCmdDeviceInfo(), getPSPRequest).observeOn(AndroidSchedulers.mainThread()).map(new PspListMapper(this));
    }

    @Override
    public Observable<List<VisitPoint>> getVisitPoints(String deviceId) {
        return Velravik.get().getIotDeviceService().getDeviceVisitPoint(deviceId).observeOn(AndroidSchedulers.mainThread()).map(new VisitPointsMapper(this));
    }

    @Override
    public Observable<Boolean> callPsp(Device device, int channelId, int pspId) {
        CallPSPRequest callPSPRequest = new CallPSPRequest();
        callPSPRequest.setCh_no(channelId);
        callPSPRequest.setPsp_id(pspId);
        return Velravik.get().getDeviceSdk().command().presetPoint().callPSP(device.getCmdDeviceInfo(), callPSPRequest).observeOn(AndroidSchedulers.mainThread()).map(new CallPspMapper(this));
    }

    @Override
    public Observable<Object> setPsp(Device device, int channelId, Psp_PspInfo pspInfo, boolean delete, boolean isNull, boolean modItem, String pspName) {
        Log.d(TAG, "setPspPoint, del=" + delete + ", null=" + isNull + ", mod=" + modItem + ", fp=" + LogRedactor.redact(pspName));
        SetPSPRequest setPSPRequest = new SetPSPRequest();
        setPSPRequest.setCh_no(channelId);
        setPSPRequest.setPsp(pspInfo);
        return Velravik.get().getDeviceSdk().command().presetPoint().setPSP(device.getCmdDeviceInfo(), setPSPRequest).observeOn(AndroidSchedulers.mainThread()).map(new SetPspMapper(this));
    }

    @Override
    public Observable<Boolean> setVisitPoints(String deviceId, List<VisitPoint> visitPoints) {
        return Velravik.get().getIotDeviceService().setDeviceVisitPoint(deviceId, visitPoints).observeOn(AndroidSchedulers.mainThread()).map(new SetVisitPointsMapper(this));
    }

    @Override
    public Observable<VisitPoint> uploadPspSnap(String deviceId, Psp_PspInfo pspInfo, String path) {
        String md5 = readFileMd5(new File(path));
        String data = encodeFileBase64(path);
        // readFileMd5 signals failure with an empty string and encodeFileBase64 with null, so both
        // are checked. The IOException reaches subscribers through onError instead of being thrown
        // here.
        if (md5.isEmpty() || data == null) {
            return Observable.error(new IOException("Snapshot file could not be read"));
        }
        return Velravik.get().getIotDeviceService().uploadDevicePositionSnap(deviceId, "" + pspInfo.getPsp_id(), md5, data).observeOn(AndroidSchedulers.mainThread()).map(new UploadSnapMapper(this, pspInfo));
    }

    /**
     * Streams the file through MD5 in 8192-byte chunks and returns the lowercase hex digest: 16
     * bytes become 32 characters. Returns an empty string for a null, missing or non-regular file,
     * or for any failure during hashing.
     */
    private String readFileMd5(File file) {
        MessageDigest messageDigest;
        String sb = "";
        if (file == null || !file.isFile() || !file.exists()) {
            return sb;
        }
        StringBuilder stringBuilder = new StringBuilder();
        FileInputStream fileInputStream = null;
        byte[] buffer = new byte[8192];
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            fileInputStream = new FileInputStream(file);
            while (true) {
                int read = fileInputStream.read(buffer);
                // read returns -1 at end of file. Only the count actually read is fed to the
                // digest, so a short final chunk is hashed correctly.
                if (read == -1) {
                    break;
                }
                messageDigest.update(buffer, 0, read);
            }
            byte[] digest = messageDigest.digest();
            int length = digest.length;
            int i = 0;
            while (i < length) {
                // Masking with 255 turns the signed byte into 0..255. For example, byte -16
                // becomes 240 and prints as "f0" rather than "fffffff0".
                String hexString = Integer.toHexString(digest[i] & 255);
                i++;
                // Pads single-digit values with a zero, e.g. 10 gives "a" and then "0a", so every
                // byte takes exactly two characters.
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                stringBuilder.append(hexString);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }
}
