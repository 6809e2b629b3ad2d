package com.zendanor.video.settings.configure.irnight;

/**
 * The camera's night vision mode, with the device's value of each; EMPTY is a mode not read yet.
 */
public enum IrNightState {
    AUTO(0),
    ON(1),
    OFF(2),
    EMPTY(-1);

    private final int value;

    IrNightState(int value) {
        this.value = value;
    }

    public int intVal() {
        return value;
    }

    public static IrNightState valueOf(int value) {
        for (IrNightState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return EMPTY;
    }
}
