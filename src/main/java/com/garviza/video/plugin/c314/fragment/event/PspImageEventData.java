/*
 * Event-bus payload that pairs an event type with a named Bitmap. create fills a PspImageData
 * holder and wraps it. The holder's fields are public and assigned directly, so the receiver gets
 * the same Bitmap reference the sender passed.
 */
package com.garviza.video.plugin.c314.fragment.event;

import android.graphics.Bitmap;

import com.zendanor.video.base.beans.EventBusData;

public class PspImageEventData extends EventBusData<PspImageEventData.PspImageData> {

    public PspImageEventData(String eventType, PspImageData data) {
        super(eventType, data);
    }

    public static PspImageEventData create(String eventType, String name, Bitmap bitmap) {
        PspImageData data = new PspImageData();
        data.bitmap = bitmap;
        data.name = name;
        return new PspImageEventData(eventType, data);
    }

    public static class PspImageData {
        public Bitmap bitmap;
        public String name;
    }
}
