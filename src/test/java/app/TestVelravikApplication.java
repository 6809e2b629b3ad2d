package app;

import com.velravik.sdk.Velravik;

import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric runs this in place of the manifest's VelravikApplication ("Test" + its name). A
 * test's process ends with the test, so the SDK that its start installed is released, and the next
 * test's start installs it again in the same JVM. A new process also starts with ButterKnife's
 * click debouncing enabled, which a click at the end of an earlier test leaves off, and without
 * an earlier process's host binding, settings cache and signed-in user.
 */
public class TestVelravikApplication extends VelravikApplication {

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // nor the host binding, the settings cache or the signed-in user of an earlier test's process
        ReflectionHelpers.setField(com.huawei.smarthome.plugin.communicate.HostRemoteControlManager.getInstance(), "remote", null);
        ReflectionHelpers.setStaticField(com.zendanor.video.storage.PreferenceStore.class, "instance", null);
        ReflectionHelpers.setField(com.velravik.sdk.platform.cache.UserCache.getCache(), "user", new com.velravik.sdk.platform.cache.UserCache.User());
        // nor the network-change listeners and HTTP-DNS answer of an earlier process's SDK
        ((java.util.List<?>) ReflectionHelpers.getField(com.velravik.sdk.netstate.util.NetChangeManager.getSingleInstance(), "observers")).clear();
        ReflectionHelpers.setStaticField(com.velravik.sdk.dns.resolver.DnsParseManager.class, "instance", null);
        // nor the connectivity LiveData that stays active for an earlier process's screens (so never registers here) and its last type
        ReflectionHelpers.setStaticField(com.fenravio.libijkplayer.network.NetworkLiveData.class, "instance", null);
        ReflectionHelpers.setStaticField(com.fenravio.libijkplayer.network.NetworkLiveData.class, "lastNetType", com.fenravio.libijkplayer.network.NetType2.NOME);
        handlerBefore = Thread.getDefaultUncaughtExceptionHandler();
        super.onCreate();
    }

    /** The crash handler before this process installed its own, which goes with the process (else the next one's, the same object, would pass crashes on to itself). */
    private Thread.UncaughtExceptionHandler handlerBefore;

    @Override
    public void onTerminate() {
        super.onTerminate();
        Thread.setDefaultUncaughtExceptionHandler(handlerBefore);
        // and its HTTP-DNS answer, which a later test's plain Application would read
        ReflectionHelpers.setStaticField(com.velravik.sdk.dns.resolver.DnsParseManager.class, "instance", null);
        if (Velravik.get().isInstalled()) {
            Velravik.get().destroy();
        }
    }
}
