/*
 * Lists pan-tilt-zoom, preset, cruise and accessory commands, each bound to a fixed integer code
 * that intVal returns. getPTZ maps a code back to its constant and returns null when no constant
 * has that code. translatePtzForFlip remaps movement directions to match how the image is flipped.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum PTZ {
    STOP(100),
    MOVE_UP(101),
    MOVE_DOWN(102),
    MOVE_LEFT(103),
    MOVE_RIGHT(104),
    /**
     * The codes do not follow declaration order: LOCk and UNLOCK sit among the moves with codes
     * 141 and 142.
     */
    LOCk(141),
    UNLOCK(142),
    MOVE_UPLEFT(105),
    MOVE_DOWNLEFT(106),
    MOVE_UPRIGHT(107),
    MOVE_DOWNRIGHT(108),
    IRIS_IN(109),
    IRIS_OUT(110),
    FOCUS_ON(111),
    FOCUS_OUT(112),
    ZOOM_IN(113),
    ZOOM_OUT(114),
    SET_PSP(115),
    CALL_PSP(116),
    DELETE_PSP(117),
    BEGIN_CRUISE_SET(118),
    SET_CRUISE(119),
    END_CRUISE_SET(120),
    CALL_CRUISE(121),
    DELETE_CRUISE(122),
    STOP_CRUISE(123),
    AUTO_SCAN(124),
    RAINBRUSH_START(125),
    RAINBRUSH_STOP(126),
    LIGHT_ON(127),
    LIGHT_OFF(128),
    MAX(129),
    PANORAMA(200);

    private final int num;

    PTZ(int num) {
        this.num = num;
    }

    /**
     * Uses reflection to read every public field, keeps only this type's enum constants, and
     * returns the first one whose code equals value. Example: 113 gives ZOOM_IN, 129 gives MAX,
     * and 0 gives null. An IllegalAccessException is printed and also returns null.
     */
    public static PTZ getPTZ(int value) {
        for (Field field : PTZ.class.getFields()) {
            if ((field.getDeclaringClass() == PTZ.class) && (field.isEnumConstant())) {
                PTZ ptz;
                try {
                    ptz = (PTZ) field.get(null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return null;
                }
                if (ptz.intVal() == value) return ptz;
            }
        }

        return null;
    }

    /**
     * A horizontal flip swaps left and right, a vertical flip swaps up and down, and TURN180 swaps
     * both, so MOVE_UPLEFT becomes MOVE_DOWNRIGHT. All other commands pass through unchanged. So
     * does any flip type not tested here, including null.
     */
    public static PTZ translatePtzForFlip(PTZ ptz, FlipType flipType) {
        if (flipType == FlipType.UPRIGHT) return ptz;
        if (flipType == FlipType.HORIZONTAL) {
            if (ptz == MOVE_LEFT) return MOVE_RIGHT;
            if (ptz == MOVE_RIGHT) return MOVE_LEFT;
            if (ptz == MOVE_DOWNRIGHT) return MOVE_DOWNLEFT;
            if (ptz == MOVE_DOWNLEFT) return MOVE_DOWNRIGHT;
            if (ptz == MOVE_UPRIGHT) return MOVE_UPLEFT;
            if (ptz == MOVE_UPLEFT) return MOVE_UPRIGHT;
            return ptz;
        }
        if (flipType == FlipType.VERTICAL) {
            if (ptz == MOVE_UP) return MOVE_DOWN;
            if (ptz == MOVE_DOWN) return MOVE_UP;
            if (ptz == MOVE_DOWNRIGHT) return MOVE_UPRIGHT;
            if (ptz == MOVE_DOWNLEFT) return MOVE_UPLEFT;
            if (ptz == MOVE_UPRIGHT) return MOVE_DOWNRIGHT;
            if (ptz == MOVE_UPLEFT) return MOVE_DOWNLEFT;
            return ptz;
        }
        if (flipType == FlipType.TURN180) {
            if (ptz == MOVE_LEFT) return MOVE_RIGHT;
            if (ptz == MOVE_RIGHT) return MOVE_LEFT;
            if (ptz == MOVE_UP) return MOVE_DOWN;
            if (ptz == MOVE_DOWN) return MOVE_UP;
            if (ptz == MOVE_DOWNRIGHT) return MOVE_UPLEFT;
            if (ptz == MOVE_DOWNLEFT) return MOVE_UPRIGHT;
            if (ptz == MOVE_UPRIGHT) return MOVE_DOWNLEFT;
            if (ptz == MOVE_UPLEFT) return MOVE_DOWNRIGHT;
            return ptz;
        }
        return ptz;
    }

    public int intVal() {
        return num;
    }
}
