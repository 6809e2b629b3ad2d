/*
 * Routes call audio to Bluetooth SCO, a wired headset or the loudspeaker, taking the first one
 * available in that order, and re-routes when a headset is plugged in or an A2DP device connects
 * or disconnects. startHandleRoute registers a broadcast receiver and applies the priority route.
 * stopHandleRoute applies that route again, then unregisters the receiver and resets the mode to
 * normal, stops SCO and abandons audio focus. Both calls do nothing unless useLegacyVoipChannel
 * was set first. Each route method sets the AudioManager mode, the SCO state and the speakerphone
 * flag together.
 */
package com.fenravio.libijkplayer.audio;

import static android.content.Intent.ACTION_HEADSET_PLUG;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.garviza.foundation.logger.Log;

public class AudioRouteManager {

    private static final String TAG = "AudioRouteManager";

    /**
     * This flag is read on each start and stop call. Set it to true before startHandleRoute and
     * keep it true until stopHandleRoute, or the receiver stays registered.
     */
    public boolean useLegacyVoipChannel = false;

    private final Context context;

    private final AudioManager audioManager;

    /**
     * It is null while not registered, and the null checks make repeated register and unregister
     * calls harmless.
     */
    private BroadcastReceiver headsetReceiver;

    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);

    public AudioRouteManager(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        Log.i(TAG, "<init>");
    }

    /** 实际切换到蓝牙 */
    private void changeToBluetoothSco(boolean isMediaPlay){
        // Every caller in this class passes false, so the mode ends up as MODE_IN_COMMUNICATION
        // before SCO is started.
        if (isMediaPlay) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        audioManager.setSpeakerphoneOn(false);
        Log.i(TAG, "changeToBluetoothSco, isMediaPlay=" + isMediaPlay);
    }

    private boolean isA2DPOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A missing adapter, such as a device without Bluetooth, counts as not connected; only the
        // A2DP profile state is checked, even though the route chosen is SCO.
        boolean isA2DPOn = adapter != null && BluetoothProfile.STATE_CONNECTED == adapter
            .getProfileConnectionState(BluetoothProfile.A2DP);
        Log.i(TAG, "isA2DPOn=" + isA2DPOn);
        return isA2DPOn;
    }


    private boolean isWiredHeadsetConnected() {
        boolean wiredHeadsetOn = audioManager.isWiredHeadsetOn();
        Log.i(TAG, "isWiredHeadsetOn=" + wiredHeadsetOn);
        return wiredHeadsetOn;
    }

    private void registerHeadsetReceiver() {
        if (null == headsetReceiver) {
            Log.i(TAG, "registerHeadsetBroadcastReceiver");
            headsetReceiver = new HeadsetReceiver();
            final IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_HEADSET_PLUG);
            filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
            // ACTION_HEADSET_PLUG is a sticky broadcast, so registering may deliver the current
            // plug state at once and trigger a route change.
            context.registerReceiver(headsetReceiver, filter);
        } else {
            Log.i(TAG, "registerHeadsetBroadcastReceiver, already non-null");
        }
    }

    private void resetAudio() {
        Log.i(TAG, "reset");
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.stopBluetoothSco();
        audioManager.abandonAudioFocus(focusListener);
    }

    private void unregisterHeadsetReceiver() {
        if (null != headsetReceiver) {
            Log.i(TAG, "unregisterHeadsetBroadcastReceiver");
            try {
                // Throws IllegalArgumentException if the receiver was never registered with this
                // context; the field is cleared either way so a later start can register again.
                context.unregisterReceiver(headsetReceiver);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "unregisterHeadsetBroadcastReceiver, ignore as not registered");
            }
            headsetReceiver = null;
        } else {
            Log.i(TAG, "unregisterHeadsetBroadcastReceiver, already null");
        }
        // Runs even when no receiver was registered, so stopping always restores normal mode and
        // drops SCO and focus.
        resetAudio();
    }

    private class HeadsetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The state extra is 0 when unplugged. In both branches a connected A2DP device wins;
            // otherwise unplugging falls back to the speaker and plugging in picks the headset.
            if (ACTION_HEADSET_PLUG.equals(action)) {
                int state = intent.getIntExtra("state", 0);
                Log.i(TAG, "ACTION_HEADSET_PLUG, state=" + state + ", typ=" + intent.getStringExtra("name") + ", mic=" + intent.getIntExtra("microphone", 0));

                if (0 == state) {
                    if (isA2DPOn()) {
                        changeToBluetoothSco(false);
                    } else {
                        changeToSpeaker(false);
                    }
                } else {
                    if (isA2DPOn()) {
                        changeToBluetoothSco(false);
                    } else {
                        changeToWiredHeadset(false);
                    }
                }
            } else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // -1 is used when the extra is missing. It matches neither branch, and neither do
                // the connecting or disconnecting states, so those leave the route unchanged.
                int state = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1);
                Log.i(TAG, "ACTION_CONNECTION_STATE_CHANGED, state=" + state);
                if (BluetoothA2dp.STATE_CONNECTED == state) {
                    changeToBluetoothSco(false);
                } else if (BluetoothA2dp.STATE_DISCONNECTED == state) {
                    if (isWiredHeadsetConnected()) {
                        changeToWiredHeadset(false);
                    } else {
                        changeToSpeaker(false);
                    }
                }
            }
        }
    }

    private void changeToSpeaker(boolean isMediaPlay) {
        if (isMediaPlay) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        // This flag is the only difference from changeToWiredHeadset; both stop SCO first.
        audioManager.setSpeakerphoneOn(true);
        Log.i(TAG, "changeToSpeaker, isMediaPlay=" + isMediaPlay);
    }

    private void changeToWiredHeadset(boolean isMediaPlay) {
        if (isMediaPlay) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(false);
        Log.i(TAG, "changeToWiredHeadset, isMediaPlay=" + isMediaPlay);
    }

    public void startHandleRoute() {
        if (!useLegacyVoipChannel) {
            Log.i(TAG, "audio:route:startHandleRoute, isUseLegacyVoipChannel == false");
            return;
        }
        Log.i(TAG, "startHandleRoute");
        registerHeadsetReceiver();
        applyDefaultRoute();
    }

    private void applyDefaultRoute() {
        // Passing false selects communication mode for whichever route wins.
        changeFollowPriority(false);
    }

    public void stopHandleRoute() {
        if (!useLegacyVoipChannel) {
            Log.i(TAG, "audio:route:stopHandleRoute, isUseLegacyVoipChannel == false");
            return;
        }
        Log.i(TAG, "stopHandleRoute");
        // The route is applied before unregistering, and resetAudio, reached through
        // unregisterHeadsetReceiver, then puts the mode back to MODE_NORMAL, so the final mode is
        // normal.
        applyDefaultRoute();
        unregisterHeadsetReceiver();
    }

    /** 实际切换到听筒 */
    private void changeToEarpiece() {
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        Log.i(TAG, "changeToEarpiece");
    }

    /** 按优先级尝试切换通道 */
    private void changeFollowPriority(boolean isMediaPlay) {
        Log.i(TAG, "changeFollowPriority, isMediaPlay=" + isMediaPlay);
        // Example: with A2DP connected and a headset plugged in, SCO is chosen; with only a
        // headset, wired; with neither, the speaker.
        if (isA2DPOn()) {
            changeToBluetoothSco(isMediaPlay);
        } else if (isWiredHeadsetConnected()) {
            changeToWiredHeadset(isMediaPlay);
        } else {
            changeToSpeaker(isMediaPlay);
        }
    }
}
