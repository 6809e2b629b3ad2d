package com.velravik.player.controller;

import com.velravik.player.model.ChannelInfo;
import com.velravik.player.model.ChannelRegion;
import com.velravik.player.model.SdChannel;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the player plays: a list of devices, NVR channels, channel regions, cloud clips, SD
 * records or one local source, shown a page of screens at a time, with the selected item and
 * the current page.
 */
public class SourceList {

    private List data;
    private SourceType type = SourceType.Device;
    private int groupIndex;
    private int selectedIndex;

    public SourceList(List data) {
        this.data = data == null ? new ArrayList() : data;
    }

    public List getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
    }

    public SourceType getType() {
        return type;
    }

    public void setType(SourceType type) {
        this.type = type;
    }

    public int getCount() {
        return data.size();
    }

    /**
     * @return the item at index, or null outside the list
     */
    public Object get(int index) {
        return index >= 0 && index < data.size() ? data.get(index) : null;
    }

    public Object getItem(int index) {
        return get(index);
    }

    public Object getScreenItem(int index) {
        return get(index);
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * @return the items of page number page, pageSize items a page
     */
    @SuppressWarnings("unchecked")
    public List<Object> getPage(int page, int pageSize) {
        int from = Math.max(0, page * pageSize);
        int to = Math.min(data.size(), from + pageSize);
        return from >= to ? new ArrayList<>() : new ArrayList<Object>(data.subList(from, to));
    }

    /**
     * @return the items of the page that holds item index
     */
    public List<Object> getItems(int index, int pageSize) {
        return pageSize <= 0 ? new ArrayList<>() : getPage(index / pageSize, pageSize);
    }

    @SuppressWarnings("unchecked")
    public void swap(int from, int to) {
        if (from >= 0 && to >= 0 && from < data.size() && to < data.size()) {
            Collections.swap(data, from, to);
        }
    }

    @SuppressWarnings("unchecked")
    public void replaceDevice(Device old, Device device) {
        int index = data.indexOf(old);
        if (index >= 0) {
            data.set(index, device);
        }
    }

    /**
     * @return the position of the target's item: the device, cloud clip or SD record with its
     * id; channel and local sources play on one screen, 0; -1 when it is not in the list
     */
    public int indexOf(PlayTarget target) {
        if (target == null) {
            return -1;
        }
        Object id = target.getUniqueId();
        switch (type) {
            case Channel:
            case MultiChannel:
            case Local:
                return data.isEmpty() ? -1 : 0;
            default:
                break;
        }
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            String itemId = null;
            if (item instanceof Device) {
                itemId = ((Device) item).getDeviceId();
            } else if (item instanceof CloudRecordPlayInfo) {
                itemId = ((CloudRecordPlayInfo) item).getId();
            } else if (item instanceof SdChannel) {
                itemId = ((SdChannel) item).getId();
            }
            if (itemId != null && itemId.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return the target that plays the whole source: its channels for channel sources, else
     * the selected item
     */
    public PlayTarget getPlayTarget() {
        if (type == SourceType.Channel) {
            int[] channels = new int[data.size()];
            for (int i = 0; i < channels.length; i++) {
                channels[i] = ((ChannelInfo) data.get(i)).getChannelNo();
            }
            return new PlayTarget.ChannelTarget(channels);
        } else if (type == SourceType.MultiChannel) {
            int[][] channels = new int[1][data.size()];
            for (int i = 0; i < data.size(); i++) {
                channels[0][i] = ((ChannelRegion) data.get(i)).getChannelNo();
            }
            return new PlayTarget.MultiChannelTarget(channels);
        }
        Object item = get(selectedIndex);
        if (item instanceof Device) {
            return new PlayTarget.DeviceTarget(((Device) item).getDeviceId());
        } else if (item instanceof CloudRecordPlayInfo) {
            return new PlayTarget.CloudTarget(((CloudRecordPlayInfo) item).getId());
        } else if (item instanceof SdChannel) {
            return new PlayTarget.SdTarget(((SdChannel) item).getId());
        }
        return null;
    }
}
