/*
 * Uploads a file to Alibaba Cloud OSS using the temporary STS credentials carried by a
 * GetUploadInfoResult, then posts a feedback record with the stored object's location and the
 * BugReport's fields. multipartUpload blocks, so upload does its network work on the calling
 * thread. Outcomes reach ResultCallback: false from an upload exception, an invalid report or a
 * failed feedback post, and true from FeedbackSuccessAction. The callback is read only when a
 * result arrives, so setCallback should run before upload.
 */
package com.velravik.sdk.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;

import android.content.Context;
import android.os.SystemClock;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.request.v5.feedback.FeedbackInfo;
import com.velravik.sdk.platform.result.v5.feedback.GetUploadInfoResult;
import com.velravik.sdk.platform.service.v5.FeedbackService;
import com.velravik.sdk.utils.MetaDataUtil;

import java.io.File;

public class OssHelper {

	private static final String TAG = "OssHelper";

	private GetUploadInfoResult uploadInfo;

	private Context context;

	private OSSClient ossClient;

	private long startTime;

	private BugReport report;

	private File file;

	/**
	 * Package-private so that FeedbackSuccessAction and FeedbackErrorAction can report through it.
	 * It may be null, and every use checks for that.
	 */
	ResultCallback callback;

	public OssHelper(GetUploadInfoResult uploadInfo, Context context, BugReport report, File file) {
		this.uploadInfo = uploadInfo;
		this.context = context;
		this.report = report;
		this.file = file;
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	public void upload() {
		String endpoint = uploadInfo.getEndpoint();
		OSSStsTokenCredentialProvider credentialProvider =
				new OSSStsTokenCredentialProvider(
						uploadInfo.getAccess_key_id(),
						uploadInfo.getAccess_key_secret(),
						uploadInfo.getSecurity_token());

		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
		conf.setSocketTimeout(15 * 1000); // socket超时，15秒
		conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
		conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

		ossClient = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);

		String uploadFilePath = file.getAbsolutePath();

		startTime = SystemClock.elapsedRealtime();

		ObjectMetadata metadata = new ObjectMetadata();
		// Public-read ACL lets the location sent in the feedback be fetched without OSS
		// credentials.
		metadata.setHeader("x-oss-object-acl", "public-read");

		MultipartUploadRequest put = new MultipartUploadRequest(
				uploadInfo.getBucket(),
				uploadInfo.getPath(),
				uploadFilePath,
				metadata);

		// Uploads in 1 MiB parts, so a 3.5 MiB file goes up as 4 parts.
		put.setPartSize(1024 * 1024L);
		put.setProgressCallback(new UploadProgressListener(OssHelper.this));


		try {
			// The stored object's URL as the storage names it; the endpoint may already hold its scheme.
			submitFeedback(ossClient.multipartUpload(put).getLocation());

			// On success the final result comes from submitFeedback and its Rx actions, so this
			// return skips the failure report below.
			return;
		} catch (ServiceException serviceException) {
			serviceException.printStackTrace();
		} catch (ClientException clientException) {
			clientException.printStackTrace();
			// 本地异常如网络异常等
		}
		// Reached only after the upload threw a service or client exception.
		if (callback != null) {
			callback.onResult(false);
		}
	}

	private void submitFeedback(String uri) {
		// A null or invalid report fails the whole operation even though the file is already
		// stored.
		if (report == null || !report.isValid()) {
			Log.e(TAG, "restore report failed report == null or not valid.");
			if (callback != null) {
				callback.onResult(false);
			}
			return;
		}

		FeedbackInfo feedback = new FeedbackInfo(
				MetaDataUtil.getClientId(context),
				report.getContact(),//联系方式
				report.getName(),//name
				uri,
				report.getDescription(),
				report.getTimestamp());

		// retry(5) resubscribes after each error, up to 5 times, which makes at most 6 attempts.
		// FeedbackErrorAction runs only if all of them fail.
		FeedbackService.getService().postFeedbackInfo(feedback).retry(5).subscribe(
				new FeedbackSuccessAction(this),
				new FeedbackErrorAction(this)
		);
	}

	public interface ResultCallback {
		void onResult(boolean success);
	}
}
