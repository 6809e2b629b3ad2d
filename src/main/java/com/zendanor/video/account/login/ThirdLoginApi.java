/*
 * Builds a request that trades a sign-in code for an access token through the account service. The
 * plugin's app ID and key are read from the application instance on each call.
 */
package com.zendanor.video.account.login;

import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import app.VelravikApplication;
import rx.Single;

/**
 * Trades the host's (HMS) code for a vendor cloud session.
 */
public class ThirdLoginApi {
    private static final int ACCOUNT_TYPE_HOST = 7;

    /**
     * seq and hmsCode are passed through unchanged; every other argument is the same on every
     * call.
     */
    public Single<ProduceAccessTokenResult> produceAccessToken(int seq, String hmsCode) {
        VelravikApplication app = VelravikApplication.getInstance();
        return AccountService.getService().produceAccessToken(seq, AccountType.getAccoutType(ACCOUNT_TYPE_HOST), hmsCode,
                0, 0, app.getPluginConfigInfo().getHiLinkPluginAppID(), "", "", app.getPluginKey(),
                "1.0.9.8", "100098", ThirdMode.CODE.getType()).toSingle();
    }
}
