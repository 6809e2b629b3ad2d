/*
 * Implements StreamUrlResolver on top of SmarthomeManager2, picking the manager instance by
 * accessId: resolveStreamInfo binds its service with the application context and resolveUrl asks
 * it for an HMS code for the plugin app id. SessionRepository runs them in that order, binding
 * before asking for the code.
 */
package app.repository;

import app.player.source.StreamUrlResolver;
import app.util.random.RandomSource;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.base.context.BaseApplication;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.Single;
import rx.Completable;

public class HmsCodeRepository extends RandomSource implements StreamUrlResolver {
    private static final String TAG = "HmsCodeRepository";

    @Override
    public Single<String> resolveUrl(String accessId) {
        Log.d(TAG, "getHmsCode() called with: accessId = [" + accessId + "]");
        return SmarthomeManager2.getInstance(accessId).getHmsCode(VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
    }

    @Override
    public Completable resolveStreamInfo(String accessId) {
        Log.d(TAG, "bindRemoteService() called with: accessId = [" + accessId + "]");
        return SmarthomeManager2.getInstance(accessId).bindService(BaseApplication.appContext);
    }
}
