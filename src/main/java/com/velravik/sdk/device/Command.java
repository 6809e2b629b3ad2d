/*
 * Declares device commands as methods that return rx Observables; no implementation appears here.
 * Almost every method takes a CmdDeviceInfo for the target device plus a request object of its own
 * type. Getters emit a response type of their own, and every setter except setVideo emits only
 * BaseCmdResponse. The nested PresetPoint group is reached through presetPoint(). Flight, Liyun
 * and Nvr are declared here but have no accessor on Command.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.OnPanoramaDataCallback;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.CallPSPRequest;
import com.velravik.sdk.device.service.request.CreateConnRequest;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.DrawPanoramicRequest;
import com.velravik.sdk.device.service.request.FlightCMDRequest;
import com.velravik.sdk.device.service.request.FlightControlRequest;
import com.velravik.sdk.device.service.request.FlightStatusRequest;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.request.GetAutoUpdateStatusRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetDevDirectionRequest;
import com.velravik.sdk.device.service.request.GetDevStatusRequest;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.GetGestureCallStatusRequest;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.request.GetRecordPeriodRequest;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.GetSecKeyRequest;
import com.velravik.sdk.device.service.request.GetSensorModeRequest;
import com.velravik.sdk.device.service.request.GetShutdownConfRequest;
import com.velravik.sdk.device.service.request.GetVolumeRequest;
import com.velravik.sdk.device.service.request.GetCruisePlanRequest;
import com.velravik.sdk.device.service.request.SetCruisePlanRequest;
import com.velravik.sdk.device.service.request.GetCruiseStatusRequest;
import com.velravik.sdk.device.service.request.SetCruiseStatusRequest;
import com.velravik.sdk.device.service.request.GetSafeGuardRequest;
import com.velravik.sdk.device.service.request.SetSafeGuardRequest;
import com.velravik.sdk.device.service.request.GetLedStatusRequest;
import com.velravik.sdk.device.service.request.SetLedStatusRequest;
import com.velravik.sdk.device.service.request.GetIrNightRequest;
import com.velravik.sdk.device.service.request.SetIrNightRequest;
import com.velravik.sdk.device.service.request.GetMotionTrackRequest;
import com.velravik.sdk.device.service.request.SetMotionTrackRequest;
import com.velravik.sdk.device.service.request.GetCalibrationRequest;
import com.velravik.sdk.device.service.request.SetCalibrationRequest;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;
import com.velravik.sdk.device.service.request.GetWayPointRequest;
import com.velravik.sdk.device.service.request.NvrAddChannelRequest;
import com.velravik.sdk.device.service.request.NvrDelChannelRequest;
import com.velravik.sdk.device.service.request.NvrGetChannelInfoRequest;
import com.velravik.sdk.device.service.request.NvrGetChannelsRequest;
import com.velravik.sdk.device.service.request.NvrSetChannelInfoRequest;
import com.velravik.sdk.device.service.request.PlayDownloadRequest;
import com.velravik.sdk.device.service.request.PlayRecordCtrlRequest;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.PtzPositionRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;
import com.velravik.sdk.device.service.request.SetAutoUpdateStatusRequest;
import com.velravik.sdk.device.service.request.SetChanADVRequest;
import com.velravik.sdk.device.service.request.SetChanRequest;
import com.velravik.sdk.device.service.request.SetDevDirectionRequest;
import com.velravik.sdk.device.service.request.SetDevStatusRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetGestureCallStatusRequest;
import com.velravik.sdk.device.service.request.SetPSPRequest;
import com.velravik.sdk.device.service.request.SetPlayRecordSpeedRequest;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.request.SetSecKeyRequest;
import com.velravik.sdk.device.service.request.SetSensorModeRequest;
import com.velravik.sdk.device.service.request.SetShutdownConfRequest;
import com.velravik.sdk.device.service.request.SetVolumeRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.request.SetWayPointRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopAudioRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.FlightStatusResponse;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetAutoUpdateStatusResponse;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetConnecitonInfoResponse;
import com.velravik.sdk.device.service.response.GetDevDirectionResponse;
import com.velravik.sdk.device.service.response.GetDevStatusResponse;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.GetGestureCallStatusResponse;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.device.service.response.GetPSPResponse;
import com.velravik.sdk.device.service.response.GetRecordPeriodResponse;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.device.service.response.GetSecKeyResponse;
import com.velravik.sdk.device.service.response.GetSensorModeResponse;
import com.velravik.sdk.device.service.response.GetShutdownConfResponse;
import com.velravik.sdk.device.service.response.GetVolumeResponse;
import com.velravik.sdk.device.service.response.GetCruisePlanResponse;
import com.velravik.sdk.device.service.response.GetCruiseStatusResponse;
import com.velravik.sdk.device.service.response.GetSafeGuardResponse;
import com.velravik.sdk.device.service.response.GetLedStatusResponse;
import com.velravik.sdk.device.service.response.GetIrNightResponse;
import com.velravik.sdk.device.service.response.GetMotionTrackResponse;
import com.velravik.sdk.device.service.response.GetCalibrationResponse;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;
import com.velravik.sdk.device.service.response.GetWayPointResponse;
import com.velravik.sdk.device.service.response.NvrAddChannelResponse;
import com.velravik.sdk.device.service.response.NvrDelChannelResponse;
import com.velravik.sdk.device.service.response.NvrGetChannelInfoResponse;
import com.velravik.sdk.device.service.response.NvrGetChannelsResponse;
import com.velravik.sdk.device.service.response.PtzPositionResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import rx.Observable;

/**
 * The commands a device answers. Each sends its request to the device when subscribed and emits
 * the device's response, or hands the response to onError when the device answers with an error
 * code.
 */
public interface Command {
    /**
     * Emits only BaseCmdResponse. Its name pairs it with closeConn, which takes no request object.
     */
    Observable<BaseCmdResponse> createConn(CmdDeviceInfo deviceInfo, CreateConnRequest request);
    /**
     * In each of the video, audio and talk-back start/stop pairs, start emits its own response
     * type and stop emits only BaseCmdResponse.
     */
    Observable<StartVideoResponse> startVideo(CmdDeviceInfo deviceInfo, StartVideoRequest request);
    Observable<BaseCmdResponse> stopVideo(CmdDeviceInfo deviceInfo, StopVideoRequest request);
    Observable<BaseCmdResponse> setChan(CmdDeviceInfo deviceInfo, SetChanRequest request);
    Observable<BaseCmdResponse> setChanAdv(CmdDeviceInfo deviceInfo, SetChanADVRequest request);
    Observable<StartAudioResponse> startAudio(CmdDeviceInfo deviceInfo, StartAudioRequest request);
    Observable<BaseCmdResponse> stopAudio(CmdDeviceInfo deviceInfo, StopAudioRequest request);
    Observable<StartTalkBackResponse> startTalkBack(CmdDeviceInfo deviceInfo, StartTalkBackRequest request);
    Observable<BaseCmdResponse> stopTalkBack(CmdDeviceInfo deviceInfo, StopTalkBackRequest request);
    /**
     * All four record-playback methods emit only BaseCmdResponse, so nothing beyond the base
     * response reaches the caller.
     */
    Observable<BaseCmdResponse> playRecord(CmdDeviceInfo deviceInfo, PlayRecordRequest request);
    Observable<BaseCmdResponse> stopPlayRecord(CmdDeviceInfo deviceInfo, StopPlayRecordRequest request);
    Observable<BaseCmdResponse> playRecordCtrl(CmdDeviceInfo deviceInfo, PlayRecordCtrlRequest request);
    Observable<BaseCmdResponse> setPlayRecordSpeed(CmdDeviceInfo deviceInfo, SetPlayRecordSpeedRequest request);
    /**
     * StartRecordDownload and StopRecordDownload take the same PlayDownloadRequest type.
     */
    Observable<BaseCmdResponse> StartRecordDownload(CmdDeviceInfo deviceInfo, PlayDownloadRequest request);
    Observable<BaseCmdResponse> StopRecordDownload(CmdDeviceInfo deviceInfo, PlayDownloadRequest request);
    /**
     * ptzCtrl emits only the base response, while ptzPosition below emits its own
     * PtzPositionResponse.
     */
    Observable<BaseCmdResponse> ptzCtrl(CmdDeviceInfo deviceInfo, PtzCtrlRequest request);
    Observable<PtzPositionResponse> ptzPosition(CmdDeviceInfo deviceInfo, PtzPositionRequest request);
    Observable<GetFlipResponse> getFlip(CmdDeviceInfo deviceInfo, GetFlipRequest request);
    Observable<BaseCmdResponse> setFlip(CmdDeviceInfo deviceInfo, SetFlipRequest request);
    /**
     * The only setter here whose Observable is typed with its own response class rather than
     * BaseCmdResponse.
     */
    Observable<SetVideoResponse> setVideo(CmdDeviceInfo deviceInfo, SetVideoRequest request);
    /**
     * No setter named for video quality is declared in Command or its nested groups.
     */
    Observable<GetVideoQualityResponse> getVideoQuality(CmdDeviceInfo deviceInfo, GetVideoQualityRequest request);
    Observable<GetDevStatusResponse> getDevStatus(CmdDeviceInfo deviceInfo, GetDevStatusRequest request);
    Observable<BaseCmdResponse> setDevStatus(CmdDeviceInfo deviceInfo, SetDevStatusRequest request);
    /**
     * Both sensor-mode methods keep the name spelling getSenSorMode and setSenSorMode, while their
     * request and response types are spelled SensorMode.
     */
    Observable<GetSensorModeResponse> getSenSorMode(CmdDeviceInfo deviceInfo, GetSensorModeRequest request);
    Observable<BaseCmdResponse> setSenSorMode(CmdDeviceInfo deviceInfo, SetSensorModeRequest request);
    Observable<GetAutoUpdateStatusResponse> getAutoUpdateStatus(CmdDeviceInfo deviceInfo, GetAutoUpdateStatusRequest request);
    Observable<BaseCmdResponse> setAutoUpdateStatus(CmdDeviceInfo deviceInfo, SetAutoUpdateStatusRequest request);
    Observable<GetGestureCallStatusResponse> getGestureCallStatus(CmdDeviceInfo deviceInfo, GetGestureCallStatusRequest request);
    Observable<BaseCmdResponse> setGestureCallStatus(CmdDeviceInfo deviceInfo, SetGestureCallStatusRequest request);
    Observable<GetShutdownConfResponse> getShutdownConf(CmdDeviceInfo deviceInfo, GetShutdownConfRequest request);
    Observable<BaseCmdResponse> setShutdownConf(CmdDeviceInfo deviceInfo, SetShutdownConfRequest request);
    Observable<GetVolumeResponse> getVolume(CmdDeviceInfo deviceInfo, GetVolumeRequest request);
    Observable<BaseCmdResponse> setVolume(CmdDeviceInfo deviceInfo, SetVolumeRequest request);
    /**
     * From the cruise plan through calibration, each setting is a get/set pair: get emits its own
     * response and set emits BaseCmdResponse.
     */
    Observable<GetCruisePlanResponse> getCruisePlan(CmdDeviceInfo deviceInfo, GetCruisePlanRequest request);
    Observable<BaseCmdResponse> setCruisePlan(CmdDeviceInfo deviceInfo, SetCruisePlanRequest request);
    Observable<GetCruiseStatusResponse> getCruiseStatus(CmdDeviceInfo deviceInfo, GetCruiseStatusRequest request);
    Observable<BaseCmdResponse> setCruiseStatus(CmdDeviceInfo deviceInfo, SetCruiseStatusRequest request);
    Observable<GetSafeGuardResponse> getSafeGuard(CmdDeviceInfo deviceInfo, GetSafeGuardRequest request);
    Observable<BaseCmdResponse> setSafeGuard(CmdDeviceInfo deviceInfo, SetSafeGuardRequest request);
    Observable<GetLedStatusResponse> getLedStatus(CmdDeviceInfo deviceInfo, GetLedStatusRequest request);
    Observable<BaseCmdResponse> setLedStatus(CmdDeviceInfo deviceInfo, SetLedStatusRequest request);
    Observable<GetIrNightResponse> getIrNight(CmdDeviceInfo deviceInfo, GetIrNightRequest request);
    Observable<BaseCmdResponse> setIrNight(CmdDeviceInfo deviceInfo, SetIrNightRequest request);
    Observable<GetMotionTrackResponse> getMotionTrack(CmdDeviceInfo deviceInfo, GetMotionTrackRequest request);
    Observable<BaseCmdResponse> setMotionTrack(CmdDeviceInfo deviceInfo, SetMotionTrackRequest request);
    Observable<GetCalibrationResponse> getCalibration(CmdDeviceInfo deviceInfo, GetCalibrationRequest request);
    Observable<BaseCmdResponse> setCalibration(CmdDeviceInfo deviceInfo, SetCalibrationRequest request);
    /**
     * The record plan and device direction follow the same get/set pattern.
     */
    Observable<GetRecordPlanResponse> getRecordPlan(CmdDeviceInfo deviceInfo, GetRecordPlanRequest request);
    Observable<BaseCmdResponse> setRecordPlan(CmdDeviceInfo deviceInfo, SetRecordPlanRequest request);
    Observable<GetDevDirectionResponse> getDevDirection(CmdDeviceInfo deviceInfo, GetDevDirectionRequest request);
    Observable<BaseCmdResponse> setDevDirection(CmdDeviceInfo deviceInfo, SetDevDirectionRequest request);
    /**
     * Base info, SD card status, record list, record period and network info are read-only here:
     * no matching setters are declared.
     */
    Observable<GetBaseInfoResponse> getBaseInfo(CmdDeviceInfo deviceInfo, GetBaseInfoRequest request);
    Observable<GetSdcStatusResponse> getSdcStatus(CmdDeviceInfo deviceInfo, GetSdcStatusRequest request);
    /**
     * Emits only BaseCmdResponse, like the other commands that change device state without
     * returning data.
     */
    Observable<BaseCmdResponse> sdFormat(CmdDeviceInfo deviceInfo, SdFormatRequest request);
    Observable<RecordListResponse> recordList(CmdDeviceInfo deviceInfo, RecordListRequest request);
    Observable<GetRecordPeriodResponse> getRecordPeriod(CmdDeviceInfo deviceInfo, GetRecordPeriodRequest request);
    Observable<GetNetInfoResponse> getNetInfo(CmdDeviceInfo deviceInfo, GetNetInfoRequest request);
    Observable<GetAlarmResponse> getAlarm(CmdDeviceInfo deviceInfo, GetAlarmRequest request);

    /**
     * setAlarm pairs with getAlarm above and, like the other setters, emits only BaseCmdResponse.
     */
    Observable<BaseCmdResponse> setAlarm(CmdDeviceInfo deviceInfo, SetAlarmRequest request);
    /**
     * Reboot, reset and sendDanaData each emit only BaseCmdResponse.
     */
    Observable<BaseCmdResponse> deviceReboot(CmdDeviceInfo deviceInfo, DeviceRebootRequest request);
    Observable<BaseCmdResponse> deviceReset(CmdDeviceInfo deviceInfo, DeviceResetRequest request);
    Observable<BaseCmdResponse> sendDanaData(CmdDeviceInfo deviceInfo, SendDanaDataRequest request);
    /**
     * closeConn and getConnectionInfo take only the device info, with no request object.
     * closeAllConn takes no arguments at all.
     */
    Observable<BaseCmdResponse> closeConn(CmdDeviceInfo deviceInfo);
    Observable<GetConnecitonInfoResponse> getConnectionInfo(CmdDeviceInfo deviceInfo);
    Observable<BaseCmdResponse> closeAllConn();
    /**
     * The only method that takes a callback. Its Observable is typed BaseCmdResponse, so the
     * callback is the other channel its signature offers.
     */
    Observable<BaseCmdResponse> drawPanormic(CmdDeviceInfo deviceInfo, DrawPanoramicRequest request, OnPanoramaDataCallback callback);
    /**
     * The only nested command group that has an accessor on Command.
     */
    PresetPoint presetPoint();

    /**
     * getPSP emits its own response; setPSP and callPSP emit only BaseCmdResponse.
     */
    interface PresetPoint {
        Observable<GetPSPResponse> getPSP(CmdDeviceInfo deviceInfo, GetPSPRequest request);
        Observable<BaseCmdResponse> setPSP(CmdDeviceInfo deviceInfo, SetPSPRequest request);
        Observable<BaseCmdResponse> callPSP(CmdDeviceInfo deviceInfo, CallPSPRequest request);
    }

    /**
     * Only flightStatus and getWayPoint emit their own response types; the other three emit
     * BaseCmdResponse.
     */
    interface Flight {
        Observable<BaseCmdResponse> flightCMD(CmdDeviceInfo deviceInfo, FlightCMDRequest request);
        Observable<BaseCmdResponse> flightControl(CmdDeviceInfo deviceInfo, FlightControlRequest request);
        Observable<FlightStatusResponse> flightStatus(CmdDeviceInfo deviceInfo, FlightStatusRequest request);
        Observable<GetWayPointResponse> getWayPoint(CmdDeviceInfo deviceInfo, GetWayPointRequest request);
        Observable<BaseCmdResponse> setWayPoint(CmdDeviceInfo deviceInfo, SetWayPointRequest request);
    }

    /**
     * getSecKey emits its own response; setSecKey emits only BaseCmdResponse.
     */
    interface Liyun {
        Observable<GetSecKeyResponse> getSecKey(CmdDeviceInfo deviceInfo, GetSecKeyRequest request);
        Observable<BaseCmdResponse> setSecKey(CmdDeviceInfo deviceInfo, SetSecKeyRequest request);
    }

    /**
     * Four of the five NVR methods emit their own response types; nvrSetChannelInfo emits only
     * BaseCmdResponse. nvrGetChannel takes NvrGetChannelsRequest.
     */
    interface Nvr {
        Observable<NvrAddChannelResponse> nvrAddChannel(CmdDeviceInfo deviceInfo, NvrAddChannelRequest request);
        Observable<NvrDelChannelResponse> nvrDelChannel(CmdDeviceInfo deviceInfo, NvrDelChannelRequest request);
        Observable<NvrGetChannelsResponse> nvrGetChannel(CmdDeviceInfo deviceInfo, NvrGetChannelsRequest request);
        Observable<NvrGetChannelInfoResponse> nvrGetChannelInfo(CmdDeviceInfo deviceInfo, NvrGetChannelInfoRequest request);
        Observable<BaseCmdResponse> nvrSetChannelInfo(CmdDeviceInfo deviceInfo, NvrSetChannelInfoRequest request);
    }
}
