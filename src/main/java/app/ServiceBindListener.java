/*
 * Handles the host's answer to a service bind during re-login: a successful bind asks
 * SmarthomeManager2 for an HMS code, login hands that code to SessionRepository for a token, and
 * the failure and success paths each count down the latch that the waiting caller holds. The
 * caller reads app.loginSuccess once the latch opens, so the flag has to be written before
 * countDown.
 */
package app;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

import app.repository.SessionRepository;

import java.util.concurrent.CountDownLatch;

/**
 * Re-login after the host service is bound: gets a new HMS code, trades it for a cloud token and
 * releases the waiting reLogin() with the result in loginSuccess.
 */
class ServiceBindListener implements ICallback {
    private static final String TAG = "PluginVelravikApp";
    private final VelravikApplication app;
    private final String appSecret;
    /**
     * Owned by the caller, which waits on it; this class only counts it down.
     */
    private final CountDownLatch latch;

    ServiceBindListener(VelravikApplication app, String appSecret, CountDownLatch latch) {
        this.app = app;
        this.appSecret = appSecret;
        this.latch = latch;
    }

    @Override
    public void onFailure(int code, String msg, String response) {
        Log.save(TAG, "reLogin, bindService failed, code=" + code + ", msg=" + msg);
        latch.countDown();
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        SmarthomeManager2.getInstance(appSecret)
                .getHmsCode(app.getPluginConfigInfo().getHiLinkPluginAppID())
                .subscribe(this::login, this::fail);
    }

    private void login(String hmsCode) {
        // Cancels any earlier pending login before its field is overwritten with this
        // subscription.
        app.cancelPendingLogin();
        app.loginSubscription = app.getScreenComponents().getInstance(SessionRepository.class)
                .getVelravikTokenByHmsCode2(hmsCode)
                .subscribe(token -> {
                    // Written before countDown so the thread released by the latch sees true.
                    app.loginSuccess = true;
                    latch.countDown();
                }, this::fail);
    }

    /**
     * Shared error path for both the HMS-code request and the token request.
     */
    private void fail(Throwable e) {
        Log.save(TAG, "reLogin, failed: " + e);
        latch.countDown();
    }
}
