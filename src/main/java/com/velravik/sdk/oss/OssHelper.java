package com.velravik.sdk.oss;

import a.b.a.a.c.b.a.g_2;
import a.b.a.a.c.d.E;
import a.b.a.a.c.d.L;

import android.content.Context;
import android.os.SystemClock;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.request.v5.feedback.FeedbackInfo;
import com.velravik.sdk.platform.result.v5.feedback.GetUploadInfoResult;
import com.velravik.sdk.platform.service.v5.FeedbackService;
import com.velravik.sdk.utils.MetaDataUtil;

import java.io.File;

/**
 * Uploads one file with the endpoint, temporary keys, bucket and path from uploadInfo, then posts
 * the report with the file's URL.
 */
public class OssHelper {

	private static final String TAG = "OssHelper";

	private GetUploadInfoResult uploadInfo;

	private Context context;

	private a.b.a.a.c.d_2 ossClient;

	private long startTime;

	private BugReport report;

	private File file;

	/**
	 * Package-visible so the feedback actions can read it; may be null.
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
		g_2 credentialProvider =
				new g_2(
						uploadInfo.getAccess_key_id(),
						uploadInfo.getAccess_key_secret(),
						uploadInfo.getSecurity_token());

		a.b.a.a.c.a_2 conf = new a.b.a.a.c.a_2();
		conf.a(15 * 1000); // 连接超时，15秒
		conf.e(15 * 1000); // socket超时，15秒
		conf.b(5); // 最大并发请求数，5个
		conf.c(2); // 失败后最大重试次数，2次

		ossClient = new a.b.a.a.c.d_2(context.getApplicationContext(), endpoint, credentialProvider, conf);

		String uploadFilePath = file.getAbsolutePath();

		startTime = SystemClock.elapsedRealtime();

		E metadata = new E();
		// The object is stored public-read, because the feedback carries a plain URL to it.
		metadata.a("x-oss-object-acl", (Object) "public-read");

		L put = new L(
				uploadInfo.getBucket(),
				uploadInfo.getPath(),
				uploadFilePath,
				metadata);

		put.a(1024 * 1024L);
		put.a(new UploadProgressListener(OssHelper.this));


		try {
			ossClient.a(put);

			submitFeedback("https://" + uploadInfo.getBucket() + "." + uploadInfo.getEndpoint() + "/" + uploadInfo
					.getPath());

			return;
		} catch (a.b.a.a.c.b_2 serviceException) {
			serviceException.printStackTrace();
		} catch (a.b.a.a.c.e_2 clientException) {
			clientException.printStackTrace();
			// 本地异常如网络异常等
		}
	}

	private void submitFeedback(String uri) {
		if (report == null || !report.isValid()) {
			Log.e(TAG, "restore report failed report == null or not valid.");
		}

		FeedbackInfo feedback = new FeedbackInfo(
				MetaDataUtil.getClientId(context),
				report.getContact(),//联系方式
				report.getName(),//name
				uri,
				report.getDescription(),
				report.getTimestamp());

		// The final success or error reaches callback through FeedbackSuccessAction or
		// FeedbackErrorAction.
		FeedbackService.getService().postFeedbackInfo(feedback).retry(5).subscribe(
				new FeedbackSuccessAction(this),
				new FeedbackErrorAction(this)
		);
	}

	public interface ResultCallback {
		void onResult(boolean success);
	}
}
