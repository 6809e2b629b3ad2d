/*
 * Maps each NVR channel operation of Command.Nvr onto its command class, passing device info and
 * request through unchanged.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.nvr.NvrAddChannel;
import com.velravik.sdk.device.service.cmd.nvr.NvrDelChannel;
import com.velravik.sdk.device.service.cmd.nvr.NvrGetChannel;
import com.velravik.sdk.device.service.cmd.nvr.NvrGetChannelInfo;
import com.velravik.sdk.device.service.cmd.nvr.NvrSetChannelInfo;
import com.velravik.sdk.device.service.request.NvrAddChannelRequest;
import com.velravik.sdk.device.service.request.NvrDelChannelRequest;
import com.velravik.sdk.device.service.request.NvrGetChannelInfoRequest;
import com.velravik.sdk.device.service.request.NvrGetChannelsRequest;
import com.velravik.sdk.device.service.request.NvrSetChannelInfoRequest;
import com.velravik.sdk.device.service.response.NvrAddChannelResponse;
import com.velravik.sdk.device.service.response.NvrDelChannelResponse;
import com.velravik.sdk.device.service.response.NvrGetChannelInfoResponse;
import com.velravik.sdk.device.service.response.NvrGetChannelsResponse;
import com.velravik.sdk.device.util.CmdRxHelper;

import rx.Observable;

/**
 * Each method builds a new CmdRxHelper and returns the Observable from its call. The add, delete,
 * get-channels and get-info commands have typed responses; set-info passes a new BaseCmdResponse.
 */
class CommandNvrImpl implements Command.Nvr {
    /**
     * Sends NvrAddChannel; the typed overload yields an NvrAddChannelResponse.
     */
    @Override
    public Observable<NvrAddChannelResponse> nvrAddChannel(CmdDeviceInfo deviceInfo,
                                                   NvrAddChannelRequest req) {
        return new CmdRxHelper<NvrAddChannelResponse>()
            .call(NvrAddChannel.class, deviceInfo, req);
    }

    /**
     * Sends NvrDelChannel; the typed overload yields an NvrDelChannelResponse.
     */
    @Override
    public Observable<NvrDelChannelResponse> nvrDelChannel(CmdDeviceInfo deviceInfo,
                                                   NvrDelChannelRequest req) {
        return new CmdRxHelper<NvrDelChannelResponse>()
            .call(NvrDelChannel.class, deviceInfo, req);
    }

    /**
     * Takes an NvrGetChannelsRequest, sends it through the NvrGetChannel command class, and yields
     * an NvrGetChannelsResponse.
     */
    @Override
    public Observable<NvrGetChannelsResponse> nvrGetChannel(CmdDeviceInfo deviceInfo,
                                                    NvrGetChannelsRequest req) {
        return new CmdRxHelper<NvrGetChannelsResponse>()
            .call(NvrGetChannel.class, deviceInfo, req);
    }

    /**
     * Sends NvrGetChannelInfo; the typed overload yields an NvrGetChannelInfoResponse.
     */
    @Override
    public Observable<NvrGetChannelInfoResponse> nvrGetChannelInfo(CmdDeviceInfo deviceInfo,
                                                           NvrGetChannelInfoRequest req) {
        return new CmdRxHelper<NvrGetChannelInfoResponse>()
            .call(NvrGetChannelInfo.class, deviceInfo, req);
    }

    /**
     * This is the only NVR command here without a typed response: a new BaseCmdResponse is passed
     * in, and the result is a plain BaseCmdResponse.
     */
    @Override
    public Observable<BaseCmdResponse> nvrSetChannelInfo(CmdDeviceInfo deviceInfo,
                                                 NvrSetChannelInfoRequest req) {
        return new CmdRxHelper<BaseCmdResponse>()
            .call(NvrSetChannelInfo.class, deviceInfo, req, new BaseCmdResponse());
    }
}
