/*
 * Enum with two fragment-type constants.
 */
package com.garviza.video.plugin.specialvideo;

public enum FragmentType {
    FRAGMENT_TYPE_FOUR,
    FRAGMENT_TYPE_ONE
}
