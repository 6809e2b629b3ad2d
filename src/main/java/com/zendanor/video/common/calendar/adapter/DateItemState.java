package com.zendanor.video.common.calendar.adapter;

/**
 * A day in the date strip can be picked, is picked, or cannot be picked.
 */
public enum DateItemState {
    SELECTABLE,
    SELECTED,
    DISABLED
}
