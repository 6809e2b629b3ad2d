package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import rx.Observable;

/**
 * The platform's account calls: session from a host login, user agreements.
 */
public class AccountService extends ModuleService {

    private static final AccountService INSTANCE = new AccountService();

    public static AccountService getService() {
        return INSTANCE;
    }

    public Observable<ProduceAccessTokenResult> produceAccessToken(int seqNum, AccountType accountType, String code, int a, int b, String appId, String s1, String s2, String deviceId, String version, String versionCode, int thirdMode) {
        PlatformRequest request = new PlatformRequest("ProduceAccessToken", seqNum)
                .put("account_type", accountType.getNum())
                .put("code", code)
                .put("app_id", appId)
                .put("device_id", deviceId)
                .put("version", version)
                .put("third_mode", thirdMode);
        // The session that the host's code buys is the signed-in user: later platform calls carry its access token.
        return new PlatformObservableWrapper<PlatformResponse, ProduceAccessTokenResult>(post(request), request, true) {
        }.doOnResultFunc1(result -> saveAccount(result.getAccessToken(), result.getUser_name(), "", result.getUserId(), true, true,
                result.getAccess_key(), result.getSecret_key(), 6)).get();
    }

    public Observable<PlatformResponse> getUserAgreement(int seqNum, String language) {
        PlatformRequest request = new PlatformRequest("GetUserAgreement", seqNum)
                .put("language", language);
        return post(request);
    }

    public Observable<PlatformResponse> acceptUserAgreement(int seqNum, String version, boolean accepted) {
        PlatformRequest request = new PlatformRequest("AcceptUserAgreement", seqNum)
                .put("version", version)
                .put("accepted", accepted);
        return post(request);
    }

    /**
     * Keeps a pre-authorized account as the signed-in user, in the launcher's order (token, account
     * name, phone, user id, login, remember, ak, sk, ddp); the token is what platform calls carry.
     */
    public static void saveAccount(String token, String accountName, String phone, String userId, boolean login, boolean remember,
                                   String ak, String sk, int ddp) {
        UserCache.getCache().saveUser(userId, accountName, phone, token, login, remember);
    }
}
