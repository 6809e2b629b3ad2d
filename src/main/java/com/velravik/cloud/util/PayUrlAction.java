package com.velravik.cloud.util;

/**
 * What the pay page asks the app to do when it hands back a return url, by the number in its
 * "app_action" query parameter.
 */
public enum PayUrlAction {
    NORMAL,
    RETURN_APP_IMMEDIATELY,
    MODIFY_BACK_BUTTON_TO_BACK_APP,
    NO_ACTION,
    MODIFY_BACK_BUTTON_TO_RELOAD,
    MODIFY_BACK_NORMAL;

    public static final String PARAM = "app_action";

    /**
     * @return the action with this number, or NORMAL when the number is missing or unknown
     */
    public static PayUrlAction of(String number) {
        try {
            return values()[Integer.parseInt(number)];
        } catch (RuntimeException e) {
            return NORMAL;
        }
    }
}
