/*
 * Authenticates a remote media-control request against a device and prepares a raw media source
 * for an alarm. authAndGetDevice2 and authAndGetDevice3 both turn their request parameter into ids
 * and a role, then call authAndGetDeviceInternal, which fetches a session token before the remote
 * device request. getRawDataRepositoryForAlarmMessage chains that authentication into a
 * device-recording source and falls back to a cloud-clip source on any error. disconnect and
 * stopPlayback only reset request state held by the session repository.
 */
package app.usecase;

import app.components.ComponentProvider;
import app.devicerepo.DeviceRepo;
import app.playback.source.RawDataSource;
import app.playback.source.cloud.CloudClipsDataSource;
import app.playback.source.cloud.RecordPlaybackRepo;
import app.repository.SessionRepository;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.privacy.LogRedactor;
import com.garviza.huawei.remote.mediacontrol.MediaControlNotifyMessageParam;
import com.garviza.huawei.remote.mediacontrol.MediaControlParam;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;

import rx.Single;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaPlayUseCase extends UseCase {
    private static final String TAG = "RemoteMediaPlayUseCase";
    private final SessionRepository mediaSession;
    private final DeviceRepo remoteRepository;

    public RemoteMediaPlayUseCase(ComponentProvider environment, final SessionRepository mediaSession, DeviceRepo remoteRepository) {
        super(environment);
        this.remoteRepository = remoteRepository;
        this.mediaSession = mediaSession;
    }

    /**
     * param.getThirdPartyDeviceId() becomes the id used for the token and the descriptor's device
     * id, and param.getDeviceId() becomes the third-party cloud id; like_name is empty.
     */
    public Single<Device> authAndGetDevice2(final String accessToken, final MediaControlParam param) {
        Log.d(TAG, "authAndGetDevice() called with: param = [" + param + "]");
        return authAndGetDeviceInternal(accessToken, param.getThirdPartyDeviceId(), param.getDeviceId(), "", param.getRole());
    }

    /**
     * Here getGarvizaDeviceId() is the primary id and getHiLinkDeviceId() is the third-party cloud
     * id.
     */
    public Single<Device> authAndGetDevice3(final String accessToken, final MediaControlNotifyMessageParam param) {
        Log.d(TAG, "authAndGetDevice() called with: param = [" + param + "]");
        return authAndGetDeviceInternal(accessToken, param.getGarvizaDeviceId(), param.getHiLinkDeviceId(), "", param.getRole());
    }

    /**
     * Builds a one-entry descriptor list marked as main device (1). It then requests a session
     * token for garvizaDeviceId and passes that token, not accessToken, to getDevice2.
     */
    private Single<Device> authAndGetDeviceInternal(String accessToken, String garvizaDeviceId, String thirdPartyDeviceId, String likeName, String role) {
        List<PlugDevInfo> plugDevInfoList = new ArrayList<>(1);
        PlugDevInfo plugDevInfo = new PlugDevInfo();
        plugDevInfo.setDevice_id(garvizaDeviceId);
        plugDevInfo.setLike_name(likeName);
        plugDevInfo.setMain_device(1);
        plugDevInfo.setTrd_cloud_devid(thirdPartyDeviceId);
        plugDevInfo.setTrd_cloud_role(role);
        plugDevInfoList.add(plugDevInfo);
        Log.d(TAG, "authAndGetDevice() called with: info = [" + plugDevInfo + "]");
        return mediaSession.getToken(accessToken, garvizaDeviceId)
                .flatMap(deviceToken -> {
                    return remoteRepository.getDevice2(deviceToken, garvizaDeviceId, plugDevInfoList);
                });
    }

    /**
     * Reports failures through the returned Single and does not throw: parse failures before the
     * stream is built are caught below and returned as Single.error.
     */
    public Single<RawDataSource> getRawDataRepositoryForAlarmMessage(String accessToken, MediaControlNotifyMessageParam alarmNotifyMessage, RawDataSource.DataReceiver dataReceiver) {
        try {
            // время тревоги - последняя часть alarmId после ':'
            String alarmId = alarmNotifyMessage.getAlarmId();
            // The time is the text after the last ':', so "a:b:1234" gives 1234. An id with no ':'
            // is parsed whole, and a non-numeric tail or a null id ends up in the catch.
            String[] split = alarmId.split(":");
            long timeSec = Long.parseLong(split[split.length - 1]);

            String deviceId = alarmNotifyMessage.getGarvizaDeviceId();
            Log.d(TAG, "getRawDataRepositoryForAlarmMessage, access=" + LogRedactor.redact(accessToken) + ", time=" + timeSec + ", param=" + alarmNotifyMessage);

            return authAndGetDevice3(accessToken, alarmNotifyMessage)
                    .onErrorResumeNext(t -> {
                        Log.e(TAG, "getRawDataRepositoryForAlarmMessage, device auth failed", t);
                        return Single.error(t);
                    })
                    .flatMap(dev -> Single.<RawDataSource>just(new RecordPlaybackRepo(dataReceiver)))
                    .flatMap(deviceRecordRepo -> deviceRecordRepo.prepareRawData(deviceId, timeSec, 15 * 12000).toSingleDefault(deviceRecordRepo))
                    .onErrorResumeNext(error -> {
                        Log.e(TAG, "getRawDataRepositoryForAlarmMessage, device record failed, try cloud", error);
                        return Single.<RawDataSource>just(new CloudClipsDataSource(dataReceiver))
                                .flatMap(cloudClipsDataSource -> cloudClipsDataSource.prepareRawData(deviceId, timeSec, 15 * 12000).toSingleDefault(cloudClipsDataSource));
                    })
                    ;
        } catch (Exception e) {
            return Single.error(e);
        }
    }

    public void disconnect() {
        mediaSession.resetRequestFlag();
    }

    /**
     * Delegates the per-device reset to the session repository, keyed by deviceId.
     */
    public void stopPlayback(String deviceId) {
        mediaSession.resetRequestStateByDevice(deviceId);
    }
}
