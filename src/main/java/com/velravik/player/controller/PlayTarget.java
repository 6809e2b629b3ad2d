/*
 * Gives play targets value equality so they can key hash maps: the id goes through
 * Arrays.deepEquals and deepHashCode, which compare int[] and int[][] ids by content rather than
 * by identity. The subclasses only name kinds and add no state, so a Device and a DeviceRequest
 * with the same id are equal, and so are targets of different kinds.
 */
package com.velravik.player.controller;

import java.io.Serializable;
import java.util.Arrays;

/**
 * What a window plays, named by its unique id: a device id (String), a channel list (int[]), a
 * channel matrix (int[][]), or the id of a cloud clip, SD record or local record (String).
 * Two targets are the same when their ids are equal, whatever the kind.
 */
public abstract class PlayTarget implements Serializable {

    /**
     * Kept as given, not copied, so changing a channel array after its target is used as a map key
     * changes its hash and the entry can no longer be found.
     */
    private final Object uniqueId;

    protected PlayTarget(Object uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Object getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayTarget)) {
            return false;
        }
        // Wrapping each id in a one-element array lets deepEquals handle strings, arrays and null
        // alike: ChannelTarget(new int[]{1, 2}) equals another ChannelTarget(new int[]{1, 2}), and
        // two targets with null ids are equal.
        return Arrays.deepEquals(new Object[]{uniqueId}, new Object[]{((PlayTarget) o).uniqueId});
    }

    @Override
    public int hashCode() {
        // Matches equals, so equal channel arrays also give equal hashes.
        return Arrays.deepHashCode(new Object[]{uniqueId});
    }

    @Override
    public String toString() {
        // A channel target {1, 2} prints as ChannelTarget[[1, 2]] and a device target "cam" as
        // DeviceTarget[cam].
        return getClass().getSimpleName() + Arrays.deepToString(new Object[]{uniqueId});
    }

    public static class DeviceTarget extends PlayTarget {
        public DeviceTarget(String deviceId) {
            super(deviceId);
        }
    }

    public static class ChannelTarget extends PlayTarget {
        public ChannelTarget(int[] channels) {
            super(channels);
        }
    }

    public static class MultiChannelTarget extends PlayTarget {
        public MultiChannelTarget(int[][] channels) {
            super(channels);
        }
    }

    public static class CloudTarget extends PlayTarget {
        public CloudTarget(String recordId) {
            super(recordId);
        }
    }

    public static class SdTarget extends PlayTarget {
        public SdTarget(String recordId) {
            super(recordId);
        }
    }

    /**
     * Like the other short names below, only a second name for its parent kind, so it equals a
     * parent target with the same id.
     */
    public static class Device extends DeviceTarget {
        public Device(String deviceId) {
            super(deviceId);
        }
    }

    public static class Channels extends ChannelTarget {
        public Channels(int[] channels) {
            super(channels);
        }
    }

    public static class NvrSplit extends MultiChannelTarget {
        public NvrSplit(int[][] channels) {
            super(channels);
        }
    }

    public static class Cloud extends CloudTarget {
        public Cloud(String recordId) {
            super(recordId);
        }
    }

    public static class Disk extends SdTarget {
        public Disk(String recordId) {
            super(recordId);
        }
    }

    /**
     * A local recording, named by its path.
     */
    public static class Record extends PlayTarget {
        public Record(String path) {
            super(path);
        }
    }

    public static class DeviceRequest extends DeviceTarget {
        public DeviceRequest(String deviceId) {
            super(deviceId);
        }
    }

    public static class ChannelRequest extends ChannelTarget {
        public ChannelRequest(int[] channels) {
            super(channels);
        }
    }

    public static class MultiChannelRequest extends MultiChannelTarget {
        public MultiChannelRequest(int[][] channels) {
            super(channels);
        }
    }

    public static class CloudRequest extends CloudTarget {
        public CloudRequest(String recordId) {
            super(recordId);
        }
    }

    public static class SdRequest extends SdTarget {
        public SdRequest(String recordId) {
            super(recordId);
        }
    }
}
