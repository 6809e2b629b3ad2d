/*
 * Callback through which a screen receives a loaded list of CloudInfo objects.
 */
package com.zendanor.video.device.view;

import com.zendanor.video.base.view.BaseCallback;
import com.zendanor.video.cloud.model.CloudInfo;

import java.util.List;

public interface CloudInfoView extends BaseCallback{
    public void showCloudInfos(List<CloudInfo> infos);
}
