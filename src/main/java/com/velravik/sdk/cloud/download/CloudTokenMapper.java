package com.velravik.sdk.cloud.download;

import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;

import h.d.A;
import h.na;

/*
将 GetCloudSecurityTokensResult 展开为 CloudSecurityToken
 */
class CloudTokenMapper implements A<GetCloudSecurityTokensResult, na<CloudSecurityToken>> {
    CloudRecordDownloadHelper helper;

    CloudTokenMapper(CloudRecordDownloadHelper helper) {
        this.helper = helper;
    }

    /**
     * Only the token list of the result is passed on; the other fields of the result are dropped.
     */
    @Override
    public na<CloudSecurityToken> call(GetCloudSecurityTokensResult result) {
        return na.from(result.getCloudSecurityTokens());
    }
}
