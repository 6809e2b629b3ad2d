/*
 * Wraps one cloud-recording info result and answers questions about it: whether a paid service or
 * a probation service is current right now, and whether the result lists adoptable attributes. The
 * first two scan the info list against the device clock in seconds, and a null result or an empty
 * list yields false.
 */
package com.garviza.video.plugin.panorama.test.cloud;

import com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo;
import com.velravik.sdk.platform.result.cloud.GetCVRsInfoResult;

import java.util.List;

public class CvrServiceHolder {

    boolean hasActiveService;
    GetCVRsInfoResult result;
    /**
     * Returns true on the first non-probation entry whose start is strictly before now and whose
     * expiry is strictly after; for example start 100, expiry 200 and now 150 gives true, while
     * now 200 gives false.
     */
    public boolean hasActiveService(){
        if(result!=null){
            List<DeviceCVRInfo> infoList = result.getInfoList();
            if (infoList!=null&&infoList.size()>0){
                for (int i =0;i<infoList.size();i++){
                    DeviceCVRInfo info = infoList.get(i);
                    if(info.isProbationService()){
                        continue;
                    }
                    if(info.getServiceExpireTimeSecond()>System.currentTimeMillis()/1000&&System.currentTimeMillis()/1000>info.getServiceStartTimeSecond()){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public CvrServiceHolder(GetCVRsInfoResult result){
        this.result = result;
    }

    public GetCVRsInfoResult getResult() {
        return result;
    }

    public void setResult(GetCVRsInfoResult result) {
        this.result = result;
    }

    /**
     * Mirror of hasActiveService that looks only at probation entries, using the same strict time
     * bounds.
     */
    public boolean hasProbationService(){
        if(result!=null){
            List<DeviceCVRInfo> infoList = result.getInfoList();
            if (infoList!=null&&infoList.size()>0){
                for (int i =0;i<infoList.size();i++){
                    DeviceCVRInfo info = infoList.get(i);
                    if(info.isProbationService()){
                        if(info.getServiceExpireTimeSecond()>System.currentTimeMillis()/1000&&System.currentTimeMillis()/1000>info.getServiceStartTimeSecond()){
                          return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    boolean hasAdoptable;
    public boolean checkAdoptable(){
        // Also stores the answer in hasAdoptable; result must be non-null here, as it is read
        // without a null test.
        hasAdoptable = result.getAdoptableAttrList()!=null&&result.getAdoptableAttrList().size()>0;
        return hasAdoptable;
    }
}
