/*
 * Drives SdkManager's Command against the camera behind libeuc and reads each answer from the
 * returned Observable with toBlocking. Before each test the reporter is initialised, the SDK gets
 * the application context and openSdk must return 0. The tests cover a setting written and read
 * back per device, PTZ moves and an error answer, and live video and audio reaching per-device
 * callbacks. They also cover the server addresses written to euc_servers.conf.
 */
package com.velravik.sdk.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.event.ReportConfig;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.CallPSPRequest;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.PtzPositionRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopAudioRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.PtzPositionResponse;
import com.velravik.sdk.device.util.CmdDeviceInfoFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Commands go through SdkManager's Command to the stand-in camera of libeuc and come back as
 * response objects; streams come back through the SDK's dispatchers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkCommandTest {

    /**
     * Taken from the singleton when the test instance is built, before setUp opens the SDK; each
     * test then uses it after openSdk has run.
     */
    private final Command command = SdkManager.get().command();

    @Before
    public void setUp() {
        PeckerReporter.init(ReportConfig.create().setContext(RuntimeEnvironment.getApplication()));
        SdkManager.get().setContext(RuntimeEnvironment.getApplication());
        // Every test needs openSdk to return 0; any other code fails it before a command is sent.
        assertEquals(0, SdkManager.get().openSdk(RuntimeEnvironment.getApplication()));
    }

    /**
     * Builds the CmdDeviceInfo a command is sent to from a device id alone; different ids reach
     * separate camera state.
     */
    private static CmdDeviceInfo camera(String id) {
        return CmdDeviceInfoFactory.createDeviceInfo(id);
    }

    @Test
    public void settingIsReadBackAsResponse() {
        SetFlipRequest set = new SetFlipRequest();
        set.setCh_no(1);
        set.setFlip_type(FlipType.TURN180);
        assertEquals(0, command.setFlip(camera("cam-flip"), set).toBlocking().single().getCode());

        GetFlipRequest get = new GetFlipRequest();
        get.setCh_no(1);
        GetFlipResponse response = command.getFlip(camera("cam-flip"), get).toBlocking().single();
        assertEquals(FlipType.TURN180, response.getFlip_type());
        // A different device id still reads UPRIGHT, so the flip set for cam-flip is kept for that
        // device only.
        assertEquals(FlipType.UPRIGHT, command.getFlip(camera("cam-other"), get).toBlocking().single().getFlip_type());
    }

    @Test
    public void ptzMovesThePositionAndUnsetPresetIsAnError() {
        // Reads the pan angle before and after one MOVE_RIGHT on channel 1; the move must increase
        // it.
        PtzPositionResponse before = command.ptzPosition(camera("cam-ptz"), new PtzPositionRequest(1)).toBlocking().single();
        PtzCtrlRequest move = new PtzCtrlRequest();
        move.setCh_no(1);
        move.setCode(PTZ.MOVE_RIGHT);
        command.ptzCtrl(camera("cam-ptz"), move).toBlocking().single();
        PtzPositionResponse after = command.ptzPosition(camera("cam-ptz"), new PtzPositionRequest(1)).toBlocking().single();
        assertTrue(after.getPan_angle() > before.getPan_angle());

        CallPSPRequest call = new CallPSPRequest();
        call.setCh_no(1);
        call.setPsp_id(3);
        // materialize turns the error into a notification so its Throwable can be read instead of
        // thrown; for preset 3, which was never set, it is a BaseCmdResponse with code 1.
        Throwable error = command.presetPoint().callPSP(camera("cam-ptz"), call)
                .materialize().toBlocking().single().getThrowable();
        assertTrue(error instanceof BaseCmdResponse);
        assertEquals(1, ((BaseCmdResponse) error).getCode());
    }

    @Test
    public void liveVideoAndDecodedAudioReachTheDispatchers() throws Exception {
        // Bounded at 100; offer drops data once a queue is full instead of blocking the thread
        // that delivers it, and only the first item of each is needed.
        final BlockingQueue<AvData> video = new ArrayBlockingQueue<>(100);
        final BlockingQueue<AvData> audio = new ArrayBlockingQueue<>(100);
        OnVideoDataCallback videoCallback = (tag, devId, type, data) -> video.offer(data);
        OnAudioDataCallback audioCallback = (tag, devId, type, data) -> audio.offer(data);
        // Callbacks are registered by device id before the streams start so the first frames reach
        // the queues.
        SdkManager.get().cbDispatcher().videoDispatcher().register("cam-live", videoCallback);
        SdkManager.get().cbDispatcher().audioDispatcher().register("cam-live", audioCallback);

        StartVideoRequest start = new StartVideoRequest();
        start.setCh_no(1);
        command.startVideo(camera("cam-live"), start).toBlocking().single();
        StartAudioRequest startAudio = new StartAudioRequest();
        startAudio.setCh_no(1);
        command.startAudio(camera("cam-live"), startAudio).toBlocking().single();

        // Waits up to 20 s for the first video frame, which must be H264, then for audio, which
        // arrives decoded as PCM with size 640.
        AvData frame = video.poll(20, TimeUnit.SECONDS);
        assertNotNull(frame);
        assertEquals(DataCode.H264, frame.getData_code());
        AvData sound = audio.poll(20, TimeUnit.SECONDS);
        assertNotNull(sound);
        assertEquals(DataCode.PCM, sound.getData_code());
        assertEquals(640, sound.getSize());

        // Streams are stopped and callbacks removed so the singleton SDK stops delivering to this
        // test's queues.
        command.stopVideo(camera("cam-live"), new StopVideoRequest()).toBlocking().single();
        command.stopAudio(camera("cam-live"), new StopAudioRequest()).toBlocking().single();
        SdkManager.get().cbDispatcher().videoDispatcher().unregister("cam-live", videoCallback);
        SdkManager.get().cbDispatcher().audioDispatcher().unregister("cam-live", audioCallback);
    }

    @Test
    public void sdkKeepsItsServersInTheAppConfFile() throws Exception {
        // The conf callbacks are set up before the servers are set.
        SdkManager.get().initAppConfCallbacks();
        SdkManager.get().setServerIP("video.test", "app.test");
        File file = FilePathUtil.getEucInternalFile(RuntimeEnvironment.getApplication(), "euc_servers.conf");
        // The file holds the video server then the app server, each followed by a newline, read as
        // ASCII.
        assertEquals("video.test\napp.test\n", new String(Files.readAllBytes(file.toPath()), "US-ASCII"));
    }
}
