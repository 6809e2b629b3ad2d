/*
 * Error handler for the set-direction command that logs the error. When the throwable is a
 * BaseCmdResponse with code 20184 or 20185, it also shows the
 * setting_pan_tilt_calibrating_calibrating toast; other errors are only logged.
 */
package app.panorama;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

import rx.functions.Action1;

class SetDirectionErrorAction implements Action1<Throwable> {

	final PanoramaDrawer	manager;

	SetDirectionErrorAction(PanoramaDrawer manager) {
		this.manager = manager;
	}

	@Override
	public void call(Throwable throwable) {
		Log.e(PanoramaDrawer.TAG, "setDevDirection onError  ", throwable);
		// Only a BaseCmdResponse carries a code, so any other throwable skips the toast.
		if (throwable instanceof BaseCmdResponse) {
            int code = ((BaseCmdResponse) throwable).getCode();
            if (code == 20185
                    || code == 20184) {
                ToastUtil.showToast(BaseApplication.context, R.string.setting_pan_tilt_calibrating_calibrating);
            }
		}
	}
}
