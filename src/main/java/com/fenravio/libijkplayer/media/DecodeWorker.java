/*
 * Video consumer for RecorderHelper: takes entries from the owner's videoQueue, feeds them to the
 * owner's Decoder, decodes each ready picture into pixelBuffer and, while recordType is 1, hands a
 * copy to recordVideoFrame. It keeps no fields besides owner; the decoder, buffers, frame size and
 * frameOffset are owner fields that startRecord and stopRecord also touch. The loop runs only
 * while the static recording flag is set, and every early continue drops the current entry.
 */
package com.fenravio.libijkplayer.media;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.video.jni.Decoder;

class DecodeWorker implements Runnable {
    final RecorderHelper owner;

    DecodeWorker(RecorderHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (RecorderHelper.recording) {

            if (owner.videoQueue == null) {
                continue;
            }

            AvData avDataEntity = null;
            try {
                // take() blocks until an entry arrives, so an idle queue parks the thread here
                // instead of looping.
                avDataEntity = owner.videoQueue.take();
                if (avDataEntity == null) {
                    continue;
                }

                if (owner.decoder == null) {
                    continue;
                }

                // Swaps in a new decoder when the current one reports inactive, so the feed below
                // goes to a new instance.
                if (!owner.decoder.isActive()) {
                    owner.decoder.release();
                    owner.decoder = new Decoder(owner.context, 4);
                    owner.decoder.setFormat(2);
                }

                // ensureBuffer returns a rewound or new direct buffer of at least the entry size
                // (100000 bytes on first use), so put writes the frame from position 0.
                owner.inputBuffer = owner.ensureBuffer(owner.inputBuffer, avDataEntity.getSize(), false);
                owner.inputBuffer.put(avDataEntity.getData());

                // Type 1 frames restart on a fresh Decoder and are fed, at most once per decoder
                // thread, until isFrameReady() is true; otherwise the frame is dropped below.
                if (avDataEntity.getType() == 1) {

                    owner.decoder.release();
                    owner.decoder = new Decoder(owner.context, 4);
                    owner.decoder.setFormat(2);
                    int feeds = 0;
                    while (RecorderHelper.recording && !owner.decoder.isFrameReady() && feeds++ < 4) { // Feed the frame until the decoder has a picture ready
                        owner.decoder.consumeNalUnitsFromDirectBuffer(owner.inputBuffer, avDataEntity.getSize(),
                                avDataEntity.getTime_stamp(), avDataEntity.getKey_frame() == 1);
                    }
                } else {

                    owner.decoder.consumeNalUnitsFromDirectBuffer(owner.inputBuffer, avDataEntity.getSize(),
                            avDataEntity.getTime_stamp(), avDataEntity.getKey_frame() == 1);

                }

                // Nothing decoded yet, so the entry is dropped without touching the output
                // buffers.
                if (!owner.decoder.isFrameReady()) {
                    continue;
                }

                int width = owner.decoder.getWidth();
                int height = owner.decoder.getHeight();

                if (width == -1 || height == -1) {
                    continue;
                }

                // Allocate output buffer.
                if (owner.outputBuffer != null && owner.width == width && owner.height == height) {
                    owner.outputBuffer.rewind();
                } else {
                    // A new frame size frees the old native output buffer, allocates
                    // getOutputByteSize bytes, resets frameOffset and calls changeResolution; a
                    // size of -1 drops the entry.
                    owner.width = width;
                    owner.height = height;
                    int size = owner.decoder.getOutputByteSize();
                    if (size == -1) {
                        continue;
                    }
                    if (owner.outputBuffer != null) {
                        Decoder.freeDecodeBuffer(owner.outputBuffer);
                    }
                    owner.outputBuffer = owner.decoder.allocDecodeBuffer(size);
                    owner.frameOffset = 0;
                    owner.decoder.changeResolution();
                }

                if (owner.pixelBuffer == null || owner.pixelBuffer.capacity() < owner.width * owner.height * 3 / 2) {
                    // Sized at width*height*3/2 bytes and enlarged when the stream grows; for example, 640x480 gives 460800.
                    owner.pixelBuffer = owner.ensureBuffer(owner.pixelBuffer, (owner.width * owner.height * 3 / 2), false);
                }

                // decode frame
                long iRet;
                // Writes the picture into pixelBuffer at offset 0, reading outputBuffer from
                // frameOffset; a result of -1 drops the entry.
                iRet = owner.decoder.decodeFrameToDirectBuffer(owner.outputBuffer, owner.frameOffset, owner.pixelBuffer, 0);
                if (iRet == -1) { // for idx == -1
                    continue;
                }

                // stopRecord may clear the flag while the frame was decoding, so the
                // recordVideoFrame call is skipped once a stop has been requested.
                if (!RecorderHelper.recording) {
                    continue;
                }

                // recordType comes from decoder.startRecording(...) in startRecord. Only type 1 passes pixels
                // on, through a heap copy so that array() works.
                if (owner.recordType == 1) {
                    owner.extraBuffer = owner.ensureBuffer(owner.extraBuffer, owner.pixelBuffer.capacity(), true);
                    owner.extraBuffer.put(owner.pixelBuffer);
                    // put advanced pixelBuffer's position, so it is rewound and the next copy
                    // starts from 0 again.
                    owner.pixelBuffer.rewind();
                    owner.decoder.recordVideoFrame(owner.extraBuffer.array());
                }
            } catch (InterruptedException e) {
                // An interrupted take is only logged; the loop then checks the recording flag
                // again.
                e.printStackTrace();
            }
        }
    }
}
