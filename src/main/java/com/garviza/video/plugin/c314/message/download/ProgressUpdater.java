/*
 * Turns a finished count into a percentage of the converter's totalCount and pushes it to the
 * fragment.
 */
package com.garviza.video.plugin.c314.message.download;

class ProgressUpdater implements Runnable {
    final RecordingConverter.ConvertCallback owner;
    final int progress;

    ProgressUpdater(RecordingConverter.ConvertCallback owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        // For example, 3 of 4 gives 75; a full count gives 100, which is shown as 99 and left for
        // ConvertTask to raise to 100.
        int pro = (int) (progress * 1.0 / (owner.converter.totalCount * 1.0) * 100);
        if (pro == 100) {
            owner.converter.fragment.setProgress(99);
        } else {
            owner.converter.fragment.setProgress(pro);
        }
        // When the count reaches the total, finishConvert starts, but only if the converter is not
        // already finished.
        if (progress == owner.converter.totalCount  && !owner.converter.finished) {
            owner.converter.finishConvert();
        }
    }
}
