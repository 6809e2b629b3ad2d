package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.huawei.smarthome.plugin.communicate.HostControlStandIn;
import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.config.DanaConfigEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Starts the plug-in as the smart-home host does, inside a Robolectric test: the Application is
 * already created from the manifest in its ":p1" process; this starts the cloud replacement on a
 * free port and points the app at it (velravik.cloud.url, velravik.cloud.dns), installs the host's
 * remote-control service stand-in, starts the product's launcher with the host's extras for a
 * camera, and then starts each activity that the app starts, as the system would, running the main
 * looper along real time. Steps act as a user: tap a view, type into a field, drag a finger, go back.
 *
 * <p>The camera: a properties file named by -Dcamera=FILE, then -Dcamera.KEY=VALUE options, over
 * the defaults below. "launcher" is the activity the host starts, "product_code" the cloud's
 * product code of the device; every other key is a launch extra (roomList comma-separated,
 * getType/ddp numbers, hasDeviceNewVersion a boolean, locale a language tag).
 */
public final class HostStart {

    public static final String HOST_PACKAGE = "com.huawei.smarthome";
    public static final String HOST_ACTION = "com.huawei.smarthome.external.control";
    /** The package that the app's R names all ids in. */
    public static final String R_PACKAGE = "com.garviza.video.plugin";

    public final CloudReplacement cloud = new CloudReplacement();
    public final HostControlStandIn host = new HostControlStandIn();
    public final Properties camera;
    /** Made once the cloud's address is set (robolectric.properties' lazyApplication), so that the app's startup HTTP-DNS lookup reaches it. */
    private Application app;
    private final Deque<Screen> screens = new ArrayDeque<>();
    private int toastsSeen;
    private Activity lastStarted;
    private int shots;
    private File outDir = new File(System.getProperty("start.out", "target/start"));

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        /** Whether it is stopped under a later activity. */
        boolean stopped;
        /** The orientation that the screen stood in before it turned for this activity's manifest, turned back to when it ends (0: it did not turn). */
        int turnedFrom;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private HostStart(Properties camera) {
        this.camera = camera;
    }

    /** The default camera: the az05c camera of an owner, as the Huawei host hands it over. */
    public static Properties defaultCamera() {
        Properties p = new Properties();
        p.setProperty("launcher", "com.zendanor.video.device.activity.az05c.MainLiveVideoActivity");
        p.setProperty("product_code", "az05c");
        p.setProperty("uuid", "az05c-cam-1");
        p.setProperty("deviceId", "host-dev-1");
        p.setProperty("deviceName", "Hall camera");
        p.setProperty("deviceRoomName", "Living room");
        p.setProperty("roomList", "Living room,Bedroom");
        p.setProperty("mac", "02:00:00:00:00:01");
        p.setProperty("accessId", "access-1");
        p.setProperty("invoke_intent", "");
        p.setProperty("extras", "home-1");
        p.setProperty("role", "owner");
        p.setProperty("sdkVersion", "1");
        p.setProperty("locale", "en-US");
        p.setProperty("hasDeviceNewVersion", "false");
        p.setProperty("openId", "open-1");
        return p;
    }

    /** The camera given by -Dcamera=FILE and -Dcamera.KEY=VALUE over the default one. */
    public static Properties cameraFromOptions() {
        Properties p = defaultCamera();
        String file = System.getProperty("camera");
        if (file != null && !file.isEmpty()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                p.load(in);
            } catch (IOException e) {
                throw new IllegalArgumentException("cannot read camera file " + file, e);
            }
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("camera.")) {
                p.setProperty(key.substring("camera.".length()), System.getProperty(key));
            }
        }
        return p;
    }

    public static HostStart start() {
        return start(cameraFromOptions());
    }

    /** Starts the program for the camera and runs it until the first screen has settled. */
    public static HostStart start(Properties camera) {
        return start(camera, s -> { });
    }

    /** The same, with what the cloud replacement and the host hold given before the host starts the launcher. */
    public static HostStart start(Properties camera, java.util.function.Consumer<HostStart> state) {
        HostStart start = new HostStart(camera);
        // the display's frames come along the clock, as a phone's vsync does (Robolectric would run
        // each frame at once and move the clock on by it, so an animation ended within one step)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        start.startCloud();
        start.app = RuntimeEnvironment.getApplication();
        start.connectNetwork();
        start.freeStorage();
        start.playMediaFiles();
        start.keepConnectivitySticky();
        start.installHost();
        state.accept(start);
        start.launch();
        return start;
    }

    private void startCloud() {
        try {
            String url = cloud.start(0);
            System.setProperty(DanaConfigEntity.CLOUD_URL_PROPERTY, url);
            System.setProperty(DanaConfigEntity.CLOUD_DNS_PROPERTY, cloud.getDnsHost());
            // the phone trusts the replacement's certificate, as one installed on it (the app checks the HTTP-DNS's certificate)
            System.setProperty("javax.net.ssl.trustStore", CloudReplacement.getTrustStore());
            // its HTTP-DNS resolves the host that the app's API address names to the replacement
            cloud.putDns("localhost", url);
        } catch (IOException e) {
            throw new IllegalStateException("cloud replacement did not start", e);
        }
        JsonObject device = new JsonObject();
        device.addProperty("device_id", camera.getProperty("uuid"));
        device.addProperty("like_name", camera.getProperty("deviceName"));
        device.addProperty("product_code", camera.getProperty("product_code"));
        device.addProperty("online", 1);
        device.addProperty("chan_num", 1);
        // A camera (product type IPC, 1), as the cloud's device list gives its product types.
        device.add("product_types", com.google.gson.JsonParser.parseString("[1]"));
        // Its serial number and when it was bound (a month ago), as the cloud keeps them.
        device.addProperty("sn", "SN-" + camera.getProperty("uuid"));
        device.addProperty("bind_time", System.currentTimeMillis() - 30L * 24 * 3600 * 1000);
        cloud.addDevice(device);
    }

    /** The phone's free storage on its data partition: 2 GB. */
    private void freeStorage() {
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 524288, 524288, 524288);
    }

    /**
     * The phone's media player plays a file that is there (Robolectric's plays only what it is told of): prepared at
     * once, 10 s long (the app's recordings are raw H.264 streams, which hold no length), its picture drawn as it
     * starts; a file that is not there fails in setDataSource, as on a phone.
     */
    private void playMediaFiles() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            java.io.File file = new java.io.File(android.net.Uri.parse(org.robolectric.util.ReflectionHelpers.getField(source, "dataSource")).getPath());
            if (!file.isFile()) {
                throw HostStart.<RuntimeException>sneaky(new java.io.FileNotFoundException(file + ": open failed: ENOENT (No such file or directory)"));
            }
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo info = new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10000, 0);
            info.scheduleInfoAtOffset(0, android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
    }

    /** Throws a checked exception where the shadow's callback declares none (setDataSource's IOException). */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable e) throws T {
        throw (T) e;
    }

    /** The phone's network: Wi-Fi, or mobile data with -Dstart.network=mobile. */
    private void connectNetwork() {
        boolean mobile = "mobile".equals(System.getProperty("start.network"));
        android.net.ConnectivityManager manager = app.getSystemService(android.net.ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED,
                mobile ? android.net.ConnectivityManager.TYPE_MOBILE : android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(mobile ? android.net.NetworkCapabilities.TRANSPORT_CELLULAR
                : android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /**
     * The system keeps the last connectivity change as a sticky broadcast, which a receiver
     * registered for it gets at once (the app's own receivers, registered as it started, had theirs
     * then, before the host started the launcher).
     */
    private void keepConnectivitySticky() {
        java.util.Map<String, Intent> sticky = org.robolectric.util.ReflectionHelpers.getField(
                shadowOf(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()), "stickyIntents");
        sticky.put(android.net.ConnectivityManager.CONNECTIVITY_ACTION, new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The plug-in's own package, which the host's process knows once it has loaded the plug-in: its
     * resources' addresses (android.resource://com.garviza.video.plugin/...) are found under that name.
     */
    private void knowPluginPackage() {
        android.content.pm.PackageInfo plugin = new android.content.pm.PackageInfo();
        plugin.packageName = R_PACKAGE;
        plugin.applicationInfo = new android.content.pm.ApplicationInfo(app.getApplicationInfo());
        plugin.applicationInfo.packageName = R_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(plugin);
        org.robolectric.shadows.ShadowPackageManager.resources.put(R_PACKAGE, app.getResources());
    }

    private void installHost() {
        knowPluginPackage();
        host.addCamera(camera.getProperty("deviceId"), camera.getProperty("uuid"), camera.getProperty("deviceName"),
                camera.getProperty("deviceRoomName"), camera.getProperty("role"), camera.getProperty("product_code"));
        for (String room : camera.getProperty("roomList", "").split(",")) {
            if (!room.isEmpty()) {
                host.addRoom(room);
            }
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(HOST_ACTION).setPackage(HOST_PACKAGE),
                new ComponentName(HOST_PACKAGE, HostControlStandIn.class.getName()), host);
    }

    private void launch() {
        Intent intent = new Intent().setClassName(app, camera.getProperty("launcher"));
        for (String key : camera.stringPropertyNames()) {
            String value = camera.getProperty(key);
            switch (key) {
                case "launcher":
                case "product_code":
                    break;
                case "roomList":
                    intent.putExtra(key, value.isEmpty() ? new String[0] : value.split(","));
                    break;
                case "getType":
                case "ddp":
                    intent.putExtra(key, Integer.parseInt(value));
                    break;
                case "hasDeviceNewVersion":
                    intent.putExtra(key, Boolean.parseBoolean(value));
                    break;
                case "locale":
                    intent.putExtra(key, Locale.forLanguageTag(value));
                    break;
                default:
                    intent.putExtra(key, value);
            }
        }
        open(intent, -1);
        run(Long.getLong("start.wait", 4000));
    }

    // ---- the screen -------------------------------------------------------------------------

    /** The activity on top, or null when all have ended. */
    public Activity current() {
        Screen top = screens.peek();
        return top == null ? null : top.controller.get();
    }

    /** The dialog shown on top of the activity, if any. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The popup window shown on top (a drop-down list, a row's menu), if any. */
    public PopupWindow popup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** The window that takes the taps: the popup shown, else the dialog on top, else the activity's; null when none. */
    private View top() {
        if (popup() != null) {
            return popup().getContentView().getRootView();
        }
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return current() == null ? null : current().getWindow().getDecorView();
    }

    /**
     * A new user's way to the playing live view, as the README's command: agrees to the terms, skips
     * the AI offer and taps the first-use guide away where they are shown (once a process), then
     * runs until the video's traffic label shows.
     */
    public HostStart toPlayingLiveView() {
        // on a slow machine the terms, the AI offer and the video come later: wait for the first of them
        // (the waiting dialog that the app shows before the terms is none of them)
        for (int i = 0; i < 30 && !shownText("Agree") && !shown("tv_skip_ai") && !shown("tv_traffic"); i++) {
            run(500);
        }
        if (shownText("Agree")) {
            tapText("Agree");
            for (int i = 0; i < 30 && !shown("tv_skip_ai") && !shown("tv_traffic"); i++) {
                run(500);
            }
        }
        if (shown("tv_skip_ai")) {
            tap("tv_skip_ai");
        }
        // a new owner's first-use guide covers the live view until it is tapped through
        for (int i = 0; i < 3 && top().findViewById(com.garviza.video.plugin.R.id.user_guide) != null; i++) {
            tap("user_guide");
        }
        // the label shows before the first frames are counted: wait for their rate
        for (int i = 0; i < 30 && !(view("tv_traffic").isShown() && ((TextView) view("tv_traffic")).getText().toString().contains("fps")); i++) {
            run(500);
        }
        return run(2000);
    }

    /** Whether a view shows the text on the screen (laid out, so a finger can find it). */
    boolean shownText(String text) {
        View view = top() == null ? null : withText(top(), text);
        return view != null && view.getGlobalVisibleRect(new Rect());
    }

    /** Whether the view with that id name is on the screen (laid out, so a finger can find it). */
    boolean shown(String idName) {
        return top() != null && shown(top(), app.getResources().getIdentifier(idName, "id", R_PACKAGE)) != null;
    }

    /** Runs the main looper along real time for ms milliseconds, starting and ending activities as the system would. */
    public HostStart run(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            manageActivities();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return this;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        manageActivities();
        // the phone's display draws the screen, and views that work out what they show while drawing do so
        screen();
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    private void manageActivities() {
        for (boolean changed = lastStarted != null; changed; ) {
            changed = false;
            Activity top = current();
            // every start, from an activity or from the app, lands in the one list that each activity's shadow reads
            ShadowActivity.IntentForResult next = shadowOf(lastStarted).getNextStartedActivityForResult();
            if (next != null) {
                open(next.intent, next.requestCode);
                changed = true;
            } else if (top != null && (top.isFinishing() || top.isDestroyed())) {
                close();
                changed = true;
            }
            // an activity under the top one that has finished itself ends too
            for (java.util.Iterator<Screen> below = screens.iterator(); below.hasNext(); ) {
                Screen screen = below.next();
                if (screen != screens.peek() && screen.controller.get().isFinishing() && !screen.controller.get().isDestroyed()) {
                    (screen.stopped ? screen.controller : screen.controller.pause().stop()).destroy();
                    below.remove();
                }
            }
        }
        turnScreen();
    }

    /**
     * The system's part of an orientation request: where the activity on top asks for landscape or
     * portrait and the screen stands the other way, the screen turns, and the activity gets the
     * configuration change a phone delivers (onConfigurationChanged where its manifest entry handles
     * it, else it is made anew).
     */
    private void turnScreen() {
        Screen top = screens.peek();
        if (top == null || top.controller.get().isFinishing() || top.controller.get().isDestroyed()) {
            return;
        }
        int orientation = orientationOf(top.controller.get().getRequestedOrientation());
        if (orientation == 0) {
            return;
        }
        boolean landscape = orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        if (landscape != (app.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE)) {
            RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
            Activity before = top.controller.get();
            top.controller.configurationChange();
            if (top.controller.get() != before) {
                // made anew: its window shows as the old one's did
                top.controller.visible();
            }
        }
    }

    /** The screen's orientation that a requested one asks for (Configuration's), 0 where it leaves the screen as it stands. */
    private static int orientationOf(int requested) {
        switch (requested) {
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                return android.content.res.Configuration.ORIENTATION_LANDSCAPE;
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                return android.content.res.Configuration.ORIENTATION_PORTRAIT;
            default:
                return 0;
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                System.out.println("[start] left to the system (outside the plug-in): " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("[start] left to the system (outside the plug-in): " + intent);
            return;
        }
        Screen below = screens.peek();
        if (below != null && !below.controller.get().isFinishing()) {
            below.controller.pause().stop();
            below.stopped = true;
        }
        // the system turns the screen before it shows an activity whose manifest fixes its orientation
        int from = app.getResources().getConfiguration().orientation;
        int fixed;
        try {
            fixed = orientationOf(app.getPackageManager().getActivityInfo(component, 0).screenOrientation);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            fixed = 0;
        }
        if (fixed != 0 && fixed != from) {
            RuntimeEnvironment.setQualifiers(fixed == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? "+land" : "+port");
        }
        System.out.println("[start] starting " + type.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        Screen screen = new Screen(controller, requestCode);
        screen.turnedFrom = fixed != 0 && fixed != from ? from : 0;
        screens.push(screen);
        lastStarted = controller.get();
        controller.setup();
    }

    private void close() {
        Screen ended = screens.pop();
        Activity activity = ended.controller.get();
        System.out.println("[start] ended " + activity.getClass().getName());
        if (!activity.isDestroyed()) {
            (ended.stopped ? ended.controller : ended.controller.pause().stop()).destroy();
        }
        Screen back = screens.peek();
        if (ended.turnedFrom != 0) {
            RuntimeEnvironment.setQualifiers(ended.turnedFrom == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? "+land" : "+port");
        }
        if (back != null && !back.controller.get().isFinishing()) {
            if (ended.requestCode >= 0) {
                shadowOf(back.controller.get()).receiveResult(ended.controller.getIntent(),
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            back.controller.restart().resume();
            back.stopped = false;
        }
    }

    // ---- steps ------------------------------------------------------------------------------

    /** Finds a view by its id name: in the popup or dialog on top while one is shown (it takes the taps), else in the activity. */
    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", R_PACKAGE);
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no view id named " + idName);
        }
        View found = top() == null ? null : top().findViewById(id);
        if (found == null) {
            throw new IllegalStateException("no view " + idName + " on " + describe());
        }
        // where pages hold views of the same id (the history's cloud and SD timelines), the one on the screen
        View shown = shown(top(), id);
        return shown != null ? shown : found;
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view with that id name, as a user can: only a shown, enabled view. */
    public HostStart tap(String idName) {
        View named = view(idName);
        View view = named;
        // the touch goes to the view, or to its nearest parent that takes clicks
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.isShown() || !view.isEnabled()) {
            throw new IllegalStateException(idName + " cannot be tapped: " + (view.isShown() ? "disabled" : "not shown"));
        }
        return touch(named, 0, 0, 0);
    }

    /** Taps the shown view that shows this text (or its nearest clickable parent), in the popup or dialog on top while one is shown. */
    public HostStart tapText(String text) {
        View shown = withText(text);
        View found = shown;
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        if (!found.isEnabled()) {
            throw new IllegalStateException("\"" + text + "\" cannot be tapped: disabled");
        }
        return touch(shown, 0, 0, 0);
    }

    /** Long-presses the view with that id name (or its nearest parent that takes long clicks), as a user's finger held still. */
    public HostStart longTap(String idName) {
        return longTap(view(idName));
    }

    /** Long-presses the shown view that shows this text (or its nearest parent that takes long clicks), such as a list's row. */
    public HostStart longTapText(String text) {
        return longTap(withText(text));
    }

    private HostStart longTap(View named) {
        View view = named;
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.isShown() || !view.isEnabled()) {
            throw new IllegalStateException(view + " cannot be pressed: " + (view.isShown() ? "disabled" : "not shown"));
        }
        return touch(named, ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 200, 0, 0);
    }

    /**
     * A finger put on the view's centre as on a phone: the touch goes to the window that holds the
     * view, so whatever covers the view there (a guide, a mask) takes it. It is held holdMs, or moved
     * dx, dy in ten steps and held still, and lifted.
     */
    private HostStart touch(View view, long holdMs, int dx, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (holdMs > 0) {
            run(holdMs);
        }
        for (int i = 1; i <= 10 && (dx != 0 || dy != 0); i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0));
        }
        long up = dx == 0 && dy == 0 ? android.os.SystemClock.uptimeMillis() : down + 900;
        window.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        return run(Long.getLong("start.stepWait", 1500));
    }

    private View withText(String text) {
        // a dialog shown in the last idle (the terms after the start's sign-in) has its place only from its next frames
        for (int i = 0; i < 30 && !shownText(text); i++) {
            run(500);
        }
        View found = top() == null ? null : withText(top(), text);
        if (found == null) {
            throw new IllegalStateException("no text \"" + text + "\" on " + describe());
        }
        return found;
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types text into the field with that id name. */
    public HostStart type(String idName, String text) {
        View view = view(idName);
        if (!(view instanceof EditText)) {
            throw new IllegalStateException(idName + " is no text field");
        }
        ((EditText) view).setText(text);
        return run(200);
    }

    /** Drags a finger from the middle of the view with that id name by dx, dy pixels, holds it still and lifts it. */
    public HostStart drag(String idName, int dx, int dy) {
        View view = view(idName);
        if (!view.isShown()) {
            throw new IllegalStateException(idName + " cannot be dragged: not shown");
        }
        return touch(view, 0, dx, dy);
    }

    /** Scrolls as a user does until the middle of the view with that id name shows: a finger drags its scrolling parent a third of it at a time. */
    public HostStart scrollTo(String idName) {
        View view = view(idName);
        Rect shown = new Rect();
        for (int i = 0; i < 30 && !(view.getLocalVisibleRect(shown) && shown.contains(view.getWidth() / 2, view.getHeight() / 2)); i++) {
            View list = (View) view.getParent();
            while (!list.canScrollVertically(1) && !list.canScrollVertically(-1) && list.getParent() instanceof View) {
                list = (View) list.getParent();
            }
            int[] at = new int[2];
            int[] middle = new int[2];
            view.getLocationInWindow(at);
            list.getLocationInWindow(middle);
            int dy = Math.max(-list.getHeight() / 3, Math.min(list.getHeight() / 3, middle[1] + list.getHeight() / 2 - at[1] - view.getHeight() / 2));
            if (dy == 0 || !list.canScrollVertically(-Integer.signum(dy))) {
                break;
            }
            touch(list, 0, 0, dy);
        }
        return this;
    }

    /** The back key: closes the popup or dialog on top, else goes back in the activity. */
    public HostStart back() {
        Dialog dialog = dialog();
        if (popup() != null) {
            popup().dismiss();
        } else if (dialog != null) {
            dialog.onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
        return run(Long.getLong("start.stepWait", 1500));
    }

    /** Runs one step: tap:ID, taptext:TEXT, longtap:ID, longtaptext:TEXT, type:ID=TEXT, drag:ID=DX:DY, back, wait:MS, grant:PERMISSION, host:CALL, revisit. */
    public HostStart step(String step) {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "tap":
                return tap(arg);
            case "taptext":
                return tapText(arg);
            case "longtap":
                return longTap(arg);
            case "longtaptext":
                return longTapText(arg);
            case "type":
                return type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            case "drag":
                String[] by = arg.substring(arg.indexOf('=') + 1).split(":");
                return drag(arg.substring(0, arg.indexOf('=')), Integer.parseInt(by[0]), Integer.parseInt(by[1]));
            case "back":
                return back();
            case "wait":
                return run(Long.parseLong(arg));
            case "grant":
                // the user allows the permission where the system asks
                shadowOf(app).grantPermissions("android.permission." + arg);
                return answerPermissionRequest();
            case "host":
                return host(arg);
            case "revisit":
                return revisit();
            default:
                throw new IllegalArgumentException("unknown step " + step + " (tap:ID, taptext:TEXT, longtap:ID, longtaptext:TEXT, type:ID=TEXT, drag:ID=DX:DY, back, wait:MS, grant:PERMISSION, host:CALL, revisit)");
        }
    }

    /** The system's permission request that the user has answered last. */
    private ShadowActivity.PermissionsRequest answeredRequest;

    /** Where the activity on top has asked the system for permissions, the system hands it the user's answer. */
    private HostStart answerPermissionRequest() {
        ShadowActivity.PermissionsRequest asked = current() == null ? null : shadowOf(current()).getLastRequestedPermission();
        if (asked == null || asked == answeredRequest) {
            return this;
        }
        answeredRequest = asked;
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = app.checkSelfPermission(asked.requestedPermissions[i]);
        }
        current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        return run(Long.getLong("start.stepWait", 1500));
    }

    // ---- the host's calls into the plug-in -------------------------------------------------

    /** What the plug-in answered the host's calls, shown with the screen's texts. */
    private final List<String> hostAnswers = java.util.Collections.synchronizedList(new ArrayList<>());
    private int hostAnswersSeen;
    private final List<org.robolectric.android.controller.ServiceController<?>> pluginServices = new ArrayList<>();
    private com.huawei.smarthome.plugin.communicate.PluginRemoteControlBinder remoteControl;
    private com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaInterface mediaControl;

    /** The host binds the plug-in's exported service (by its name in the manifest) before its first call into it. */
    private android.os.IBinder bindPlugin(Class<? extends android.app.Service> type) {
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = Robolectric.buildService(type).create();
        pluginServices.add(service);
        return service.get().onBind(new Intent().setClassName(app, type.getName()));
    }

    /**
     * The host calls into the plug-in, with the camera's ids as the host sends them: "voipCall" (the
     * camera calls), "alarm=ALARMID" (an alarm push) to the remote-control service; to the media-control
     * service, which the host's own panel uses: "getDeviceStatus" (the panel's first call: sign-in and
     * terms), "ptz=ACTION:ORIENTATION" (ACTION 1 hold, 2 click, 0 release; ORIENTATION 0 up, 1 right,
     * 2 down, 3 left), "intercom=1" or "intercom=0", "privacy=show" or "privacy=sign" (the plug-in's
     * privacy page, the terms to agree to), "alarmView=ALARMID" (the panel opens an alarm's record;
     * the alarm id ends in its time in ms). The plug-in's answers show with the screen's texts.
     */
    public HostStart host(String call) {
        String function = call.contains("=") ? call.substring(0, call.indexOf('=')) : call;
        String value = call.substring(function.length() + (call.contains("=") ? 1 : 0));
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            if (function.equals("voipCall") || function.equals("alarm")) {
                if (remoteControl == null) {
                    remoteControl = (com.huawei.smarthome.plugin.communicate.PluginRemoteControlBinder) bindPlugin(com.zendanor.video.remote.RemoteControlService.class);
                }
                if (function.equals("voipCall")) {
                    json.put("functionName", "voipCall").put("accessId", camera.getProperty("accessId")).put("devSn", camera.getProperty("uuid"))
                            .put("devName", camera.getProperty("deviceName")).put("devId", camera.getProperty("deviceId"))
                            .put("serverReceivedTime", String.valueOf(System.currentTimeMillis()));
                } else {
                    json.put("functionName", "notifyPluginAlarmMessage").put("uuid", camera.getProperty("uuid")).put("messageType", "motion")
                            .put("alarmId", value).put("deviceId", camera.getProperty("deviceId")).put("accessId", camera.getProperty("accessId"))
                            .put("sdkVersion", camera.getProperty("sdkVersion")).put("mac", camera.getProperty("mac"))
                            .put("deviceName", camera.getProperty("deviceName")).put("role", camera.getProperty("role"))
                            .put("invoke_intent", camera.getProperty("invoke_intent"))
                            .put("roomList", new org.json.JSONArray(java.util.Arrays.asList(camera.getProperty("roomList", "").split(","))).toString());
                }
                remoteControl.call(json.toString(), new com.huawei.smarthome.plugin.communicate.IRemoteControlCallback.Stub() {
                    @Override
                    public void onSuccess() {
                        hostAnswers.add(function + ": success");
                    }

                    @Override
                    public void onSuccess(int code, String msg, String response) {
                        hostAnswers.add(function + ": success " + code + " " + msg);
                    }

                    @Override
                    public void onFailure(int code, String msg, String response) {
                        hostAnswers.add(function + ": failure " + code + " " + msg);
                    }
                });
                return run(Long.getLong("start.stepWait", 1500));
            }
            if (mediaControl == null) {
                mediaControl = com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaInterface.Stub.asInterface(
                        bindPlugin(com.zendanor.video.remote.MediaControlService.class));
            }
            json.put("accessId", camera.getProperty("accessId")).put("deviceId", camera.getProperty("deviceId"))
                    .put("thirdPartyDeviceId", camera.getProperty("uuid")).put("role", camera.getProperty("role"));
            switch (function) {
                case "ptz":
                    String[] ptz = value.split(":");
                    json.put("functionName", "deviceControl").put("controlType", "ptzControl").put("controlValue",
                            new org.json.JSONObject().put("ptzControl", Integer.parseInt(ptz[0])).put("orientation", Integer.parseInt(ptz[1])));
                    break;
                case "intercom":
                    json.put("functionName", "deviceControl").put("controlType", "intercom")
                            .put("controlValue", new org.json.JSONObject().put("intercom", Integer.parseInt(value)));
                    break;
                case "privacy":
                    json.put("functionName", "showPluginPrivacy").put("pluginPrivacy", value);
                    break;
                case "alarmView":
                    json.put("functionName", "startPluginAlarmView").put("alarmId", value).put("uuid", camera.getProperty("uuid"));
                    break;
                default:
                    json.put("functionName", function);
            }
            mediaControl.mediaControl(null, json.toString(), new com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback.Stub() {
                @Override
                public void onSuccess(int code, String msg, String data) {
                    hostAnswers.add(function + ": success " + code + " " + msg);
                }

                @Override
                public void onFailure(int code, String msg, String data) {
                    hostAnswers.add(function + ": failure " + code + " " + msg);
                }

                @Override
                public void onStatus(int state, String data) {
                    hostAnswers.add(function + ": status " + state);
                }
            });
        } catch (org.json.JSONException | android.os.RemoteException e) {
            throw new IllegalStateException("host call " + call + " failed", e);
        }
        return run(Long.getLong("start.stepWait", 1500));
    }

    /** The user leaves the camera and the host opens it again: every screen ends, and the host starts the launcher anew in the same process. */
    public HostStart revisit() {
        endScreens();
        launch();
        return this;
    }

    // ---- what the user sees -----------------------------------------------------------------

    private String describe() {
        Activity activity = current();
        Dialog dialog = dialog();
        return (activity == null ? "no activity" : activity.getClass().getSimpleName())
                + (dialog == null ? "" : " + " + dialog.getClass().getSimpleName())
                + (popup() == null ? "" : " + popup");
    }

    /** The texts shown on the screen (activity, then dialog and popup on top), each with its view's id name, and the new toasts. */
    public String texts() {
        StringBuilder out = new StringBuilder("== ").append(describe()).append('\n');
        if (current() != null) {
            collect(current().getWindow().getDecorView(), out);
        }
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            out.append("-- dialog\n");
            collect(dialog.getWindow().getDecorView(), out);
        }
        if (popup() != null) {
            out.append("-- popup\n");
            collect(popup().getContentView().getRootView(), out);
        }
        List<Toast> toasts = new ArrayList<>(shadowOf(app).getShownToasts());
        for (int i = toastsSeen; i < toasts.size(); i++) {
            Toast toast = toasts.get(i);
            String text = org.robolectric.util.ReflectionHelpers.getField(shadowOf(toast), "text");
            out.append("toast: ");
            if (text == null && toast.getView() != null) {
                collect(toast.getView(), out);
            } else {
                out.append(text).append('\n');
            }
        }
        toastsSeen = toasts.size();
        for (; hostAnswersSeen < hostAnswers.size(); hostAnswersSeen++) {
            out.append("host: ").append(hostAnswers.get(hostAnswersSeen)).append('\n');
        }
        return out.toString();
    }

    private void collect(View view, StringBuilder out) {
        collect(view, out, true);
    }

    private void collect(View view, StringBuilder out, boolean parentEnabled) {
        if (!view.isShown()) {
            return;
        }
        boolean enabled = parentEnabled && view.isEnabled();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = view.getId() == View.NO_ID ? "" : safeName(view.getId());
            out.append(name.isEmpty() ? "" : name + ": ").append(((TextView) view).getText())
                    .append(enabled ? "" : " (disabled)").append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out, enabled);
            }
        }
    }

    private String safeName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Draws the screen (activity, dialog and popup on top) into a PNG under the output folder; needs graphics mode NATIVE. */
    public File png(String name) {
        Bitmap bitmap = screen();
        if (bitmap == null) {
            return null;
        }
        outDir.mkdirs();
        File file = new File(outDir, String.format(Locale.US, "%02d-%s.png", shots++, name.replaceAll("[^A-Za-z0-9_.-]", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
        return file;
    }

    /** Draws the screen (activity, dialog and popup on top) as the display does; null when no activity is shown. */
    private Bitmap screen() {
        Activity activity = current();
        if (activity == null) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        if (popup() != null) {
            // where the window manager puts it: its gravity and offsets on the screen
            View top = popup().getContentView().getRootView();
            WindowManager.LayoutParams at = (WindowManager.LayoutParams) top.getLayoutParams();
            Rect place = new Rect();
            Gravity.apply(at.gravity, top.getWidth(), top.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), at.x, at.y, place);
            canvas.save();
            canvas.translate(place.left, place.top);
            top.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    private void endScreens() {
        while (!screens.isEmpty()) {
            Screen screen = screens.pop();
            if (!screen.controller.get().isDestroyed()) {
                (screen.stopped ? screen.controller : screen.controller.pause().stop()).destroy();
            }
        }
    }

    public HostStart outDir(File dir) {
        outDir = dir;
        return this;
    }

    /** Ends the activities and stops the cloud replacement. */
    public void stop() {
        endScreens();
        for (org.robolectric.android.controller.ServiceController<?> service : pluginServices) {
            service.destroy();
        }
        cloud.stop();
        System.clearProperty(DanaConfigEntity.CLOUD_URL_PROPERTY);
        System.clearProperty(DanaConfigEntity.CLOUD_DNS_PROPERTY);
        System.clearProperty("javax.net.ssl.trustStore");
    }
}
