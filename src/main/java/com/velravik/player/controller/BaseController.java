/*
 * Base for the player controllers. It holds the MediaStateListener that subclasses and the
 * callback classes in this package report state changes to. It also looks up the command object
 * and the connection, video and audio dispatchers from the SdkManager singleton on every call. Its
 * static factories build CmdDeviceInfo values that share the device id and type, a NORMAL live
 * type and an empty name and password, and differ only in connect way.
 */
package com.velravik.player.controller;

import androidx.annotation.NonNull;

import com.velravik.player.listener.MediaStateListener;
import com.velravik.sdk.device.AudioDispatcher;
import com.velravik.sdk.device.Command;
import com.velravik.sdk.device.ConnectionDispatcher;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.VideoDispatcher;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.ProductFeature;

import rx.Subscriber;

public class BaseController {

    /**
     * Protected so callback classes in this package read it directly. It must be set before any
     * command is started, because those callbacks call it without checking it first.
     */
    protected MediaStateListener playerListener;

    public void setPlayerListener(MediaStateListener listener) {
        playerListener = listener;
    }

    /**
     * Fetched from SdkManager on each call instead of being cached, so it always follows the
     * instance the manager currently holds.
     */
    protected Command getCommand() {
        return SdkManager.get().command();
    }

    protected ConnectionDispatcher getConnectionDispatcher() {
        return SdkManager.get().cbDispatcher().connectionDispatcher();
    }

    public MediaStateListener getPlayerListener() {
        return this.playerListener;
    }

    protected VideoDispatcher getVideoDispatcher() {
        return SdkManager.get().cbDispatcher().videoDispatcher();
    }

    protected AudioDispatcher getAudioDispatcher() {
        return SdkManager.get().cbDispatcher().audioDispatcher();
    }

    /**
     * Default video connection info, with the same fields that createDeviceInfoWithWay(device,
     * ConnectWay.VIDEO) would set.
     */
    @NonNull
    public static CmdDeviceInfo createDeviceInfo(Device device) {
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(device.getDeviceId());
        info.setDevice_type(device.getDeviceType());
        info.setLive_type(LiveType.NORMAL);
        info.setDevice_name("");
        info.setDevice_pass("");
        info.setConnectWay(ConnectWay.VIDEO);
        return info;
    }

    /**
     * Same fields as createDeviceInfo but with the caller's connect way. The device's id and type
     * are read first, so device must not be null.
     */
    @NonNull
    public static CmdDeviceInfo createDeviceInfoWithWay(Device device, ConnectWay connectWay) {
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(device.getDeviceId());
        info.setDevice_type(device.getDeviceType());
        info.setLive_type(LiveType.NORMAL);
        info.setDevice_name("");
        info.setDevice_pass("");
        info.setConnectWay(connectWay);
        return info;
    }

    /**
     * Picks the connect way for audio. For example, talkMode=true on a product without single
     * connection gives AUDIO, talkMode=true with single connection gives VIDEO, and talkMode=false
     * always gives VIDEO.
     */
    @NonNull
    public static CmdDeviceInfo createDeviceInfoForAudio(Device dnsDevice, boolean talkMode) {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(dnsDevice.getDeviceId());
        cmdDeviceInfo.setDevice_type(dnsDevice.getDeviceType());
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("");
        cmdDeviceInfo.setDevice_pass("");
        if (talkMode) {
            if (ProductFeature.get().isSingleConnection()) {
                // single-connection products keep the video connection
                cmdDeviceInfo.setConnectWay(ConnectWay.VIDEO);
            } else {
                cmdDeviceInfo.setConnectWay(ConnectWay.AUDIO);
            }
        } else {
            cmdDeviceInfo.setConnectWay(ConnectWay.VIDEO);
        }
        return cmdDeviceInfo;
    }


    /**
     * Subscriber base that ignores completion and logs errors through LogUtil. Subclasses supply
     * onNext, and any that override onError must call super to keep that log line.
     */
    public static abstract class LoggingSubscriber<T> extends Subscriber<T> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.e("onResponse onError: " + e.toString());
        }
    }
}
