package com.velravik.video.controller;

import android.content.Context;

import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.constant.Category;

import media.video.player.core.render.VideoRenderer;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The player's side of the streams: each renderer is attached to the stream of its device and
 * category, and draws the pictures of its channels. A renderer is known here by its handle.
 */
public class VideoStreamManager {

    private static final VideoStreamManager INSTANCE = new VideoStreamManager();

    private final Map<Long, Attachment> attachments = new ConcurrentHashMap<>();

    public static VideoStreamManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the stream, or joins the one running, and attaches the renderer to it; the renderer
     * starts drawing.
     *
     * @return whether the stream was already running on these channels
     */
    public boolean startStream(Context context, Category category, String deviceId, int[] channels,
                               int sampleRate, int channelNum, int sampleBit, boolean isFish, boolean isDvr,
                               VideoRenderer renderer) {
        Attachment attachment = null;
        if (renderer != null) {
            detach(renderer.getHandle());
            attachment = new Attachment(category, deviceId, renderer);
            attachments.put(renderer.getHandle(), attachment);
            RendererDispatcher.getInstance().notifyRenderer(category, deviceId, renderer);
            renderer.start();
        }
        return VideoController.getInstance().prepare(context, category, deviceId, channels,
                sampleRate, channelNum, sampleBit, isFish, isDvr, attachment);
    }

    /**
     * The renderer stops drawing the stream; the stream itself goes on.
     */
    public void stopStream(Category category, String deviceId, VideoRenderer renderer) {
        if (renderer != null) {
            detach(renderer.getHandle());
        }
    }

    /**
     * Ends the stream of the device and detaches every renderer from it.
     */
    public void releaseStream(Category category, String deviceId) {
        for (Map.Entry<Long, Attachment> entry : attachments.entrySet()) {
            Attachment attachment = entry.getValue();
            if (attachment.category == category && attachment.deviceId.equals(deviceId)) {
                attachments.remove(entry.getKey());
            }
        }
        RendererDispatcher.getInstance().remove(category, deviceId);
        VideoController.getInstance().stop(category, deviceId);
    }

    public void detach(long handle) {
        Attachment attachment = attachments.remove(handle);
        if (attachment != null) {
            RawDataProcessor processor = VideoController.getInstance().getProcessor(attachment.category, attachment.deviceId);
            if (processor != null) {
                processor.removeFrameListener(attachment);
            }
        }
    }

    /**
     * Records the stream that the renderer shows into recordPath.
     */
    public void startRecording(long handle, String recordPath, int recordType) {
        Attachment attachment = attachments.get(handle);
        if (attachment != null) {
            VideoController.getInstance().startRecord(attachment.deviceId, recordPath, attachment.category, recordType);
        }
    }

    public void stopRecording(long handle) {
        Attachment attachment = attachments.get(handle);
        if (attachment != null) {
            VideoController.getInstance().stopRecord(attachment.deviceId, attachment.category);
        }
    }

    /**
     * Draws the pictures of the renderer's channels.
     */
    static class Attachment implements OnFigureOutFrameListener {
        final Category category;
        final String deviceId;
        final VideoRenderer renderer;

        Attachment(Category category, String deviceId, VideoRenderer renderer) {
            this.category = category;
            this.deviceId = deviceId;
            this.renderer = renderer;
        }

        @Override
        public void onFigureOutFrame(String deviceId, int channel, int width, int height, ByteBuffer picture,
                                     long timestamp, int size, int errorCode) {
            int[] channels = renderer.getChannels();
            boolean shown = channels == null || channels.length <= 1;
            for (int i = 0; !shown && i < channels.length; i++) {
                shown = channels[i] == channel;
            }
            if (shown && picture != null) {
                renderer.drawFrame(picture, width, height);
            }
        }
    }
}
