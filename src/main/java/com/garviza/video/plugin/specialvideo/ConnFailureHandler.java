/*
 * RxJava error callback for a failed pre-established device connection. It reports a plugin event
 * through the smart-home manager, using the application's secret and plugin key, then logs the
 * throwable's message.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.functions.Action1;

class ConnFailureHandler implements Action1<Throwable> {
	final SpecialVideoActivity activity;

	ConnFailureHandler(SpecialVideoActivity specialVideoActivity) {
		this.activity = specialVideoActivity;
	}

	@Override
	public void call(Throwable th) {
		Log.i("SpecialVideoActivity", " createConn failed, report plugin event");
		// The event code and value are passed through as literals. The manager instance is fetched
		// again with the app secret on each failure.
		SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1004", 1);
		Log.d("SpecialVideoActivity", "pre establish device connection failed throwable = " + th.getMessage());
	}
}
