/*
 * Holds the inputs for whether the download icon is enabled, and computes that decision in
 * checkDownEnable. Callers set network, page type, cloud and device flags through setters. Only
 * setEmptyCloud posts an EnableDownloadRunnable to the page's function controller view, so the
 * icon is recomputed on that view's thread. getInstance creates the instance lazily and
 * resetInstance drops it, so the next getInstance starts with default flags.
 */
package com.garviza.video.plugin.download.status;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.specialvideo.IpcVideoFragment2;
import com.zendanor.video.util.FileUtils;
import com.fenravio.libijkplayer.network.NetType2;

/**
 * 下载图标的可用状态，全局单例
 */

public class DownloadIconStatus {


    private static DownloadIconStatus instance;

    // 云录像服务器状态
    private boolean openCloud;
    private boolean haveFreeCloud;
    private String deviceId = "";
    IpcVideoFragment2 devicePage;
    private NetType2 networkType;
    private boolean emptyCloud;
    private boolean emptyEmmc;
    private static final String TAG = "DownIconStatus";
    private int pageType;
    private boolean closeDev;
    private boolean offline;
    private boolean supportDown;

    /**
     * Creates a new instance on the first call and after each resetInstance.
     */
    public static DownloadIconStatus getInstance() {
        if (instance == null) {
            instance = new DownloadIconStatus();
        }
        return instance;
    }

    public void setEmptyEmmc(boolean emptyEmmc) {
        this.emptyEmmc = emptyEmmc;
    }

    public void setHaveFreeCloud(boolean haveFreeCloud) {
        this.haveFreeCloud = haveFreeCloud;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setOpenCloud(boolean openCloud) {
        this.openCloud = openCloud;
    }


    public void setSupportDown(boolean supportDown) {
        Log.e(TAG, "supportDown = " + supportDown);
        this.supportDown = supportDown;
    }

    public static void resetInstance() {
        // Clears the page reference first; if no instance exists, getInstance creates one only to
        // clear it.
        getInstance().setDevicePage(null);
        instance = null;
    }

    public void setDevicePage(IpcVideoFragment2 videoFragment2) {

        this.devicePage = videoFragment2;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNetworkType(NetType2 networkType) {
        this.networkType = networkType;
    }

    public void setEmptyCloud(boolean emptyCloud) {
        Log.e(TAG, "setEmptyCloud emptyCloud = " + emptyCloud);
        this.emptyCloud = emptyCloud;
        // The recomputation is posted only while a page with a binding is attached; otherwise only
        // the flag changes.
        if (this.devicePage != null && this.devicePage.binding != null) {
            this.devicePage.binding.functionControllerView.post(new EnableDownloadRunnable(this));
        }
    }
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setCloseDev(boolean closeDev) {
        this.closeDev = closeDev;
    }

    public boolean checkDownEnable() {
        Log.e(TAG, "CheckDownEnable(),pagetype = " + pageType);
        // A null network type, the state before setNetworkType is called, disables the icon.
        if (networkType == null) {
            return false;
        }
        switch (networkType) {
            case NOME:
                return false;
            case NET_4G:
                // 4G情况下，需要已勾选，或者已弹框提示过
                Log.d(TAG, "FileUtils.getAutoPlay(deviceId) = " + FileUtils.getAutoPlay(deviceId));
                Log.d(TAG, "VelravikApplication.get().getAutoPlayAgreed() = " + VelravikApplication.getInstance().getAutoPlayAgreed());
                // On mobile data the icon needs the device's auto-play setting or the user's agreement.
                if (!FileUtils.getAutoPlay(deviceId) && !VelravikApplication.getInstance().getAutoPlayAgreed()) {
                    return false;
                }
                break;
            default:
                break;
        }
        Log.e(TAG, "CheckDownEnable() NET PASS");
        // Page type 0 needs the cloud open or a free cloud, and a non-empty cloud; e.g. openCloud
        // false, haveFreeCloud true, emptyCloud false gives true.
        if (pageType == 0) {
            Log.e(TAG, "PAGE 0, isOpenCloud = " + openCloud + ",isHaveFreeCloud =" + haveFreeCloud + ",isEmptyCloud =" + emptyCloud);
            if (!openCloud && !haveFreeCloud) {
                return false;
            }
            return !emptyCloud;
        } else  if (pageType == 1) {
            if (!supportDown){
                return false;
            }
            Log.e(TAG, "PAGE 1,isCloseDev =" + closeDev + ",isOffline = " + offline + ", isEmptyEmmc = " + emptyEmmc);
            if (closeDev) {
                return false;
            }
            if (offline) {
                return false;
            }
            return !emptyEmmc;
        }
        // Any page type other than 0 or 1 disables the icon.
        Log.e(TAG, "CheckDownEnable,error param");
        return false;
    }

}
