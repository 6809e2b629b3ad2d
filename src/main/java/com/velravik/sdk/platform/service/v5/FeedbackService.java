/*
 * Sends the feedback module's three platform calls through the shared INSTANCE: the category list
 * for a language, the upload info from a GetUploadInfoRequest, and a FeedbackInfo posted as its
 * own request. Each call builds its request and posts it. It then hands the resulting observable,
 * the request and true to a PlatformObservableWrapper and returns the wrapper's get(). The two
 * calls that expect a typed response pass its class to post.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.request.v5.feedback.FeedbackInfo;
import com.velravik.sdk.platform.request.v5.feedback.GetUploadInfoRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.velravik.sdk.platform.response.v5.feedback.GetUploadInfoResponse;
import com.velravik.sdk.platform.response.v5.feedback.ListCategoryResponse;
import com.velravik.sdk.platform.result.v5.feedback.AddFeedbackResult;
import com.velravik.sdk.platform.result.v5.feedback.GetUploadInfoResult;
import com.velravik.sdk.platform.result.v5.feedback.ListCategoryResult;

import rx.Observable;

/**
 * The platform's feedback calls: categories, upload place of the log archive, and the feedback.
 */
public class FeedbackService extends ModuleService {

    /**
     * Created when the class loads, so every getService call returns this same object.
     */
    private static final FeedbackService INSTANCE = new FeedbackService();

    public static FeedbackService getService() {
        return INSTANCE;
    }

    public Observable<ListCategoryResult> getIssusCategoryList(String language) {
        // The sequence number is fixed at 1 for this call.
        PlatformRequest request = new PlatformRequest("ListCategory", 1).put("language", language);
        return new PlatformObservableWrapper<ListCategoryResponse, ListCategoryResult>(post(request, ListCategoryResponse.class), request, true) {
        }.get();
    }

    public Observable<GetUploadInfoResult> getUploadInfo() {
        GetUploadInfoRequest request = new GetUploadInfoRequest();
        return new PlatformObservableWrapper<GetUploadInfoResponse, GetUploadInfoResult>(post(request, GetUploadInfoResponse.class), request, true) {
        }.get();
    }

    /**
     * The FeedbackInfo itself is the request, and the response stays a plain PlatformResponse.
     */
    public Observable<AddFeedbackResult> postFeedbackInfo(FeedbackInfo feedback) {
        return new PlatformObservableWrapper<PlatformResponse, AddFeedbackResult>(post(feedback), feedback, true) {
        }.get();
    }
}
