package com.velravik.player.entity;

/**
 * What the cloud screen learns when SD playback starts.
 */
public class SdPlayInfo {
}
