/*
 * A task that converts the owner's recorded raw files into one mp4 at a new record path. It needs
 * cached codec info for the device. The muxer first writes the raw files using the codec's
 * dimensions, then the native Decoder combines the video, audio and time temp files into
 * recordPath. The outcome goes to the owner's convertCallback: success sets progress to 100 and
 * passes the path, failure calls onFailed. All state is read from and written to
 * RecordingConverter fields.
 */
package com.garviza.video.plugin.c314.message.download;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.codec.info.CodecInfo;
import com.velravik.sdk.cloud.progress.CodecInfoCache;
import com.velravik.video.jni.Decoder;

class ConvertTask implements rx.functions.Action0 {
    final RecordingConverter owner;

    ConvertTask(RecordingConverter owner) {
        this.owner = owner;
    }

    @Override
    public void call() {
        boolean b;
        int res;
        // Stored on the owner so the callbacks and later steps see the same output path.
        owner.recordPath = RecordingConverter.buildRecordPath(VelravikApplication.getInstance().getSerialNumber(), owner.recordFile.getCreateTime(), 1, ".mp4");
        Log.d(RecordingConverter.TAG, "0.filesConvernMkv()  recordPath =  " + owner.recordPath +
                ",deviceId = " + owner.deviceId);
        CodecInfo codecInfo = CodecInfoCache.getInstance().getCodecInfo(owner.deviceId);
        // Without cached codec info, nothing is written and res = -1 makes the task report
        // failure.
        if (codecInfo != null) {
            int w = codecInfo.getWidth();
            int h = codecInfo.getHeight();
            for (int i = 0; i < owner.filesPath.size(); i++) {
                Log.d(RecordingConverter.TAG, "\nfilesPath[" + i + "] = " + owner.filesPath.get(i));
            }
            b = (owner.filesPath.get(0).contains("00000001")) ? true : false;
            String temp = RecordingConverter.generateTempName();
            // Height is passed before width; a negative result skips the native merge.
            res = owner.muxer.writeRawToMkv(owner.filesPath, h, w, owner.offsetFlag, temp);
            Log.d(RecordingConverter.TAG, "2.filesConvernMkv writeRawToMkv()  result =  " + res + ";offsetFlag  = " + owner.offsetFlag);
            if (res >= 0) {
                Log.e(RecordingConverter.TAG, "TEMP_VIDEO_PATH:" + owner.videoTempPath + ",TEMP_AUDIO_PATH:" + owner.audioTempPath + "recordPathP:" + owner.recordPath + "TEMP_TIME_PATH:" + owner.timeTempPath);
                // The result of this native step alone decides between success and failure.
                res = Decoder.filesToMkvOrMp4(owner.videoTempPath, owner.audioTempPath, owner.recordPath, owner.timeTempPath, 1);
                Log.d(RecordingConverter.TAG, "3.filesConvernMkv writeNativeFilesToMkvOrMp4()  result =  " + res);
            } else {
                Log.e(RecordingConverter.TAG, "filesConvernMkv writeRawToMkv result=" + res);
            }
        } else {
            res = -1;
        }
        // With no callback set, the result is dropped and progress is left unchanged.
        if (owner.convertCallback != null) {
            if (res >= 0) {
                owner.fragment.setProgress(100);
                owner.convertCallback.onFinished(owner.recordPath);
            } else {
                owner.convertCallback.onFailed();
            }
        }
    }}
