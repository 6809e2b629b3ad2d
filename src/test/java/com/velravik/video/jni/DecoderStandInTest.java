package com.velravik.video.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.device.util.SoundTouch;
import com.velravik.video.constant.DownLoadResult;
import com.velravik.video.mp4.Mp4Converter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The JNI classes load their stand-in libraries under Robolectric and do their work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecoderStandInTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final byte[] PACKET = {0, 0, 0, 1, 0x26, 0x01, 0x10, 0x20};

    @Test
    public void decodesAPacketToAFrameAndRefusesTheLicence() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(Decoder.nativeCheckAuth(context, "any key"));

        Decoder decoder = new Decoder(context, Decoder.DEFAULT_DECODER_TYPE);
        decoder.setFormat(Decoder.FORMAT_H265);
        assertTrue(decoder.isActive());
        assertFalse(decoder.isFrameReady());
        assertEquals(-1, decoder.getOutputByteSize());

        ByteBuffer in = Decoder.allocDecodeBuffer(PACKET.length);
        in.put(PACKET);
        decoder.consumeNalUnitsFromDirectBuffer(in, PACKET.length, 40L, false);
        assertTrue(decoder.isFrameReady());
        int size = decoder.getOutputByteSize();
        assertEquals(decoder.getWidth() * decoder.getHeight() * 4, size);

        ByteBuffer out = Decoder.allocDecodeBuffer(size);
        assertEquals(size, decoder.decodeFrameToDirectBuffer(out, 0, null, 0));
        // A solid, opaque frame: the first and last pixels are the same.
        byte[] first = new byte[4];
        byte[] last = new byte[4];
        out.get(first);
        out.position(size - 4);
        out.get(last);
        assertArrayEquals(first, last);
        assertEquals((byte) 255, first[3]);
        assertFalse(decoder.isFrameReady());

        Decoder.freeDecodeBuffer(in);
        Decoder.freeDecodeBuffer(out);
        decoder.release();
        assertFalse(decoder.isActive());
    }

    @Test
    public void recordsDecodedFramesAndMuxesPackets() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Decoder decoder = new Decoder(context, Decoder.DEFAULT_DECODER_TYPE);
        File recording = new File(folder.getRoot(), "rec.mp4");
        assertEquals(2, decoder.startRecording(recording.getPath(), 0, 1, 0, 0, 1, Decoder.FORMAT_H265));
        ByteBuffer in = Decoder.allocDecodeBuffer(PACKET.length);
        in.put(PACKET);
        decoder.consumeNalUnitsFromDirectBuffer(in, PACKET.length, 40L, false);
        decoder.stopRecording();
        // One 640x360 YUV 4:2:0 frame came through the record callback.
        assertEquals(640 * 360 * 3 / 2, recording.length());
        decoder.release();

        MuxingRecorder muxer = new MuxingRecorder();
        File muxed = new File(folder.getRoot(), "muxed.mp4");
        assertEquals(1, muxer.writePackets(PACKET, PACKET.length, 0, 640, 360, 0));
        assertEquals(0, muxer.startRecord(muxed.getPath(), Decoder.FORMAT_H265, 640, 360, 0, new byte[]{1, 2}, 2));
        assertEquals(0, muxer.writePackets(PACKET, PACKET.length, 40, 640, 360, 0));
        assertEquals(0, muxer.stopRecord());
        assertEquals(2 + PACKET.length, muxed.length());
    }

    @Test
    public void convertsADownloadedClip() throws Exception {
        File dir = folder.newFolder("clip");
        try (FileOutputStream video = new FileOutputStream(new File(dir, "db_raw_to_mkv_temp.h265"))) {
            video.write(PACKET);
        }
        List<String> saved = new ArrayList<>();
        Mp4Converter.setOnSavedListener(RuntimeEnvironment.getApplication(), saved::add, dir.getPath());
        File output = new File(dir, "clip.mp4");
        assertEquals(DownLoadResult.DOWN_SUCCESS, DownLoadResult.get2(Mp4Converter.convert(output.getPath())));
        assertArrayEquals(PACKET, Files.readAllBytes(output.toPath()));
        assertEquals(output.getPath(), saved.get(0));

        Mp4Converter.setOnSavedListener(RuntimeEnvironment.getApplication(), saved::add, folder.newFolder("empty").getPath());
        assertEquals(DownLoadResult.DOWN_FAIL_COMPOSITE, DownLoadResult.get2(Mp4Converter.convert(output.getPath())));
    }

    @Test
    public void playsWrittenCloudDataAndJoinsRawFiles() throws Exception {
        CloudPlayback playback = new CloudPlayback();
        assertEquals(-1, playback.playByVideoRaw(false, (c, f, t, k, d) -> { }, (t, d) -> { }, 1));
        assertTrue(playback.init(0));
        List<String> events = new ArrayList<>();
        playback.setOnCloudRecordPlaybackStateListener(new OnCloudRecordPlaybackStateListener() {
            @Override
            public void onMillisecondTimeChanged(long timeMillis) {
                events.add("time " + timeMillis);
            }

            @Override
            public void onPlaybackEnd() {
                events.add("end");
            }

            @Override
            public void onPlaybackError() {
                events.add("error");
            }
        });
        // Writes before playback fail, so that the writer retries.
        assertFalse(playback.writeDataBytes("null", 4, 101, PACKET, PACKET.length, true, false));
        assertEquals(0, playback.playByVideoRaw(false,
                (channel, format, ts, key, data) -> events.add("frame " + ts + " " + key + " " + data.length),
                (ts, data) -> events.add("audio"), 1));
        assertTrue(playback.writeDataBytes("null", 4, 101, PACKET, PACKET.length, true, false));
        assertTrue(playback.writeDataBytes("null", 4, 101, PACKET, 4, true, true));
        assertEquals(java.util.Arrays.asList("frame 0 true 8", "time 0", "frame 66 false 4", "time 66", "end"), events);

        File raw = folder.newFile("clip.raw");
        Files.write(raw.toPath(), PACKET);
        assertEquals(-100, playback.writeRawToMkv(new ArrayList<>(), 4, 0, 0, folder.getRoot().getPath()));
        assertEquals(0, playback.writeRawToMkv(java.util.Arrays.asList(raw.getPath(), raw.getPath()), 4, 0, 0, folder.getRoot().getPath()));
        assertEquals(2 * PACKET.length, new File(folder.getRoot(), "db_raw_to_mkv_temp.h265").length());
        playback.stop();
        assertEquals(0, playback.uninit());
    }

    @Test
    public void soundTouchChangesTheTempo() {
        SoundTouch soundTouch = new SoundTouch();
        List<short[]> buffers = new ArrayList<>();
        soundTouch.setOnCallBackBufferListener((numSamples, buffer) -> buffers.add(buffer));
        soundTouch.setTempo(2f);
        soundTouch.toProcessFile(new short[]{1, 2, 3, 4, 5, 6, 7, 8}, 8, 1);
        assertArrayEquals(new short[]{1, 3, 5, 7}, buffers.get(0));
        soundTouch.close();
    }
}
