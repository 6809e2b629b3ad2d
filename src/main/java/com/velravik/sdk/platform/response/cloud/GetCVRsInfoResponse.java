package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The type Get cvrs info response.
 *
 */
public class GetCVRsInfoResponse extends BaseResponse {

    /**
     * The Body returned by server.
     */
    @SerializedName("body")
    private Body body;

    /**
     * Get body
     * <p>
     * Attention, the body may be null.
     *
     * @return the body
     */
    public Body getBody() {
        // Gson leaves this null when the response has no "body" key. Check it before calling any
        // list getter.
        return body;
    }

    @Override
    public String toString() {
        return "GetCVRsInfoResponse{" +
                "body=" + body +
                ", code=" + code +
                ", count=" + count +
                ", request_id=" + request_id +
                '}';
    }

    /**
     * The type GetCVRsInfoResponse Info body.
     *
     */
    public static class Body {

        @SerializedName("service_list")
        private List<ServiceItem> serviceList;
        /**
         * Entries of "trial_list" are read as ServiceItem. ServiceItem fields with no matching key
         * keep 0, false or null.
         */
        @SerializedName("trial_list")
        private List<ServiceItem> trialList;
        @SerializedName("activity_list")
        private List<ServiceItem> activityList;
        @SerializedName("adoptable_attr_service_list")
        private List<AdoptableAttrItem> adoptable_attr_service_list;

        /**
         * Get adoptable attr list list.
         *
         * @return the adoptable attr list list
         */
        public List<AdoptableAttrItem> getAdoptableAttrList() {
            // Null when "adoptable_attr_service_list" is absent.
            return adoptable_attr_service_list;
        }

        /**
         * Get activity list
         *
         * @return the activity list
         */
        public List<ServiceItem> getActivityList() {
            return activityList;
        }

        /**
         * Get service list
         *
         * @return the service list
         */
        public List<ServiceItem> getServiceList() {
            return serviceList;
        }

        /**
         * Get trial list
         *
         * @return the trial list
         */
        public List<ServiceItem> getTrialList() {
            return trialList;
        }

        /**
         * The adoptable attribute list is not included in this text.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "serviceList=" + serviceList +
                    ", trialList=" + trialList +
                    ", activityList=" + activityList +
                    '}';
        }
    }

    /**
     * 返回的列表中，可转正的属性服务项
     *
     */
    public static class AdoptableAttrItem {

        /**
         * The Attr cvrs id.
         */
        @SerializedName("attr_cvrs_id")
        int attr_cvrs_id;
        /**
         * The Service id.
         */
        @SerializedName("service_id")
        int service_id;
        /**
         * The Service mode.
         */
        @SerializedName("service_mode")
        int service_mode;
        /**
         * The Video cover days.
         */
        @SerializedName("video_cover_days")
        int video_cover_days;
        /**
         * The Clips duration default.
         */
        @SerializedName("clips_duration_default")
        int clips_duration_default;
        /**
         * The Trial duration.
         */
        @SerializedName("trial_duration")
        int trial_duration;
        /**
         * The Trial duration unit.
         */
        @SerializedName("trial_duration_unit")
        String trial_duration_unit;
        /**
         * The Playable time len.
         */
        @SerializedName("playable_time_len")
        int playable_time_len;

        @Override
        public String toString() {
            return "AdoptableAttrItem{" +
                    "attr_cvrs_id=" + attr_cvrs_id +
                    ", service_id=" + service_id +
                    ", service_mode=" + service_mode +
                    ", video_cover_days=" + video_cover_days +
                    ", clips_duration_default=" + clips_duration_default +
                    ", trial_duration=" + trial_duration +
                    ", trial_duration_unit='" + trial_duration_unit + '\'' +
                    ", playable_time_len=" + playable_time_len +
                    '}';
        }
    }

    /**
     * The type Service item.
     *
     */
    public static class ServiceItem {
        /**
         * The Channel number.
         */
        @SerializedName("chan_no")
        int channelNumber;
        /**
         * The Service mode.
         */
        @SerializedName("service_mode")
        int serviceMode;
        /**
         * The Video cover days.
         */
        @SerializedName("video_cover_days")
        int videoCoverDays;
        /**
         * The Clips cover days.
         */
        @SerializedName("clips_cover_days")
        int clipsCoverDays;
        /**
         * The Cycle num.
         */
        @SerializedName("cycle_num")
        int cycleNumber;
        /**
         * The Cycle unit.
         */
        @SerializedName("cycle_unit")
        String cycleUnit;
        /**
         * The Service start time second.
         */
        @SerializedName("start_time")
        long serviceStartTimeSecond;
        /**
         * The Service expire time second.
         */
        @SerializedName("expire_time")
        long serviceExpireTimeSecond;
        /**
         * The Subscription state.
         */
        @SerializedName("auto_pay")
        int subscriptionState;
        /**
         * The Service id.
         */
        @SerializedName("service_id")
        int serviceId;
        /**
         * The Is never expire.
         */
        @SerializedName("never_expires")
        boolean isNeverExpire;
        /**
         * The Is probation service.
         */
        @SerializedName("is_probation")
        boolean isProbationService;
        /**
         * The Is attribute service.
         */
        @SerializedName("is_attribute")
        boolean isAttributeService;

        /**
         * Gets channel number.
         *
         * @return the channel number
         */
        public int getChannelNumber() {
            return channelNumber;
        }

        /**
         * Gets clips cover days.
         *
         * @return the clips cover days
         */
        public int getClipsCoverDays() {
            return clipsCoverDays;
        }

        /**
         * Gets cycle number.
         * <p>
         * The unit can be obtain by call {@link  ServiceItem#getCycleUnit() getCycleUnit} method.
         *
         * @return the cycle number
         */
        public int getCycleNumber() {
            // The number has no unit of its own. Read it together with getCycleUnit(), which is
            // null if "cycle_unit" is absent.
            return cycleNumber;
        }

        /**
         * Gets cycle unit.
         *
         * @return the cycle unit
         */
        public String getCycleUnit() {
            return cycleUnit;
        }

        /**
         * Gets service expire time second.
         *
         * @return the service expire time second
         */
        public long getServiceExpireTimeSecond() {
            // Stored as long, the type Gson reads "expire_time" into. It is 0 if the key is
            // absent.
            return serviceExpireTimeSecond;
        }

        /**
         * Gets service id.
         *
         * @return the service id
         */
        public int getServiceId() {
            return serviceId;
        }

        /**
         * Gets service mode.
         *
         * @return the service mode
         */
        public int getServiceMode() {
            return serviceMode;
        }

        /**
         * Gets service start time second.
         *
         * @return the service start time second
         */
        public long getServiceStartTimeSecond() {
            return serviceStartTimeSecond;
        }

        /**
         * Gets subscription state.
         *
         * @return the subscription state.
         */
        public int getSubscriptionState() {
            return subscriptionState;
        }

        /**
         * Gets video cover days.
         *
         * @return the video cover days
         */
        public int getVideoCoverDays() {
            return videoCoverDays;
        }

        /**
         * Is never expire boolean.
         *
         * @return the boolean
         */
        public boolean isNeverExpire() {
            return isNeverExpire;
        }

        /**
         * Is probation service boolean.
         *
         * @return the boolean
         */
        public boolean isProbationService() {
            return isProbationService;
        }

        /**
         * Is attribute service boolean.
         *
         * @return the boolean
         */
        public boolean isAttributeService() {
            return isAttributeService;
        }

        @Override
        public String toString() {
            // Start and expire times, subscription state, service id and the never-expires flag
            // are not part of this text.
            return "ServiceItem{" +
                    "channelNumber=" + channelNumber +
                    ", serviceMode=" + serviceMode +
                    ", videoCoverDays=" + videoCoverDays +
                    ", clipsCoverDays=" + clipsCoverDays +
                    ", cycleNumber=" + cycleNumber +
                    ", cycleUnit='" + cycleUnit + '\'' +
                    ", isProbationService=" + isProbationService +
                    ", isAttributeService=" + isAttributeService +
                    '}';
        }
    }

    /**
     * The type Trial item.
     */
    public static class TrialItem {
        /**
         * The Service mode.
         */
        @SerializedName("service_mode")
        int serviceMode;
        /**
         * The Service id.
         */
        @SerializedName("service_id")
        int serviceId;
        /**
         * The Video cover days.
         */
        @SerializedName("video_cover_days")
        int videoCoverDays;
        /**
         * The Trial duration.
         */
        @SerializedName("trial_duration")
        int trialDuration;
        /**
         * The Trial duration unit.
         */
        @SerializedName("trial_duration_unit")
        String trialDurationUnit;

        /**
         * Gets trial duration.
         *
         * @return the trial duration
         */
        public int getTrialDuration() {
            return trialDuration;
        }

        /**
         * Gets trial duration unit.
         *
         * @return the trial duration unit
         */
        public String getTrialDurationUnit() {
            return trialDurationUnit;
        }

        /**
         * Gets video cover days.
         *
         * @return the video cover days
         */
        public int getVideoCoverDays() {
            return videoCoverDays;
        }

        /**
         * Gets service id.
         *
         * @return the service id
         */
        public int getServiceId() {
            return serviceId;
        }

        /**
         * Gets service mode.
         *
         * @return the service mode
         */
        public int getServiceMode() {
            return serviceMode;
        }

        @Override
        public String toString() {
            // Only the duration and its unit are printed; service id, mode and cover days are left
            // out.
            return "TrialItem{" +
                    "trialDuration=" + trialDuration +
                    ", trialDurationUnit='" + trialDurationUnit + '\'' +
                    '}';
        }
    }

    /**
     * The type Activity item.
     */
    public static class ActivityItem {
        /**
         * The Language.
         */
        @SerializedName("language")
        String language;
        /**
         * The Image url.
         */
        @SerializedName("image_url")
        String imageUrl;

        /**
         * Gets image url.
         *
         * @return the image url
         */
        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * Gets language.
         *
         * @return the language
         */
        public String getLanguage() {
            return language;
        }

        @Override
        public String toString() {
            return "ActivityItem{" +
                    "language='" + language + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    '}';
        }
    }
}
