/*
 * Carries a plugin privacy request from a media call, adding only the pluginPrivacy string to the
 * inherited call fields; getAction turns that string into an Action.
 */
package com.garviza.huawei.remote.mediacontrol;

import com.garviza.foundation.logger.Log;

import java.io.Serializable;

public class MediaCallPluginPrivacyParam extends MediaControlParam implements Serializable {

    public enum Action {
        UNKNOWN,
        SIGN,
        UN_SIGN,
        SHOW
    }

    public String pluginPrivacy;

    /**
     * Exact, case-sensitive match; any other non-null text logs an error and gives UNKNOWN, while
     * null throws NullPointerException from the switch.
     */
    public Action getAction() {
        final String param = pluginPrivacy;
        switch (param) {
            case "sign":
                return Action.SIGN;
            case "unsign":
                return Action.UN_SIGN;
            case "show":
                return Action.SHOW;
            default: {
                Log.e("MediaCallPluginPrivacyParam", "unknown param:" + pluginPrivacy);
                return Action.UNKNOWN;
            }
        }
    }

}
