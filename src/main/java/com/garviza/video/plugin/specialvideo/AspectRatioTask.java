/*
 * Runnable that resizes the host fragment's play layout to a 4:3 aspect ratio.
 */
package com.garviza.video.plugin.specialvideo;

/**
 * 设置视频播放纵横比
 */
class AspectRatioTask implements Runnable {

  final IpcVideoFragment2 owner;

  AspectRatioTask(IpcVideoFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // 4f / 3 is float division, giving about 1.333. Integer 4 / 3 would give 1.
    owner.setSize(false, 4f / 3, owner.binding.rlPlayFragment);
  }
}
