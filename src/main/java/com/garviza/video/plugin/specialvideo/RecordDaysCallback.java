/*
 * Receives the days that have recordings, then opens the fragment's date picker, whether the load
 * succeeded or failed.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.c314.cloudsd.callback.CloudSdCallback;

import java.util.List;

class RecordDaysCallback implements CloudSdCallback {
  final IpcVideoFragment fragment;

  RecordDaysCallback(IpcVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoaded(List<String> daysList) {
    // A null or empty result leaves the earlier recordDates in place rather than clearing them.
    if (daysList != null && !daysList.isEmpty()) {
      fragment.recordDates = daysList;
    }
    fragment.showDatePicker();
  }

  @Override
  public void onError(Throwable throwable) {
    fragment.showDatePicker();
  }
}
