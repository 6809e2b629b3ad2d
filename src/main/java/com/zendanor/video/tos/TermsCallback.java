package com.zendanor.video.tos;

/**
 * TosPresenterImpl notifies this callback when a recorded agreement can be compared with the
 * current version.
 */
public interface TermsCallback {
  /**
   * callback from {@link TermsPresenter} when the agreed and the current agreement versions are known.
   * @param version agreed version
   * @param defaultVersion current agreement version
   * @param bundle id of the checked device
   */
  void onTermsReady(String version, String defaultVersion, String bundle);
}
