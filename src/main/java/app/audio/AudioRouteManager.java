/*
 * Chooses where call or media audio goes through AudioManager, in a fixed priority: Bluetooth SCO
 * when an A2DP device is connected, otherwise the wired headset, otherwise the speaker. Each route
 * sets the mode to normal for media or in-communication for talk. changeFollowPriority applies
 * this order once, and a registered HeadsetReceiver reapplies it in talk mode when a headset is
 * plugged in or Bluetooth connects. Every public entry point except the constructor and reset only
 * logs unless useLegacyVoipChannel is true. unregisterHeadsetReceiver finishes with reset, which
 * restores normal mode, stops SCO and abandons focus.
 */
package app.audio;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.garviza.foundation.logger.Log;

public class AudioRouteManager {

    private static final String TAG = "AudioRouteManager";
    private final AudioManager audioManager;
    private final Context context;
    /**
     * In this class it is only handed to abandonAudioFocus in reset.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);
    /**
     * Non-null means registered; register and unregister use it to avoid registering twice or
     * unregistering an absent receiver.
     */
    private BroadcastReceiver headsetReceiver;
    /**
     * Must be true before registering, and still true when unregistering, or those calls return
     * without touching the receiver.
     */
    public boolean useLegacyVoipChannel = false;

    public AudioRouteManager(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Log.i(TAG, "<init>");
    }

    /**
     * Turns off SCO and the speakerphone so the system's default routing sends audio to the
     * plugged-in headset.
     */
    private void changeToWiredHeadset(boolean isMediaPlay) {
        // MODE_NORMAL for media playback, MODE_IN_COMMUNICATION for talk.
        if (isMediaPlay) {
            this.audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            this.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        this.audioManager.stopBluetoothSco();
        this.audioManager.setBluetoothScoOn(false);
        this.audioManager.setSpeakerphoneOn(false);
        Log.i(TAG, "changeToWiredHeadset, isMediaPlay=" + isMediaPlay);
    }

    /**
     * A missing adapter, meaning no Bluetooth hardware, counts as off. A connected A2DP device is
     * taken as the signal to route over SCO.
     */
    private boolean isA2dpOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean on = adapter != null && android.bluetooth.BluetoothProfile.STATE_CONNECTED ==
                adapter.getProfileConnectionState(android.bluetooth.BluetoothProfile.A2DP);
        Log.i(TAG, "isA2DPOn=" + on);
        return on;
    }

    private boolean isWiredHeadsetOn() {
        boolean on = this.audioManager.isWiredHeadsetOn();
        Log.i(TAG, "isWiredHeadsetOn=" + on);
        return on;
    }

    /**
     * Runs without the useLegacyVoipChannel gate, so it also restores normal mode when the flag is
     * false.
     */
    public void reset() {
        Log.i(TAG, "reset");
        this.audioManager.setMode(AudioManager.MODE_NORMAL);
        this.audioManager.stopBluetoothSco();
        this.audioManager.abandonAudioFocus(this.focusListener);
    }

    private void changeToSpeaker(boolean isMediaPlay) {
        if (isMediaPlay) {
            this.audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            this.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        this.audioManager.stopBluetoothSco();
        this.audioManager.setBluetoothScoOn(false);
        this.audioManager.setSpeakerphoneOn(true);
        Log.i(TAG, "changeToSpeaker, isMediaPlay=" + isMediaPlay);
    }

    /**
     * startBluetoothSco opens the SCO link asynchronously; setBluetoothScoOn(true) with the
     * speaker off sends voice to it once it is up.
     */
    private void changeToBluetoothSco(boolean isMediaPlay) {
        if (isMediaPlay) {
            this.audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            this.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        this.audioManager.startBluetoothSco();
        this.audioManager.setBluetoothScoOn(true);
        this.audioManager.setSpeakerphoneOn(false);
        Log.i(TAG, "changeToBluetoothSco, isMediaPlay=" + isMediaPlay);
    }

    /**
     * Example: with A2DP connected and a wired headset plugged in, the first branch wins and audio
     * goes to Bluetooth SCO.
     */
    public void changeFollowPriority(boolean isMediaPlay) {
        if (!this.useLegacyVoipChannel) {
            Log.i(TAG, "audio:route:changeFollowPriority, isUseLegacyVoipChannel == false");
            return;
        }
        Log.i(TAG, "changeFollowPriority, isMediaPlay=" + isMediaPlay);
        if (isA2dpOn()) {
            changeToBluetoothSco(isMediaPlay);
        } else if (isWiredHeadsetOn()) {
            changeToWiredHeadset(isMediaPlay);
        } else {
            changeToSpeaker(isMediaPlay);
        }
    }

    /**
     * Only turns the speaker off and enters communication mode; unlike the other routes it leaves
     * SCO as it is.
     */
    private void changeToEarpiece() {
        this.audioManager.setSpeakerphoneOn(false);
        this.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        Log.i(TAG, "changeToEarpiece");
    }

    /**
     * An IllegalArgumentException from an already-unregistered receiver is swallowed. The
     * reference is cleared either way, and reset runs in both branches.
     */
    public void unregisterHeadsetReceiver() {
        if (!this.useLegacyVoipChannel) {
            Log.i(TAG, "audio:route:unregisterHeadsetBroadcastReceiver, isUseLegacyVoipChannel == false");
            return;
        }
        if (this.headsetReceiver != null) {
            Log.i(TAG, "unregisterHeadsetBroadcastReceiver");
            try {
                this.context.unregisterReceiver(this.headsetReceiver);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "unregisterHeadsetBroadcastReceiver, ignore as not registered");
            }
            this.headsetReceiver = null;
        } else {
            Log.i(TAG, "unregisterHeadsetBroadcastReceiver, already null");
        }
        reset();
    }

    /**
     * HEADSET_PLUG is a sticky broadcast, so onReceive usually fires right after registering and
     * applies a route for the current plug state.
     */
    public void registerHeadsetReceiver() {
        if (!this.useLegacyVoipChannel) {
            Log.i(TAG, "audio:route:registerHeadsetBroadcastReceiver, isUseLegacyVoipChannel == false");
            return;
        }
        if (this.headsetReceiver == null) {
            Log.i(TAG, "registerHeadsetBroadcastReceiver");
            this.headsetReceiver = new HeadsetReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.HEADSET_PLUG");
            filter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
            this.context.registerReceiver(this.headsetReceiver, filter);
        } else {
            Log.i(TAG, "registerHeadsetBroadcastReceiver, already non-null");
        }
    }

    /**
     * Uses talk mode (isMediaPlay false) with the same Bluetooth, headset, speaker priority.
     */
    public void routeToDefault() {
        changeFollowPriority(false);
    }

    /**
     * Reacts to plug and A2DP changes, always in talk mode, and always puts connected A2DP ahead
     * of a wired headset.
     */
    private class HeadsetReceiver extends BroadcastReceiver {
        private HeadsetReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.intent.action.HEADSET_PLUG".equals(action)) {
                int state = intent.getIntExtra("state", 0);
                Log.i(AudioRouteManager.TAG, "ACTION_HEADSET_PLUG, state=" + state + ", typ=" + intent.getStringExtra("name") + ", mic=" + intent.getIntExtra("microphone", 0));
                // State 0 means unplugged, so audio falls back to Bluetooth SCO or the speaker.
                if (state == 0) {
                    if (AudioRouteManager.this.isA2dpOn()) {
                        AudioRouteManager.this.changeToBluetoothSco(false);
                    } else {
                        AudioRouteManager.this.changeToSpeaker(false);
                    }
                } else if (AudioRouteManager.this.isA2dpOn()) {
                    AudioRouteManager.this.changeToBluetoothSco(false);
                } else {
                    AudioRouteManager.this.changeToWiredHeadset(false);
                }
            } else if ("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED".equals(action)) {
                // A missing extra gives -1, which matches neither branch and is ignored.
                int state = intent.getIntExtra(android.bluetooth.BluetoothProfile.EXTRA_STATE, -1);
                Log.i(AudioRouteManager.TAG, "ACTION_CONNECTION_STATE_CHANGED, state=" + state);
                // Connecting and disconnecting states are ignored.
                if (state == android.bluetooth.BluetoothProfile.STATE_CONNECTED) {
                    AudioRouteManager.this.changeToBluetoothSco(false);
                } else if (state == android.bluetooth.BluetoothProfile.STATE_DISCONNECTED) {
                    if (AudioRouteManager.this.isWiredHeadsetOn()) {
                        AudioRouteManager.this.changeToWiredHeadset(false);
                    } else {
                        AudioRouteManager.this.changeToSpeaker(false);
                    }
                }
            }
        }
    }
}
