/*
 * Builds lookup tables that turn constants of seven player-library enums into small case numbers:
 * play type, talk state, voice state, play state, device command, rocker direction and network
 * type. Each array has its enum's values() length and is indexed by ordinal, so a lookup is
 * table[constant.ordinal()]. Listed constants get numbers counting up from 1 in the order written
 * here, and every other slot keeps Java's default 0. All tables are filled once, during class
 * initialization.
 */
package com.garviza.video.plugin.playback.test;

import com.fenravio.libijkplayer.DeviceCommand;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.widget.RockerView;

class EnumSwitchMap2 {
    /**
     * This array is created in its field initializer, and the other six inside the static block
     * just before their entries are written; both run in textual order when the class is
     * initialized.
     */
    static final int[] playTypeMap = new int[PlayType.values().length];
    /**
     * These finals have no initializer, so the static block must assign each exactly once before
     * it ends, or the class will not compile.
     */
    static final int[] talkStateMap;
    static final int[] voiceStateMap;
    static final int[] playStateMap;
    static final int[] playerCommandMap;
    static final int[] rockerDirectionMap;
    static final int[] networkTypeMap;

    static {
        // Each write has its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError for that entry alone; later entries are still filled and the missing
        // slot stays 0.
        try {
            // Example: LIVE_PLAY gets 1 and SD_PLAYTYPE 4; these numbers follow the order of the
            // writes and do not depend on where each constant sits in PlayType.
            playTypeMap[PlayType.LIVE_PLAY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playTypeMap[PlayType.CLOUD_ALL_DAY_PLAY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playTypeMap[PlayType.CLOUD_CLIPS_PLAY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playTypeMap[PlayType.SD_PLAYTYPE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Sizing by values().length means any TalkState ordinal is a valid index, so a lookup
        // never goes out of bounds.
        talkStateMap = new int[PlaybackStatus.TalkState.values().length];
        try {
            // Seven talk states are numbered 1 to 7; any other TalkState constant reads as 0.
            talkStateMap[PlaybackStatus.TalkState.Talk_Running_In_OtherDevice.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            talkStateMap[PlaybackStatus.TalkState.Talk_Start_Success.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            talkStateMap[PlaybackStatus.TalkState.Talk_Start.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            talkStateMap[PlaybackStatus.TalkState.Talk_Stop_Fail.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            talkStateMap[PlaybackStatus.TalkState.Talk_Start_Fail.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            talkStateMap[PlaybackStatus.TalkState.Talk_Stoping.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            talkStateMap[PlaybackStatus.TalkState.Talk_Stop_Success.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        voiceStateMap = new int[PlaybackStatus.VoiceState.values().length];
        try {
            // Six voice states are numbered 1 to 6 in the order of these writes.
            voiceStateMap[PlaybackStatus.VoiceState.Voice_Satrt.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            voiceStateMap[PlaybackStatus.VoiceState.Voice_Start_Success.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            voiceStateMap[PlaybackStatus.VoiceState.Voice_Stop_Fail.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            voiceStateMap[PlaybackStatus.VoiceState.Voice_Start_Error.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            voiceStateMap[PlaybackStatus.VoiceState.Voice_Stoping.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            voiceStateMap[PlaybackStatus.VoiceState.Voice_Stop_Success.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        playStateMap = new int[PlaybackStatus.PlayState.values().length];
        try {
            // Ten play states are numbered 1 to 10; for example the Pause slot holds 9 and the
            // Play_End slot holds 10.
            playStateMap[PlaybackStatus.PlayState.Resume.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playStateMap[PlaybackStatus.PlayState.Playing.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playStateMap[PlaybackStatus.PlayState.Play_Disconnect.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playStateMap[PlaybackStatus.PlayState.Play_Error.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playStateMap[PlaybackStatus.PlayState.Play_Offline.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playStateMap[PlaybackStatus.PlayState.Play_Device_Opened_Sleep.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playStateMap[PlaybackStatus.PlayState.Play_Device_Sleep.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playStateMap[PlaybackStatus.PlayState.Begin_Playing.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playStateMap[PlaybackStatus.PlayState.Pause.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playStateMap[PlaybackStatus.PlayState.Play_End.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        playerCommandMap = new int[DeviceCommand.values().length];
        try {
            // Ten device commands are numbered 1 to 10; START_LIVE_4k and START_LIVE each get
            // their own number, 2 and 3.
            playerCommandMap[DeviceCommand.SET_AUTO_UPDATE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playerCommandMap[DeviceCommand.START_LIVE_4k.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playerCommandMap[DeviceCommand.START_LIVE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playerCommandMap[DeviceCommand.SET_QUALITY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playerCommandMap[DeviceCommand.GET_QUALITY.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playerCommandMap[DeviceCommand.GET_FILP.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playerCommandMap[DeviceCommand.GET_DEVICE_DIRECTION.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playerCommandMap[DeviceCommand.GET_SENSOR_MODE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playerCommandMap[DeviceCommand.CHANGE_DEVICE_DIRECTION_XY.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            playerCommandMap[DeviceCommand.CHANGE_DEVICE_DIRECTION.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        rockerDirectionMap = new int[RockerView.RockerDirection.values().length];
        try {
            // Four rocker directions: DOWN 1, UP 2, RIGHT 3, LEFT 4; a direction not listed reads
            // as 0.
            rockerDirectionMap[RockerView.RockerDirection.DIRECTION_DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            rockerDirectionMap[RockerView.RockerDirection.DIRECTION_UP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            rockerDirectionMap[RockerView.RockerDirection.DIRECTION_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            rockerDirectionMap[RockerView.RockerDirection.DIRECTION_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Only three network types are numbered. Any other constant in NetType2 maps to 0.
        networkTypeMap = new int[NetType2.values().length];
        try {
            // NET_4G gets 1, WIFI 2 and NOME 3.
            networkTypeMap[NetType2.NET_4G.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            networkTypeMap[NetType2.WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            networkTypeMap[NetType2.NOME.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
