package com.velravik.player.controller;

/**
 * The kind of the player's source list, from the class of its items.
 */
public enum SourceType {
    Device,
    Channel,
    MultiChannel,
    Cloud,
    Sd,
    Local
}
