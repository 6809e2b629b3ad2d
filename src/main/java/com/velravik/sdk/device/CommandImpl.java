/*
 * Adapts the Command interface to a fixed table of device commands. Each method pairs one command
 * class from the cmd package with its request type and the response type the caller should
 * receive. It passes these, with the target CmdDeviceInfo, to a newly created CmdRxHelper and
 * returns that helper's Observable unchanged. No state is kept between calls apart from the
 * preset-point object, so the methods can be used in any order without coordination inside this
 * class. Queries are typed with their own response classes, while most write and control commands
 * share BaseCmdResponse. Two connection methods build their own request and response objects,
 * closeAllConn targets no particular device, and drawPanormic registers a data callback before it
 * sends its command.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.OnPanoramaDataCallback;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.CallPSP;
import com.velravik.sdk.device.service.cmd.CloseAllConn;
import com.velravik.sdk.device.service.cmd.CloseConn;
import com.velravik.sdk.device.service.cmd.CreateConn;
import com.velravik.sdk.device.service.cmd.DeviceReboot;
import com.velravik.sdk.device.service.cmd.DeviceReset;
import com.velravik.sdk.device.service.cmd.DrawPanoramic;
import com.velravik.sdk.device.service.cmd.GetAlarm;
import com.velravik.sdk.device.service.cmd.SetAlarm;
import com.velravik.sdk.device.service.cmd.GetAutoUpdateStatus;
import com.velravik.sdk.device.service.cmd.GetBaseInfo;
import com.velravik.sdk.device.service.cmd.GetConnectionInfo;
import com.velravik.sdk.device.service.cmd.GetDevDirection;
import com.velravik.sdk.device.service.cmd.GetDevStatus;
import com.velravik.sdk.device.service.cmd.GetFlip;
import com.velravik.sdk.device.service.cmd.GetGestureCallStatus;
import com.velravik.sdk.device.service.cmd.GetNetInfo;
import com.velravik.sdk.device.service.cmd.GetPSP;
import com.velravik.sdk.device.service.cmd.GetRecordPeriod;
import com.velravik.sdk.device.service.cmd.GetRecordPlan;
import com.velravik.sdk.device.service.cmd.GetSdcStatus;
import com.velravik.sdk.device.service.cmd.GetSensorMode;
import com.velravik.sdk.device.service.cmd.GetShutdownConf;
import com.velravik.sdk.device.service.cmd.GetVolume;
import com.velravik.sdk.device.service.cmd.GetCruisePlan;
import com.velravik.sdk.device.service.cmd.SetCruisePlan;
import com.velravik.sdk.device.service.cmd.GetCruiseStatus;
import com.velravik.sdk.device.service.cmd.SetCruiseStatus;
import com.velravik.sdk.device.service.cmd.GetSafeGuard;
import com.velravik.sdk.device.service.cmd.SetSafeGuard;
import com.velravik.sdk.device.service.cmd.GetLedStatus;
import com.velravik.sdk.device.service.cmd.SetLedStatus;
import com.velravik.sdk.device.service.cmd.GetIrNight;
import com.velravik.sdk.device.service.cmd.SetIrNight;
import com.velravik.sdk.device.service.cmd.GetMotionTrack;
import com.velravik.sdk.device.service.cmd.SetMotionTrack;
import com.velravik.sdk.device.service.cmd.GetCalibration;
import com.velravik.sdk.device.service.cmd.SetCalibration;
import com.velravik.sdk.device.service.cmd.GetVideoQuality;
import com.velravik.sdk.device.service.cmd.PlayRecord;
import com.velravik.sdk.device.service.cmd.PlayRecordCtrl;
import com.velravik.sdk.device.service.cmd.PtzCtrl;
import com.velravik.sdk.device.service.cmd.PtzPosition;
import com.velravik.sdk.device.service.cmd.RecordList;
import com.velravik.sdk.device.service.cmd.SdFormat;
import com.velravik.sdk.device.service.cmd.SendDanaData;
import com.velravik.sdk.device.service.cmd.SetAutoUpdateStatus;
import com.velravik.sdk.device.service.cmd.SetChan;
import com.velravik.sdk.device.service.cmd.SetChanADV;
import com.velravik.sdk.device.service.cmd.SetDevDirection;
import com.velravik.sdk.device.service.cmd.SetDevStatus;
import com.velravik.sdk.device.service.cmd.SetFlip;
import com.velravik.sdk.device.service.cmd.SetGestureCallStatus;
import com.velravik.sdk.device.service.cmd.SetPSP;
import com.velravik.sdk.device.service.cmd.SetPlayRecordSpeed;
import com.velravik.sdk.device.service.cmd.SetRecordPlan;
import com.velravik.sdk.device.service.cmd.SetSensorMode;
import com.velravik.sdk.device.service.cmd.SetShutdownConf;
import com.velravik.sdk.device.service.cmd.SetVolume;
import com.velravik.sdk.device.service.cmd.SetVideo;
import com.velravik.sdk.device.service.cmd.StartAudio;
import com.velravik.sdk.device.service.cmd.StartRecordDownload;
import com.velravik.sdk.device.service.cmd.StartTalkBack;
import com.velravik.sdk.device.service.cmd.StartVideo;
import com.velravik.sdk.device.service.cmd.StopAudio;
import com.velravik.sdk.device.service.cmd.StopPlayRecord;
import com.velravik.sdk.device.service.cmd.StopRecordDownload;
import com.velravik.sdk.device.service.cmd.StopTalkBack;
import com.velravik.sdk.device.service.cmd.StopVideo;
import com.velravik.sdk.device.service.request.CallPSPRequest;
import com.velravik.sdk.device.service.request.CloseAllConnRequest;
import com.velravik.sdk.device.service.request.CloseConnRequest;
import com.velravik.sdk.device.service.request.CreateConnRequest;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.DrawPanoramicRequest;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.request.GetAutoUpdateStatusRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetConnectionInfoRequest;
import com.velravik.sdk.device.service.request.GetDevDirectionRequest;
import com.velravik.sdk.device.service.request.GetDevStatusRequest;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.GetGestureCallStatusRequest;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.request.GetRecordPeriodRequest;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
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
import com.velravik.sdk.device.service.request.SetSensorModeRequest;
import com.velravik.sdk.device.service.request.SetShutdownConfRequest;
import com.velravik.sdk.device.service.request.SetVolumeRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopAudioRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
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
import com.velravik.sdk.device.service.response.PtzPositionResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.device.util.CmdRxHelper;
import rx.Observable;

/**
 * Package-private, so code outside the package reaches it through the Command interface. Its only
 * field is presetPoint, and the target device travels with every call as a CmdDeviceInfo, so one
 * instance can serve any number of devices.
 */
class CommandImpl implements Command {

    /**
     * The type argument given to CmdRxHelper decides what the returned Observable emits. Here it
     * is plain BaseCmdResponse, so subscribers see only its fields; getConnectionInfo is the
     * method in this class typed with a connection-info response.
     */
    @Override
    public Observable<BaseCmdResponse> createConn(CmdDeviceInfo deviceInfo, CreateConnRequest request) {
        // A new helper is created for each call, so two commands never share a helper instance,
        // even when they target the same device.
        return new CmdRxHelper<BaseCmdResponse>().call(CreateConn.class, deviceInfo, request);
    }

    /**
     * Start is typed with its own StartVideoResponse, unlike stopVideo. The same split appears for
     * audio and talk-back below, where only the start side returns a specific response class.
     */
    @Override
    public Observable<StartVideoResponse> startVideo(CmdDeviceInfo deviceInfo, StartVideoRequest request) {
        return new CmdRxHelper<StartVideoResponse>().call(StartVideo.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> stopVideo(CmdDeviceInfo deviceInfo, StopVideoRequest request) {
        // Takes its own StopVideoRequest and is not tied to an earlier startVideo in this class,
        // so the caller must pair start and stop for a device.
        return new CmdRxHelper<BaseCmdResponse>().call(StopVideo.class, deviceInfo, request);
    }

    /**
     * setChan and setChanAdv differ only in the command class and request type passed to the
     * helper. Both report through BaseCmdResponse.
     */
    @Override
    public Observable<BaseCmdResponse> setChan(CmdDeviceInfo deviceInfo, SetChanRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetChan.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setChanAdv(CmdDeviceInfo deviceInfo, SetChanADVRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetChanADV.class, deviceInfo, request);
    }

    /**
     * Audio follows the video pattern: StartAudioResponse for starting and BaseCmdResponse for
     * stopping.
     */
    @Override
    public Observable<StartAudioResponse> startAudio(CmdDeviceInfo deviceInfo, StartAudioRequest request) {
        return new CmdRxHelper<StartAudioResponse>().call(StartAudio.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> stopAudio(CmdDeviceInfo deviceInfo, StopAudioRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(StopAudio.class, deviceInfo, request);
    }

    /**
     * Talk-back uses the same start/stop shape as audio and video, each direction with its own
     * command and request class.
     */
    @Override
    public Observable<StartTalkBackResponse> startTalkBack(CmdDeviceInfo deviceInfo, StartTalkBackRequest request) {
        return new CmdRxHelper<StartTalkBackResponse>().call(StartTalkBack.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> stopTalkBack(CmdDeviceInfo deviceInfo, StopTalkBackRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(StopTalkBack.class, deviceInfo, request);
    }

    /**
     * Play, stop, control and speed for recorded playback each map to a separate command class and
     * request type. All four report only BaseCmdResponse.
     */
    @Override
    public Observable<BaseCmdResponse> playRecord(CmdDeviceInfo deviceInfo, PlayRecordRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(PlayRecord.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> stopPlayRecord(CmdDeviceInfo deviceInfo, StopPlayRecordRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(StopPlayRecord.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> playRecordCtrl(CmdDeviceInfo deviceInfo, PlayRecordCtrlRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(PlayRecordCtrl.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setPlayRecordSpeed(CmdDeviceInfo deviceInfo, SetPlayRecordSpeedRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetPlayRecordSpeed.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> StartRecordDownload(CmdDeviceInfo deviceInfo, PlayDownloadRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(StartRecordDownload.class, deviceInfo, request);
    }

    /**
     * Takes the same PlayDownloadRequest type as StartRecordDownload and differs only in the
     * command class. Nothing here checks that a download was started first.
     */
    @Override
    public Observable<BaseCmdResponse> StopRecordDownload(CmdDeviceInfo deviceInfo, PlayDownloadRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(StopRecordDownload.class, deviceInfo, request);
    }

    /**
     * Movement command answered with BaseCmdResponse. Reading the current position is the separate
     * ptzPosition command with its own response type.
     */
    @Override
    public Observable<BaseCmdResponse> ptzCtrl(CmdDeviceInfo deviceInfo, PtzCtrlRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(PtzCtrl.class, deviceInfo, request);
    }

    /**
     * Query typed with PtzPositionResponse. It is sent independently of any ptzCtrl call still in
     * flight, so the order of results depends on the helper and the device, not on this class.
     */
    @Override
    public Observable<PtzPositionResponse> ptzPosition(CmdDeviceInfo deviceInfo, PtzPositionRequest request) {
        return new CmdRxHelper<PtzPositionResponse>().call(PtzPosition.class, deviceInfo, request);
    }

    /**
     * From here most settings come as get/set pairs. The getter's Observable carries a specific
     * response class, the setter's carries BaseCmdResponse, and each side sends its own command
     * class.
     */
    @Override
    public Observable<GetFlipResponse> getFlip(CmdDeviceInfo deviceInfo, GetFlipRequest request) {
        return new CmdRxHelper<GetFlipResponse>().call(GetFlip.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setFlip(CmdDeviceInfo deviceInfo, SetFlipRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetFlip.class, deviceInfo, request);
    }

    /**
     * Breaks the setter pattern: the Observable carries a specific SetVideoResponse rather than
     * BaseCmdResponse.
     */
    @Override
    public Observable<SetVideoResponse> setVideo(CmdDeviceInfo deviceInfo, SetVideoRequest request) {
        return new CmdRxHelper<SetVideoResponse>().call(SetVideo.class, deviceInfo, request);
    }

    /**
     * Read-only query with no setter of the same name in this class.
     */
    @Override
    public Observable<GetVideoQualityResponse> getVideoQuality(CmdDeviceInfo deviceInfo, GetVideoQualityRequest request) {
        return new CmdRxHelper<GetVideoQualityResponse>().call(GetVideoQuality.class, deviceInfo, request);
    }

    /**
     * Device status pair: GetDevStatusResponse for reading, BaseCmdResponse for writing.
     */
    @Override
    public Observable<GetDevStatusResponse> getDevStatus(CmdDeviceInfo deviceInfo, GetDevStatusRequest request) {
        return new CmdRxHelper<GetDevStatusResponse>().call(GetDevStatus.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setDevStatus(CmdDeviceInfo deviceInfo, SetDevStatusRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetDevStatus.class, deviceInfo, request);
    }

    /**
     * The method spelling getSenSorMode and setSenSorMode comes from the interface, while the
     * command, request and response classes use SensorMode. A rename must touch the Command
     * interface too.
     */
    @Override
    public Observable<GetSensorModeResponse> getSenSorMode(CmdDeviceInfo deviceInfo, GetSensorModeRequest request) {
        return new CmdRxHelper<GetSensorModeResponse>().call(GetSensorMode.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setSenSorMode(CmdDeviceInfo deviceInfo, SetSensorModeRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetSensorMode.class, deviceInfo, request);
    }

    /**
     * Auto-update status pair, following the getter and setter typing described above.
     */
    @Override
    public Observable<GetAutoUpdateStatusResponse> getAutoUpdateStatus(CmdDeviceInfo deviceInfo, GetAutoUpdateStatusRequest request) {
        return new CmdRxHelper<GetAutoUpdateStatusResponse>().call(GetAutoUpdateStatus.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setAutoUpdateStatus(CmdDeviceInfo deviceInfo, SetAutoUpdateStatusRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetAutoUpdateStatus.class, deviceInfo, request);
    }

    /**
     * Gesture-call status pair; the getter and setter send different command classes.
     */
    @Override
    public Observable<GetGestureCallStatusResponse> getGestureCallStatus(CmdDeviceInfo deviceInfo, GetGestureCallStatusRequest request) {
        return new CmdRxHelper<GetGestureCallStatusResponse>().call(GetGestureCallStatus.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setGestureCallStatus(CmdDeviceInfo deviceInfo, SetGestureCallStatusRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetGestureCallStatus.class, deviceInfo, request);
    }

    /**
     * Shutdown configuration pair, typed GetShutdownConfResponse for reading and BaseCmdResponse
     * for writing.
     */
    @Override
    public Observable<GetShutdownConfResponse> getShutdownConf(CmdDeviceInfo deviceInfo, GetShutdownConfRequest request) {
        return new CmdRxHelper<GetShutdownConfResponse>().call(GetShutdownConf.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setShutdownConf(CmdDeviceInfo deviceInfo, SetShutdownConfRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetShutdownConf.class, deviceInfo, request);
    }

    /**
     * Volume pair, typed GetVolumeResponse and BaseCmdResponse.
     */
    @Override
    public Observable<GetVolumeResponse> getVolume(CmdDeviceInfo deviceInfo, GetVolumeRequest request) {
        return new CmdRxHelper<GetVolumeResponse>().call(GetVolume.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setVolume(CmdDeviceInfo deviceInfo, SetVolumeRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetVolume.class, deviceInfo, request);
    }

    /**
     * Cruise has two independent pairs, plan and status, each with its own command, request and
     * response classes. A change to one is sent separately from the other.
     */
    @Override
    public Observable<GetCruisePlanResponse> getCruisePlan(CmdDeviceInfo deviceInfo, GetCruisePlanRequest request) {
        return new CmdRxHelper<GetCruisePlanResponse>().call(GetCruisePlan.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setCruisePlan(CmdDeviceInfo deviceInfo, SetCruisePlanRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetCruisePlan.class, deviceInfo, request);
    }

    @Override
    public Observable<GetCruiseStatusResponse> getCruiseStatus(CmdDeviceInfo deviceInfo, GetCruiseStatusRequest request) {
        return new CmdRxHelper<GetCruiseStatusResponse>().call(GetCruiseStatus.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setCruiseStatus(CmdDeviceInfo deviceInfo, SetCruiseStatusRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetCruiseStatus.class, deviceInfo, request);
    }

    /**
     * Safe-guard pair with its own request and response classes.
     */
    @Override
    public Observable<GetSafeGuardResponse> getSafeGuard(CmdDeviceInfo deviceInfo, GetSafeGuardRequest request) {
        return new CmdRxHelper<GetSafeGuardResponse>().call(GetSafeGuard.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setSafeGuard(CmdDeviceInfo deviceInfo, SetSafeGuardRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetSafeGuard.class, deviceInfo, request);
    }

    /**
     * LED status pair.
     */
    @Override
    public Observable<GetLedStatusResponse> getLedStatus(CmdDeviceInfo deviceInfo, GetLedStatusRequest request) {
        return new CmdRxHelper<GetLedStatusResponse>().call(GetLedStatus.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setLedStatus(CmdDeviceInfo deviceInfo, SetLedStatusRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetLedStatus.class, deviceInfo, request);
    }

    /**
     * IR night pair.
     */
    @Override
    public Observable<GetIrNightResponse> getIrNight(CmdDeviceInfo deviceInfo, GetIrNightRequest request) {
        return new CmdRxHelper<GetIrNightResponse>().call(GetIrNight.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setIrNight(CmdDeviceInfo deviceInfo, SetIrNightRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetIrNight.class, deviceInfo, request);
    }

    /**
     * Motion-track pair.
     */
    @Override
    public Observable<GetMotionTrackResponse> getMotionTrack(CmdDeviceInfo deviceInfo, GetMotionTrackRequest request) {
        return new CmdRxHelper<GetMotionTrackResponse>().call(GetMotionTrack.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setMotionTrack(CmdDeviceInfo deviceInfo, SetMotionTrackRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetMotionTrack.class, deviceInfo, request);
    }

    /**
     * Calibration pair; the setter returns only BaseCmdResponse, so any values the device settles
     * on must be read back with getCalibration.
     */
    @Override
    public Observable<GetCalibrationResponse> getCalibration(CmdDeviceInfo deviceInfo, GetCalibrationRequest request) {
        return new CmdRxHelper<GetCalibrationResponse>().call(GetCalibration.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setCalibration(CmdDeviceInfo deviceInfo, SetCalibrationRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetCalibration.class, deviceInfo, request);
    }

    /**
     * Record-plan pair, typed GetRecordPlanResponse and BaseCmdResponse.
     */
    @Override
    public Observable<GetRecordPlanResponse> getRecordPlan(CmdDeviceInfo deviceInfo, GetRecordPlanRequest request) {
        return new CmdRxHelper<GetRecordPlanResponse>().call(GetRecordPlan.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setRecordPlan(CmdDeviceInfo deviceInfo, SetRecordPlanRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetRecordPlan.class, deviceInfo, request);
    }

    /**
     * Device-direction pair; it closes the run of get/set settings.
     */
    @Override
    public Observable<GetDevDirectionResponse> getDevDirection(CmdDeviceInfo deviceInfo, GetDevDirectionRequest request) {
        return new CmdRxHelper<GetDevDirectionResponse>().call(GetDevDirection.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setDevDirection(CmdDeviceInfo deviceInfo, SetDevDirectionRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetDevDirection.class, deviceInfo, request);
    }

    /**
     * Starts a run of read-only queries (base info, SD status, record list, record period, net
     * info) with no matching setter. sdFormat is the one write command among them.
     */
    @Override
    public Observable<GetBaseInfoResponse> getBaseInfo(CmdDeviceInfo deviceInfo, GetBaseInfoRequest request) {
        return new CmdRxHelper<GetBaseInfoResponse>().call(GetBaseInfo.class, deviceInfo, request);
    }

    @Override
    public Observable<GetSdcStatusResponse> getSdcStatus(CmdDeviceInfo deviceInfo, GetSdcStatusRequest request) {
        return new CmdRxHelper<GetSdcStatusResponse>().call(GetSdcStatus.class, deviceInfo, request);
    }

    /**
     * Sends one command and reports only BaseCmdResponse. This class adds no confirmation step,
     * just as for deviceReboot and deviceReset.
     */
    @Override
    public Observable<BaseCmdResponse> sdFormat(CmdDeviceInfo deviceInfo, SdFormatRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SdFormat.class, deviceInfo, request);
    }

    /**
     * Query typed with RecordListResponse. The request object is passed through without any field
     * being read or checked here.
     */
    @Override
    public Observable<RecordListResponse> recordList(CmdDeviceInfo deviceInfo, RecordListRequest request) {
        return new CmdRxHelper<RecordListResponse>().call(RecordList.class, deviceInfo, request);
    }

    @Override
    public Observable<GetRecordPeriodResponse> getRecordPeriod(CmdDeviceInfo deviceInfo, GetRecordPeriodRequest request) {
        return new CmdRxHelper<GetRecordPeriodResponse>().call(GetRecordPeriod.class, deviceInfo, request);
    }

    @Override
    public Observable<GetNetInfoResponse> getNetInfo(CmdDeviceInfo deviceInfo, GetNetInfoRequest request) {
        return new CmdRxHelper<GetNetInfoResponse>().call(GetNetInfo.class, deviceInfo, request);
    }

    /**
     * Alarm pair: GetAlarmResponse for reading, BaseCmdResponse for writing.
     */
    @Override
    public Observable<GetAlarmResponse> getAlarm(CmdDeviceInfo deviceInfo, GetAlarmRequest request) {
        return new CmdRxHelper<GetAlarmResponse>().call(GetAlarm.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setAlarm(CmdDeviceInfo deviceInfo, SetAlarmRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SetAlarm.class, deviceInfo, request);
    }

    /**
     * Reboot and reset are single commands with their own request classes. Each is answered with
     * BaseCmdResponse and issued as soon as the helper sends it.
     */
    @Override
    public Observable<BaseCmdResponse> deviceReboot(CmdDeviceInfo deviceInfo, DeviceRebootRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(DeviceReboot.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> deviceReset(CmdDeviceInfo deviceInfo, DeviceResetRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(DeviceReset.class, deviceInfo, request);
    }

    /**
     * Like every method here, it hands the request object to the helper without reading or
     * validating any of its fields.
     */
    @Override
    public Observable<BaseCmdResponse> sendDanaData(CmdDeviceInfo deviceInfo, SendDanaDataRequest request) {
        return new CmdRxHelper<BaseCmdResponse>().call(SendDanaData.class, deviceInfo, request);
    }

    /**
     * Takes only the device. The request comes from the no-argument CloseConnRequest constructor,
     * and a new BaseCmdResponse is passed through the four-argument call overload rather than the
     * three-argument form the other commands use.
     */
    @Override
    public Observable<BaseCmdResponse> closeConn(CmdDeviceInfo deviceInfo) {
        return new CmdRxHelper<BaseCmdResponse>().call(CloseConn.class, deviceInfo, new CloseConnRequest(), new BaseCmdResponse());
    }

    /**
     * Also uses the four-argument overload. Each call constructs its own GetConnectionInfoRequest
     * and GetConnecitonInfoResponse, so separate calls start from separate objects.
     */
    @Override
    public Observable<GetConnecitonInfoResponse> getConnectionInfo(CmdDeviceInfo deviceInfo) {
        return new CmdRxHelper<GetConnecitonInfoResponse>().call(GetConnectionInfo.class, deviceInfo, new GetConnectionInfoRequest(), new GetConnecitonInfoResponse());
    }

    /**
     * Closes the connections to every device.
     */
    @Override
    public Observable<BaseCmdResponse> closeAllConn() {
        // Passes a CmdDeviceInfo from its no-argument constructor because no single device is
        // targeted. The helper receives whatever that default object holds.
        return new CmdRxHelper<BaseCmdResponse>().call(CloseAllConn.class, new CmdDeviceInfo(), new CloseAllConnRequest());
    }

    /**
     * The panorama picture comes back on the extend-data channel of the device.
     */
    @Override
    public Observable<BaseCmdResponse> drawPanormic(CmdDeviceInfo deviceInfo, DrawPanoramicRequest request,
                                                    OnPanoramaDataCallback callback) {
        // The callback is registered under deviceInfo.getDevice_id() before the command is built,
        // so it is in place when the command goes out. Registration happens as soon as
        // drawPanormic is called, whether or not the returned Observable is subscribed. deviceInfo
        // must be non-null, since getDevice_id() is called on it directly.
        SdkManager.get().cbDispatcher().extendDispatcher().register(deviceInfo.getDevice_id(), callback);
        // The Observable is typed BaseCmdResponse, so subscribers see only the command result. The
        // panorama data goes to the callback registered above.
        return new CmdRxHelper<BaseCmdResponse>().call(DrawPanoramic.class, deviceInfo, request);
    }

    /**
     * Returns the single PresetPoint created with this CommandImpl, so repeated calls hand back
     * the same object.
     */
    @Override
    public PresetPoint presetPoint() {
        return presetPoint;
    }

    /**
     * Initialised during construction, even though it is declared after presetPoint(), so
     * presetPoint() never returns null. The anonymous class declares no fields, so sharing it
     * across callers adds no state of its own.
     */
    private final PresetPoint presetPoint = new PresetPoint() {
        // Preset-point commands follow the outer class's pattern: the query is typed with
        // GetPSPResponse, and the set and call commands are typed with BaseCmdResponse.
        @Override
        public Observable<GetPSPResponse> getPSP(CmdDeviceInfo deviceInfo, GetPSPRequest request) {
            return new CmdRxHelper<GetPSPResponse>().call(GetPSP.class, deviceInfo, request);
        }

        // Setting a preset point sends SetPSP with its own request class and reports only
        // BaseCmdResponse.
        @Override
        public Observable<BaseCmdResponse> setPSP(CmdDeviceInfo deviceInfo, SetPSPRequest request) {
            return new CmdRxHelper<BaseCmdResponse>().call(SetPSP.class, deviceInfo, request);
        }

        // Calling a preset point is a separate command class and request type from setPSP, so
        // setting and calling are distinct requests to the device.
        @Override
        public Observable<BaseCmdResponse> callPSP(CmdDeviceInfo deviceInfo, CallPSPRequest request) {
            return new CmdRxHelper<BaseCmdResponse>().call(CallPSP.class, deviceInfo, request);
        }
    };
}
