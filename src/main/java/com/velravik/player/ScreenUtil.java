package com.velravik.player;

/**
 * The screen helpers of DensityUtil, under the name some screens use.
 */
public class ScreenUtil extends DensityUtil {
}
