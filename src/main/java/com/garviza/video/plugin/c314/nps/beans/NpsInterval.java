package com.garviza.video.plugin.c314.nps.beans;

import java.util.List;

/**
 * When the questionnaire is offered: batch holds, in rising order, the days after the device was
 * added at which each batch of the survey opens.
 */
public class NpsInterval {
    private static final long DAY_MILLIS = 24L * 3600 * 1000;

    private String npsId;
    private List<Integer> batch;

    public String getNpsId() {
        return npsId;
    }

    public List<Integer> getBatch() {
        return batch;
    }

    /**
     * The number (1-based) of the latest batch open at currentTime for a device added at
     * createTime (both in milliseconds), or "" before the first batch opens.
     */
    public String getBatchInterval(long currentTime, long createTime) {
        long days = (currentTime - createTime) / DAY_MILLIS;
        String result = "";
        if (batch != null) {
            for (int i = 0; i < batch.size(); i++) {
                if (days >= batch.get(i)) {
                    result = String.valueOf(i + 1);
                }
            }
        }
        return result;
    }
}
