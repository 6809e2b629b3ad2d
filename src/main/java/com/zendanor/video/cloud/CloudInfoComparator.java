package com.zendanor.video.cloud;

import com.zendanor.video.cloud.model.CloudInfo;

import java.util.Comparator;

/**
 * Orders cloud infos by their state, in the order of CloudDetailState; infos without a state come
 * last.
 */
final class CloudInfoComparator implements Comparator<CloudInfo> {
    @Override
    public int compare(CloudInfo a, CloudInfo b) {
        int left = a.getDetailState() == null ? Integer.MAX_VALUE : a.getDetailState().ordinal();
        int right = b.getDetailState() == null ? Integer.MAX_VALUE : b.getDetailState().ordinal();
        return Integer.compare(left, right);
    }
}
