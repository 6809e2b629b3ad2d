package com.velravik.video.callback;

import com.velravik.player.listener.DownloadListener2;

/**
 * Download progress and outcome, as DownloadListener2 gives them.
 */
public interface DownloadListener extends DownloadListener2 {
}
