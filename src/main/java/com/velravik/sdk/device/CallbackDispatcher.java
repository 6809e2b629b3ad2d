/*
 * Holds one dispatcher of each kind for a DeviceManager and reuses it on later calls. All except
 * autoStartDispatcher are created on first request: the getter copies the field into a local,
 * builds the dispatcher if the field is null, and stores it. autoStartDispatcher is built in the
 * constructor. Only deviceStatusDispatcher creates under a lock, and that lock is the class
 * object, which every CallbackDispatcher shares.
 */
package com.velravik.sdk.device;

public class CallbackDispatcher {


    /**
     * Passed to each dispatcher this class creates.
     */
    private final DeviceManager deviceManager;

    private ConnectionDispatcher connectionDispatcher;
    private VideoDispatcher videoDispatcher;
    private VideoAutoStartDispatcher autoStartDispatcher;
    private AudioDispatcher audioDispatcher;
    private SearchDispatcher searchDispatcher;
    private ExtendDispatcher extendDispatcher;
    private DeviceStatusDispatcher deviceStatusDispatcher;
    private AppConfDispatcher appConfHandler;

    CallbackDispatcher(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
        autoStartDispatcher = new VideoAutoStartDispatcher(deviceManager);
    }

    public AppConfDispatcher appConfCallbackHandler() {
        AppConfDispatcher tempHandler = appConfHandler;
        if (tempHandler == null) {
            tempHandler = new AppConfDispatcher(deviceManager);
            appConfHandler = tempHandler;
        }
        return tempHandler;
    }

    /**
     * The first call also registers an audio data callback with the native device layer, through
     * the AudioDispatcher constructor.
     */
    public AudioDispatcher audioDispatcher() {
        AudioDispatcher tempDispatcher = audioDispatcher;
        if (tempDispatcher == null) {
            tempDispatcher = new AudioDispatcher(deviceManager);
            audioDispatcher = tempDispatcher;
        }
        return tempDispatcher;
    }

    /**
     * Never null, because it is built in the constructor.
     */
    public VideoAutoStartDispatcher autoStartDispatcher() {
        return autoStartDispatcher;
    }

    public ConnectionDispatcher connectionDispatcher() {
        ConnectionDispatcher tempConnectionDispatcher = connectionDispatcher;
        if (tempConnectionDispatcher == null) {
            tempConnectionDispatcher = new ConnectionDispatcher(deviceManager);
            connectionDispatcher = tempConnectionDispatcher;
        }
        return tempConnectionDispatcher;
    }

    /**
     * The check and the creation happen under one lock, so concurrent first calls build a single
     * DeviceStatusDispatcher.
     */
    public DeviceStatusDispatcher deviceStatusDispatcher() {
        synchronized (CallbackDispatcher.class) {
            if (deviceStatusDispatcher == null) {
                deviceStatusDispatcher = new DeviceStatusDispatcher(deviceManager);
            }
            return deviceStatusDispatcher;
        }
    }

    public ExtendDispatcher extendDispatcher() {
        ExtendDispatcher tempExtendDispatcher = extendDispatcher;
        if (tempExtendDispatcher == null) {
            tempExtendDispatcher = new ExtendDispatcher(deviceManager);
            extendDispatcher = tempExtendDispatcher;
        }
        return tempExtendDispatcher;
    }

    public SearchDispatcher searchDispatcher() {
        SearchDispatcher tempSearchDispatcher = searchDispatcher;
        if (tempSearchDispatcher == null) {
            tempSearchDispatcher = new SearchDispatcher(deviceManager);
            searchDispatcher = tempSearchDispatcher;
        }
        return tempSearchDispatcher;
    }

    public VideoDispatcher videoDispatcher() {
        VideoDispatcher tempVideoDispatcher = videoDispatcher;
        if (tempVideoDispatcher == null) {
            tempVideoDispatcher = new VideoDispatcher(deviceManager);
            videoDispatcher = tempVideoDispatcher;
        }
        return tempVideoDispatcher;
    }
}
