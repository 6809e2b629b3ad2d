/*
 * Receives whether terms are agreed, the agreed version (nullable) and the current version.
 */
package com.zendanor.video.tos;

import androidx.annotation.Nullable;

public interface TermsResultCallback {
  void onResult(boolean agreed, @Nullable String agreedVer, final String defaultVer);
}
