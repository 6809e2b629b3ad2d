/*
 * Flattens a tokens result into a stream that emits each CloudSecurityToken in list order, so that
 * each one is mapped on its own downstream. An empty list completes the stream without emitting
 * anything.
 */
package com.velravik.sdk.cloud.download;

import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;

import rx.functions.Func1;
import rx.Observable;

/*
将 GetCloudSecurityTokensResult 展开为 CloudSecurityToken
 */
class CloudTokenMapper implements Func1<GetCloudSecurityTokensResult, Observable<CloudSecurityToken>> {
    CloudRecordDownloadHelper helper;

    CloudTokenMapper(CloudRecordDownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public Observable<CloudSecurityToken> call(GetCloudSecurityTokensResult result) {
        return Observable.from(result.getCloudSecurityTokens());
    }
}
