/*
 * Event-bus payload that pairs an event type string with an Integer index, both passed unchanged
 * to EventBusData.
 */
package com.garviza.video.plugin.c314.fragment.event;

import com.zendanor.video.base.beans.EventBusData;

public class PspEventData extends EventBusData<Integer> {

    public PspEventData(String eventType, Integer index) {
        super(eventType, index);
    }

}
