/*
 * Fans native video frames out to OnVideoDataCallback lists kept per key: a frame goes to the list
 * under its devId, or to the "down" list when its imageNum is "DOWN_LOAD". VideoDataReceiver
 * counts each frame and puts it into the shared 8-slot packetQueue, and PacketDispatchTask drains
 * that queue on one background thread, where the callbacks run. Registration and removal are
 * synchronized on this object, while copy-on-write lists let delivery iterate without that lock. A
 * one-second interval observed on the main thread resets packetCountPerSecond.
 */
package com.velravik.sdk.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class VideoDispatcher implements ICallback<OnVideoDataCallback> {
    static final String TAG = VideoDispatcher.class.getSimpleName();
    private static final boolean DEBUG = false;
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSS", Locale.US);

    //全局后台线程工厂，所有packet pump任务都共享同一个后台线程池管理对象
    static final ThreadFactory threadFactory = new VideoThreadFactory();

    //每秒计数定时器的订阅
    private Subscription tickSubscription;

    //每秒的包数量
    int packetCountPerSecond = 0;
    //总包数量
    int totalFrameCount = 0;

    //订阅者，可能有很多订阅者，留下内存泄露的可能，最好调用unregister接口反注册
    volatile Map<String, List<OnVideoDataCallback>> callbacksByKey = new ConcurrentHashMap<>();

    //接收视频帧包的队列，容量为8
    ArrayBlockingQueue<MediaDataPacket> packetQueue = new ArrayBlockingQueue<>(8, true);
    //接收视频帧包，然后发向各订阅者
    PacketDispatchTask packetPump;

    //ipc视频线程池
    ExecutorService executor;

    private OnVideoDataCallback dataCallback;

    VideoDispatcher(DeviceManager deviceManager) {
        //注册ipc，接收视频数据
        dataCallback = new VideoDataReceiver(this);
        // From now on frames arrive through VideoDataReceiver even with no callback registered;
        // such frames are only counted.
        deviceManager.native_registerVideoDataCallback(dataCallback);
    }

    @Override
    public synchronized int getCallbacksCount(String key) {
        // Returns 0 for a null or empty map or an unknown key; a key whose last callback was
        // unregistered still has a list and also yields 0.
        if(callbacksByKey == null ||callbacksByKey.isEmpty()) {
            return 0;
        } else {
            List<OnVideoDataCallback> callbacks = callbacksByKey.get(key);
            return callbacks != null ? callbacks.size() : 0;
        }
    }

    /**
     * Reads the int stored under devId in a private SharedPreferences file of the SDK context, or
     * 0 when devId has no entry.
     */
    public int getDebugMode(String devId) {
        Context context = SdkManager.get().getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("Velravik", Context.MODE_PRIVATE);
       return sharedPreferences.getInt(devId, 0);
    }

    @Override
    public synchronized void unregisterAll(String key) {
        if (callbacksByKey == null) return;
        if (TextUtils.isEmpty(key)) return;
        try {
            // The list is removed from the map before it is cleared, so later lookups miss the key
            // while a delivery loop already iterating it keeps its snapshot.
            List<OnVideoDataCallback> list = callbacksByKey.remove(key);
            if (list == null || list.isEmpty()) {
                return;
            }
            list.clear();
        } catch (NullPointerException e) {
            Log.e(TAG, "unregisterAll, key is null!!", e);
        }
    }

    @Override
    public synchronized void unregisterEveryThing() {
        // The ConcurrentHashMap key view tolerates removal during iteration, and the nested
        // synchronized unregisterAll calls re-enter the lock this method holds.
        Set<String> keys = callbacksByKey.keySet();
        for (String key : keys) {
            unregisterAll(key);
        }
    }

    /**
     * 开启计时器，每秒钟计时一次，记录帧数量
     */
    final void startFrameCounting() {
        // Subscribes only while tickSubscription is null; the first tick fires 1000 ms after
        // subscribing and then every 1000 ms.
        if (tickSubscription == null) {
            // Ticks are handled on the main thread, while VideoDataReceiver increments
            // packetCountPerSecond on the thread that delivers frames.
            tickSubscription = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FrameCounterReset(this), new ErrorIgnoringAction(this));
        }
    }

    /**
     * 停止计时器，停止记录帧数量
     */
    private void stopFrameCounting() {
        if (tickSubscription != null && !tickSubscription.isUnsubscribed()) {
            tickSubscription.unsubscribe();
        }
    }

    /**
     * Unlike register and unregister, this is unsynchronized and matches by identity (==) rather
     * than equals.
     */
    @Override
    public boolean containCallback(String key, OnVideoDataCallback callback) {
        if (callbacksByKey == null) return false;
        List<OnVideoDataCallback> callbacks = callbacksByKey.get(key);
        if (callbacks == null || callbacks.isEmpty()) {
            return false;
        }
        for (int j = 0; j < callbacks.size(); j++) {
            OnVideoDataCallback c = callbacks.get(j);
            if (c == callback) return true;
        }
        return false;
    }

    @Override
    public synchronized void register(String key, OnVideoDataCallback callback) {
        Log.i(TAG, "register  key " + key);
        if(TextUtils.isEmpty(key)){
            return;
        }
        if (callbacksByKey == null) {
            callbacksByKey = new ConcurrentHashMap<>();
        }
        List<OnVideoDataCallback> videoCallbacks = callbacksByKey.get(key);
        if (videoCallbacks == null) {
            videoCallbacks = new CopyOnWriteArrayList<>();
            callbacksByKey.put(key, videoCallbacks);
        }
        if (!videoCallbacks.contains(callback)) {
            videoCallbacks.add(callback);
        }
    }

    @Override
    public synchronized void unregister(String key, OnVideoDataCallback callback) {
        if (callbacksByKey == null) return;
        List<OnVideoDataCallback> videoCallbacks = callbacksByKey.get(key);
        // Missing keys or callbacks are ignored; an emptied list stays mapped, and delivery simply
        // skips it.
        if (videoCallbacks != null && videoCallbacks.contains(callback)) {
            boolean remove = videoCallbacks.remove(callback);
            Log.d(TAG, "unregister, callback remove CallbackHashCode=" + callback.hashCode() + ", ret=" + remove);
        }
    }


    /**
     * 将数据传给上层回调
     *
     * @param imageNum 摄像头编号
     * @param devId    设备id
     * @param type     数据类型
     * @param media    音频或视频数据
     */
    private void dispatchToCallbacks(String imageNum, String devId, MsgType type, AvData media) {
        if (callbacksByKey != null) {
            if (imageNum.equals("DOWN_LOAD")) {
                List<OnVideoDataCallback> down_callbacks = callbacksByKey.get("down");
                if (down_callbacks != null && !down_callbacks.isEmpty()) {
                    // Iteration uses the copy-on-write snapshot, so changes made during delivery
                    // apply from the next frame.
                    for (OnVideoDataCallback callback : down_callbacks) {
                        if (callback != null) {
                            callback.onRecieve(imageNum, devId, type, media);
                        }
                    }
                }
                // Download frames return here even with no "down" callbacks, so they never reach
                // devId lists.
                return;
            }

            List<OnVideoDataCallback> videoCallbacks = callbacksByKey.get(devId);
            if (videoCallbacks != null && !videoCallbacks.isEmpty()) {
                for (OnVideoDataCallback callback : videoCallbacks) {
                    if (callback != null) {
                        callback.onRecieve(imageNum, devId, type, media);
                    }
                }
            }
        }
    }


    /**
     * 将视频帧包中转分发给每个订阅者
     */
    class PacketDispatchTask implements Runnable {
        /**
         * Set by start and cleared by stop or an interrupt; the loop ends only when run next
         * checks it.
         */
        private boolean running;
        private ExecutorService executor;

        /**
         * The dispatcher's packetQueue; its capacity of 8 bounds how far the receiving thread can
         * run ahead of delivery.
         */
        ArrayBlockingQueue<MediaDataPacket> queue;

        /**
         * A fair lock with two conditions: enqueue waits on notFull while no capacity remains, run
         * waits on notEmpty while empty, and each signals the other after changing the queue.
         */
        ReentrantLock lock;
        Condition notEmpty;
        Condition notFull;

        public PacketDispatchTask(ExecutorService executor, ArrayBlockingQueue<MediaDataPacket> queue) {
            this.executor = executor;
            this.queue = queue;
            lock = new ReentrantLock(true);
            notEmpty = lock.newCondition();
            notFull = lock.newCondition();
        }

        public void start() {
            if (running) return;
            running = true;
            this.executor.execute(this);
        }

        /**
         * A loop waiting on an empty queue stays blocked until a packet arrives or the thread is
         * interrupted.
         */
        public void stop() {
            this.running = false;
        }

        @Override
        public void run() {
            while (running) {
                MediaDataPacket data = null;
                lock.lock();
                try {
                    // A while, not an if, re-checks after each wake-up, since a signal or spurious
                    // wake-up may find the queue still empty.
                    while (queue.isEmpty()) {
                        notEmpty.await();
                    }

                    data = queue.take();
                    notFull.signalAll();
                } catch (InterruptedException e) {
                    //Exit immediately!
                    running = false;
                } finally {
                    lock.unlock();
                }
                // data stays null after an interrupt, so nothing is delivered and the loop exits
                // because running is now false.
                if (data != null) {
                    // Callbacks run after the lock is released, so enqueue can keep filling the
                    // queue while a callback is busy.
                    dispatchToCallbacks(data.imageNum, data.devId, data.type, data.data);
                }
            }
        }

        /**
         * Called from VideoDataReceiver and blocks its thread while the queue is full, so slow
         * callbacks throttle frame intake; an interrupt during the wait propagates and nothing is
         * queued.
         */
        public void enqueue(MediaDataPacket data) throws InterruptedException {
            lock.lock();
            try {
                while (queue.remainingCapacity() == 0) {
                    notFull.await();
                }
                queue.put(data);
                notEmpty.signalAll();
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Appends log and a newline to a fixed file on external storage, creating it first if absent;
     * a failed create is only printed.
     */
    private static void writeLog(String log) {
        String path = Environment.getExternalStorageDirectory() + File.separator + "Huawei" + File.separator + "SmartHome" + File.separator + "pluginVideo.log";
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            FileWriter writer = new FileWriter(path, true);
            writer.append(log);
            writer.append("\n");
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
