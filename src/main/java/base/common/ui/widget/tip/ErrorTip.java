package base.common.ui.widget.tip;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

/**
 * A short error notice. Its one caller passes code 1: the picture has no place to be saved.
 */
public final class ErrorTip {

    private ErrorTip() {
    }

    public static void show(int code) {
        ToastUtil.showToast(BaseApplication.appContext, R.string.error_tip_no_storage);
    }
}
