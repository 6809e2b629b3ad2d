package com.zendanor.video.player.manager.media;

/**
 * Media controls of a video fragment.
 */
public class MediaController {
}
