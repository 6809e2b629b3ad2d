/*
 * Turns a GetCVRsInfoResponse into flat lists: createBy copies each service, trial and activity
 * item into its own DeviceCVRInfo and keeps the adoptable attribute list as sent. The getters
 * return the lists that createBy built.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo;
import com.velravik.sdk.platform.response.cloud.GetCVRsInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud video services of a device: one DeviceCVRInfo a service, trial and activity services
 * included, and the attribute services that can become regular ones.
 */
public class GetCVRsInfoResult extends PlatformApiResult<GetCVRsInfoResponse> {

    private List<DeviceCVRInfo> infoList;
    private List<GetCVRsInfoResponse.AdoptableAttrItem> adoptableAttrList;

    public GetCVRsInfoResult(GetCVRsInfoResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetCVRsInfoResponse response) {
        // Both lists are made before the body check, so a response without a body leaves them
        // empty rather than null.
        infoList = new ArrayList<>();
        adoptableAttrList = new ArrayList<>();
        GetCVRsInfoResponse.Body body = response.getBody();
        if (body == null) {
            return;
        }
        // Current time in whole seconds, taken once so every item is judged against the same
        // instant; for example, 12345 ms gives 12.
        long now = System.currentTimeMillis() / 1000;
        // Walks the three lists in this order, so infoList holds service items first, then trial,
        // then activity; a null list is skipped.
        for (List<GetCVRsInfoResponse.ServiceItem> list : new List[]{body.getServiceList(), body.getTrialList(), body.getActivityList()}) {
            if (list == null) {
                continue;
            }
            for (GetCVRsInfoResponse.ServiceItem item : list) {
                DeviceCVRInfo info = new DeviceCVRInfo();
                info.setChanNo(item.getChannelNumber());
                info.setServiceId(item.getServiceId());
                info.setServiceStartTimeSecond(item.getServiceStartTimeSecond());
                info.setServiceExpireTimeSecond(item.getServiceExpireTimeSecond());
                info.setProbationService(item.isProbationService());
                info.setAttributeService(item.isAttributeService());
                // Expired only if the item can expire and its expiry second is before now: expiry
                // 100 at now 150 counts as expired, unless isNeverExpire is true.
                info.setExpiredWhenFetched(!item.isNeverExpire() && item.getServiceExpireTimeSecond() < now);
                infoList.add(info);
            }
        }
        // A null adoptable list keeps the empty list made above.
        if (body.getAdoptableAttrList() != null) {
            adoptableAttrList = body.getAdoptableAttrList();
        }
    }

    public List<DeviceCVRInfo> getInfoList() {
        return infoList;
    }

    public List<GetCVRsInfoResponse.AdoptableAttrItem> getAdoptableAttrList() {
        return adoptableAttrList;
    }
}
