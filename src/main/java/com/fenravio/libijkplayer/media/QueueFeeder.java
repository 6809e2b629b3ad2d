/*
 * Audio consumer for RecorderHelper. Entries that arrive while the owner's decoder is missing or
 * inactive are discarded, and the recording flag is checked again just before a frame is passed
 * on.
 */
package com.fenravio.libijkplayer.media;

import com.velravik.sdk.device.bean.AvData;

import java.util.concurrent.TimeUnit;

/**
 * Audio loop: runs while RecorderHelper.recording is true and passes each queued entry's data to
 * decoder.recordAudioFrame.
 */
class QueueFeeder implements Runnable {
    final RecorderHelper owner;

    QueueFeeder(RecorderHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (RecorderHelper.recording) {
            if (owner.audioQueue == null)
                continue;

            AvData avDataEntity = null;
            try {
                // Waits at most 500 ms, so the recording flag is rechecked every half second while
                // no audio arrives.
                avDataEntity = owner.audioQueue.poll(500, TimeUnit.MILLISECONDS);
                if (avDataEntity == null) {
                    continue;
                }

                if (owner.decoder == null) {
                    continue;
                }

                if (!owner.decoder.isActive()) {
                    continue;
                }

                if (RecorderHelper.recording) {
                    owner.decoder.recordAudioFrame(avDataEntity.getData());
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
