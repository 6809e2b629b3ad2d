/*
 * Table from OnlineType ordinal to the case numbers 1 to 4 for SUSPEND, SLEEP, OFFLINE and OTHER;
 * every other constant reads 0. Each write is guarded, so a constant absent from the enum at run
 * time is skipped.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import com.velravik.sdk.platform.constant.device.OnlineType;

class OnlineTypeSwitchMap {

    static final int[] ONLINE_TYPE_MAPPING;

    static {
        ONLINE_TYPE_MAPPING = new int[OnlineType.values().length];

        try {
            OnlineTypeSwitchMap.ONLINE_TYPE_MAPPING[OnlineType.SUSPEND.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}

        try {
            OnlineTypeSwitchMap.ONLINE_TYPE_MAPPING[OnlineType.SLEEP.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {}

        try {
            OnlineTypeSwitchMap.ONLINE_TYPE_MAPPING[OnlineType.OFFLINE.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {}

        try {
            OnlineTypeSwitchMap.ONLINE_TYPE_MAPPING[OnlineType.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {}

    }
}
