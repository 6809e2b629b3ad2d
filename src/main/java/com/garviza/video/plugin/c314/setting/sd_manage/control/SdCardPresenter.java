/*
 * Loads SD-card status and runs SD-card formatting for one device channel, reporting each outcome
 * to an SdCardView on the Android main thread. Both public commands first look the device up in
 * DeviceCache and stop with a log line if it is absent. handleSdStatus turns a numeric status code
 * into one of the view's SdCardStatus values. Formatting first requests base info, then passes the
 * result through BaseInfoFunc and FormatFunc. Its subscription is kept in a field so that
 * clearSubscription and release can cancel it.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.control;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.setting.sd_manage.SdCardView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SdCardPresenter implements SdCardController {

	public static final String VERSION = "1.0.170117";

	static final String TAG = "u";
	private Subscription subscription;
	SdCardView view;

	public SdCardPresenter(SdCardView view) {
		this.view = view;
	}

	/**
	 * The null check covers calls made before any format has started. After one unsubscribe,
	 * isUnsubscribed returns true, so calling this again does nothing.
	 */
	public void clearSubscription() {
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}

	@Override
	public void getSdCardStatus(String deviceId, int channelNum) {
		Device device = DeviceCache.getInstance().getDevice(deviceId);
		// When the device is not in the cache, the method logs and returns without calling the
		// view, so the view receives no status for this request.
		if (device == null) {
			Log.e(TAG,"getSdCardStatus failed (device == null)");
			return;
		}
		GetSdcStatusRequest request = new GetSdcStatusRequest();
		request.setChannelNo(channelNum);
		Velravik.get().getDeviceSdk().command()
				.getSdcStatus(device.getCmdDeviceInfo(), request)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SdcStatusAction(this), new SdcStatusErrorAction(this));
	}

	/**
	 * Maps a device status code to a view state. For example, 2 gives NORMAL, 3 gives FORMATTING,
	 * and 4, 8751 and 8752 give FAILED. 1 and 8750 give NO_SDCARD. Any other code is logged and
	 * also shown as NO_SDCARD.
	 */
	final void handleSdStatus(int sdStatus) {
		switch (sdStatus) {
		default:
			Log.e(TAG,"getSdCardStatus GetSdcStatusResponse failed unknown response.getStatus()");
			view.showSdCardStatus(SdCardView.SdCardStatus.NO_SDCARD);
			break;
		case 8750:
		case 1:
			view.showSdCardStatus(SdCardView.SdCardStatus.NO_SDCARD);
			break;
		case 8751:
		case 8752:
			view.showSdCardStatus(SdCardView.SdCardStatus.FAILED);
			break;
		case 2:
			view.showSdCardStatus(SdCardView.SdCardStatus.NORMAL);
			break;
		case 3:
			view.showSdCardStatus(SdCardView.SdCardStatus.FORMATTING);
			break;
		case 4:
			view.showSdCardStatus(SdCardView.SdCardStatus.FAILED);
			break;
		}
	}

	@Override
	public void formatSdCard(String deviceId, int channelNum) {
		Device device = DeviceCache.getInstance().getDevice(deviceId);
		if (device == null) {
			Log.e(TAG,"formatSdCard failed (device == null)");
			return;
		}
		// The view is told that formatting has started before the request is sent, so it enters
		// that state even if the chain later reaches FormatErrorAction.
		view.onFormatStart();
		// Any earlier format chain is cancelled before the field is overwritten. Otherwise the old
		// subscription would no longer be reachable and could not be cancelled.
		clearSubscription();
		GetBaseInfoRequest request = new GetBaseInfoRequest();
		request.setCh_no(channelNum);
		// Each step gets the presenter, the channel and the device. The base-info response is
		// flat-mapped first through BaseInfoFunc and then through FormatFunc, and the final result
		// or error goes to the matching action.
		subscription = Velravik.get().getDeviceSdk().command()
				.getBaseInfo(device.getCmdDeviceInfo(), request)
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(new BaseInfoFunc(this, channelNum,device))
				.flatMap(new FormatFunc(this, channelNum,device))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new FormatResultAction(this), new FormatErrorAction(this));
	}

	@Override
	public void release() {
		clearSubscription();
	}
}
