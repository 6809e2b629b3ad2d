/*
 * Hands out a third-party cloud token, cached for 59 minutes, with one fetch in flight at a time.
 * getToken returns the cached token while valid; otherwise the first caller gets the request
 * chain, which binds the remote service, fetches a code, exchanges it through ThirdLoginApi and
 * stores the result, while later callers queue until it succeeds. requestInFlight is the guard,
 * set by getToken and cleared when the request ends or by the reset methods.
 */
package app.repository;

import app.player.source.StreamUrlResolver;
import app.util.random.RandomSource;

import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.zendanor.video.account.login.ThirdLoginApi;
import com.zendanor.video.crypto.PreAuthHelper;

import rx.schedulers.Schedulers;

import rx.Single;
import rx.SingleSubscriber;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SessionRepository extends RandomSource {
    private static final String TAG = "SessionRepository";
    /**
     * Waiters from getToken; drained and completed with the new token only after a successful
     * request, so if it fails they end by their own 15-second timeout.
     */
    private final ConcurrentLinkedQueue<SingleSubscriber<? super String>> pendingCallbacks;
    private final AtomicBoolean requestInFlight;
    private final StreamUrlResolver remoteSource;
    /**
     * 59 minutes is 3,540,000 ms; tokenUpdatedAt starts at 0, so the first check always fails and
     * a fresh token is requested.
     */
    private static final long TOKEN_VALID_MS = TimeUnit.MINUTES.toMillis(59);
    private volatile String accessToken;
    private volatile long tokenUpdatedAt;
    private String requestPlayerId;


    public SessionRepository(StreamUrlResolver remoteSource) {
        pendingCallbacks = new ConcurrentLinkedQueue<>();
        requestInFlight = new AtomicBoolean(false);
        this.remoteSource = remoteSource;
    }

    private ProduceAccessTokenResult saveLoginResult(ProduceAccessTokenResult result) {
        setThirdCloudToken(result.getTrd_cloud_token());
        // Seven fields joined by the @#,#@ separator, with the constant 6 in third place; the
        // order is the stored format, so reordering changes what saveAuthInfo receives.
        String authInfoStr = result.getAccess_key() + "@#,#@" +
                result.getAccessToken() + "@#,#@" +
                6 + "@#,#@" +
                result.getSecret_key() + "@#,#@" +
                result.getTrd_cloud_token() + "@#,#@" +
                result.getUserId() + "@#,#@" +
                result.getUser_name();
        PreAuthHelper.getInstance().saveAuthInfo(authInfoStr);

        return result;
    }

    private boolean isTokenValid() {
        return UserCache.getCache().getUser().isLogin()
                && !TextUtils.isEmpty(UserCache.getCache().getUser().getUserToken())
                && (System.currentTimeMillis() - tokenUpdatedAt < TOKEN_VALID_MS);
    }

    private String scheduleNotify(String token) {
        // Runs the waiters' onSuccess on a computation worker instead of inside this map step, and
        // passes the token on unchanged.
        Schedulers.computation().createWorker().schedule(() -> notifyOtherDevices(token));
        return token;
    }

    private void notifyOtherDevices(String token) {
        Log.i(TAG, "notifyOtherDevices");
        SingleSubscriber<? super String> sub;
        while ((sub = pendingCallbacks.poll()) != null) {
            sub.onSuccess(token);
        }
    }

    private Single<String> requestToken(String accessId) {
        return remoteSource.resolveStreamInfo(accessId)
                .andThen(remoteSource.resolveUrl(accessId))
                .flatMap(this::getVelravikTokenByHmsCode2)
                .map(this::scheduleNotify)
                .timeout(10L, TimeUnit.SECONDS)
                .doOnUnsubscribe(() -> {
                    Log.i(TAG, "requestToken doOnUnsubscribe <SetRequestTokenFlag> FALSE");
                    requestInFlight.set(false);
                })
                .doOnError(e -> {
                    Log.i(TAG, "requestToken doOnError <SetRequestTokenFlag> FALSE", e);
                    requestInFlight.set(false);
                })
                .doOnSuccess(s -> {
                    Log.i(TAG, "requestToken doOnSuccess <SetRequestTokenFlag> FALSE");
                    requestInFlight.set(false);
                });
    }

    public Single<String> getVelravikTokenByHmsCode2(String hmsCode) {
        Log.d(TAG, "getVelravikTokenByHmsCode() called with: hmsCode = [" + hmsCode + "]");
        int rHashCode = nextAbsInt();
        return new ThirdLoginApi().produceAccessToken(rHashCode, hmsCode)
                .map(this::saveLoginResult)
                .map(ProduceAccessTokenResult::getTrd_cloud_token);
    }

    public void resetRequestStateByDevice(String playerId) {
        // Clears the flag only for the player that started the current request, as recorded by
        // getToken.
        if (TextUtils.equals(playerId, requestPlayerId)) {
            Log.i(TAG, "resetRequestStateByDevice <SetRequestTokenFlag> FALSE playerId=" + playerId);
            requestInFlight.set(false);
        }
    }

    public synchronized void setThirdCloudToken(String token) {
        // An empty or null token is ignored, leaving the previous token and its timestamp in
        // place.
        if (!TextUtils.isEmpty(token)) {
            this.accessToken = token;
            tokenUpdatedAt = System.currentTimeMillis();
            VelravikApplication.getInstance().setLastMessage(token);
        } else {
            Log.d(TAG, "setThirdCloudToken: ");
        }
    }

    public void resetRequestFlag() {
        requestInFlight.set(false);
    }

    public Single<String> getToken(String accessId, String playerId) {
        if (isTokenValid()) {
            Log.d(TAG, "getToken: direct accessToken");
            return Single.just(accessToken);
        } else {
            Log.i(TAG, "getToken: isTokenExpired tokenUpdatedAt=" + tokenUpdatedAt);
            // getAndSet lets exactly one concurrent caller win the flag; the others fall to the
            // waiting branch.
            if (!requestInFlight.getAndSet(true)) {
                Log.i(TAG, "getToken: <SetRequestTokenFlag> TRUE by accessId=" + accessId);
                requestPlayerId = playerId;
                return requestToken(accessId);
            } else {
                Log.d(TAG, "getToken: another request is executing....");
                // Subscribing adds the subscriber to the queue; the timeout fires 15 seconds later
                // if no notify arrived.
                return Single.<String>create(this::enqueueTokenWaiter)
                        .timeout(15, TimeUnit.SECONDS);
            }
        }
    }

    private void enqueueTokenWaiter(SingleSubscriber<? super String> subscriber) {
        pendingCallbacks.add(subscriber);
    }
}
