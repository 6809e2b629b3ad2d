package com.zendanor.video.tos;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps and checks which version of the terms of service the user agreed to for a device.
 */
public interface TermsPresenter {

    /**
     * Answers on resultCallback whether the device's terms are agreed, with the agreed and the
     * current version.
     */
    void checkTermsStatus(@NonNull String deviceId, boolean isOwnerDev, @NonNull TermsResultCallback resultCallback);

    /**
     * Records that the user accepted or declined the given version, and reports it to the cloud.
     */
    void modifyTermsState(@NonNull String deviceId, boolean accept, @NonNull String downloadedVersion);

    /**
     * The agreed version, "current" for an agreement without a version, or null if not agreed.
     */
    @Nullable
    String checkTermsAccepted(@NonNull String deviceId, boolean isOwner);
}
