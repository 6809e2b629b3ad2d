/*
 * Decides whether a device's terms are agreed, and keeps each choice stored locally and reported
 * to the account service. checkTermsStatus asks checkTermsAccepted, which reads the per-device
 * record from TosStatusHelper and falls back to the owner or share-device flags. It then answers
 * through the caller's TermsResultCallback and may later call the shared TermsCallback with both
 * versions. The static cachedVersion, shared by all instances, decides whether a getUserAgreement
 * request is needed. modifyTermsState writes the choice through TosStatusHelper first and then
 * sends it with acceptUserAgreement.
 */
package com.zendanor.video.tos;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.foundation.mask.LogRedactor;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.android.schedulers.AndroidSchedulers;

public class TosPresenterImpl implements TermsPresenter {
  private static final String TAG = "TOSPresenterImpl";

  @NonNull
  final TermsCallback callback;

  /**
   * Marker returned by checkTermsAccepted when only the older owner or share-device flag shows
   * agreement, so no concrete version is known.
   */
  public static final String CURRENT_VERSION = "current";

  public TosPresenterImpl(@NonNull TermsCallback callback) {
    this.callback = callback;
  }

  @Override
  public void checkTermsStatus(@NonNull final String deviceId, boolean isOwnerDev,
                               @NonNull final TermsResultCallback resultCallback) {

    // Three outcomes follow: null (not agreed), the CURRENT_VERSION marker, or a stored version
    // string.
    final String agreedVersion = checkTermsAccepted(deviceId, isOwnerDev);

    if (agreedVersion == null) {
      Log.d(TAG, "checkTermsStatus, not agreed");
      if (cachedVersion != null) {
        Log.d(TAG, "checkTermsStatus, cached version=" + cachedVersion);
        // Answers synchronously, before checkTermsStatus returns.
        resultCallback.onResult(false, null, cachedVersion);
      } else {
        // not agreed and no cached current version, fetch it from the service
        AccountService.getService().getUserAgreement(1004, "zh-Hans")
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2)
                .subscribe(new TermsFetchAction(this, resultCallback),
                        new TermsFetchError(this, resultCallback));
      }
      return;
    }

    // Legacy agreement: the caller is told at once that the terms are agreed. With no cached
    // version it gets the marker as both versions, e.g. onResult(true, "current", "current"), and
    // the request below runs afterwards.
    if (CURRENT_VERSION.equals(agreedVersion)) {
      Log.d(TAG, "checkTermsStatus, legacy compat, agreed version=" + agreedVersion);
      if (cachedVersion != null) {
        Log.d(TAG, "checkTermsStatus, cached version=" + cachedVersion);
        resultCallback.onResult(true, cachedVersion, cachedVersion);
      } else {
        resultCallback.onResult(true, agreedVersion, agreedVersion);

        // fetch the current version from the service
        AccountService.getService().getUserAgreement(1005, "zh-Hans")
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2)
                .subscribe(new LegacyFetchAction(this, deviceId), new LegacyFetchError(this));
      }
     } else {
      Log.d(TAG, "checkTermsStatus, agreed version=" + agreedVersion);
      // The caller hears about an agreed concrete version synchronously; the comparison with the
      // current version comes later through callback.onTermsReady.
      resultCallback.onResult(true, agreedVersion, agreedVersion);
      if (!TextUtils.isEmpty(cachedVersion)) {
        Log.d(TAG, "checkTermsStatus, sCurrentVersion cached=" + cachedVersion);
          // Posting to the main looper delays onTermsReady until after this call returns, so
          // onResult is delivered first. Only a non-empty cache counts here, while the branches
          // above accept any non-null value.
          new Handler(Looper.getMainLooper()).post(() -> callback.onTermsReady(agreedVersion, cachedVersion, deviceId));
        } else {
          fetchUserAgreement(agreedVersion, deviceId);
      }
    }

  }

    /**
     * Requests the current agreement without a retry step and passes agreedVersion and deviceId to
     * both subscriber objects.
     */
    private void fetchUserAgreement(@Nullable final String agreedVersion, @NonNull final String deviceId) {
      AccountService.getService().getUserAgreement(1001, "zh-Hans")
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AgreementFetchSuccess(this, agreedVersion, deviceId),
          new AgreementFetchFailure(this, agreedVersion, deviceId));
    }

    /**
     * Fallback for devices with no per-device record: owners use the single owner flag, and
     * everyone else uses the share-device entry keyed by deviceId.
     */
    private boolean checkLegacyAgreement(@NonNull String deviceId, boolean isOwner) {
    if (isOwner) {
      return TosStatusHelper.isOwnerAgreed();
    }

    return TosStatusHelper.isShareDeviceAgreed(deviceId);
  }

  @Override
  public void modifyTermsState(@NonNull String deviceId, boolean accept, @NonNull String downloadedVersion) {
    // Replaces the legacy marker with the cached version when one is known, so "current" is
    // written only while nothing is cached; e.g. "current" with a cached "5" stores and reports
    // "5".
    if (cachedVersion != null && TextUtils.equals(downloadedVersion, CURRENT_VERSION)) {
      downloadedVersion = cachedVersion;
    }
    Log.save(TAG, "modifyTermsState, f=" + accept + ", v=" + downloadedVersion);

    // Local state is written before the network report, so later checkTermsAccepted calls see the
    // choice whatever the report's outcome.
    TosStatusHelper.modifyDeviceTerms(deviceId, accept, downloadedVersion);

    reportAgreementState(deviceId, accept, downloadedVersion);
  }

  @Nullable
  @Override
  public String checkTermsAccepted(@NonNull String deviceId, boolean isOwner) {
    final DeviceTermsRecord recordedStatus = TosStatusHelper.getDeviceTermsObj(deviceId);
    if (recordedStatus != null) {
      Log.d(TAG, "checkTermsAccepted, ver=" + recordedStatus.version +
        ", flag=" + recordedStatus.agreed);
      // A stored record decides alone, even a declined one, and the legacy flags are not consulted
      // once it exists. An agreed record with no saved version also yields null.
      return recordedStatus.agreed ? recordedStatus.version : null;
    }

    // do legacy check for owner/share-device specific logic
    final boolean needAccept4Version = checkLegacyAgreement(deviceId, isOwner);
    // Legacy agreement carries no version, hence the marker.
    if (needAccept4Version) {
      Log.save(TAG, "checkTermsAccepted, obj==null, legacy check passed");
      return CURRENT_VERSION;
    } else {
      Log.save(TAG, "checkTermsAccepted, obj==null, need agree latest version");
      return null;
    }
  }


  private void reportAgreementState(String deviceId, boolean accepted, String downloadedVersion) {
    Log.save(TAG, "reportUserAgreementState, d=" + LogRedactor.mask(deviceId) +
        ", f=" + accepted + ", v=" + downloadedVersion);
    // The account service receives the same version that was just stored locally.
    AccountService.getService().acceptUserAgreement(1002, downloadedVersion, accepted)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AcceptSuccess(this), new AcceptFailure(this));
  }

  /**
   * Static and volatile so every instance and thread reads the latest value; this class only reads
   * it, and null means no current version is known.
   */
  static volatile String cachedVersion;
}
