/*
 * Turns one download outcome into user feedback, and runs on the main thread because
 * DownViewHelper.handleDownResult posts it to the fragment's root view. Most outcomes show a toast
 * and then fall out of the switch to restore the download icon on the function controller. The 4G
 * traffic warning, the start of clip downloading and the prepare step return early and leave that
 * widget as it is.
 */
package com.garviza.video.plugin.playback.test;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.velravik.video.constant.DownLoadResult;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.network.NetType2;

class DownResultHandler implements Runnable {
    final DownViewHelper owner;
    final DownLoadResult result;

    DownResultHandler(DownViewHelper fragment, DownLoadResult downLoadResult) {
        owner = fragment;
        result = downLoadResult;
    }

    @Override
    public void run() {
        switch (result) {
            case DEV_NO_RAM:
                ToastUtil.showToast(VelravikApplication.getInstance(), R.string.dev_no_ram);
                break;
            case NO_MSG_FOR_ALARM:
                ToastUtil.showToast(VelravikApplication.getInstance(), R.string.select_current_time);
                break;
            case DOWN_WITH_TRAFFIC:
                ToastUtil.showToast(VelravikApplication.getInstance(), R.string.down_with_4g_traffic);
                return;
            case DOWN_STARTING_CLIPS:
                // The download is under way, so progress is shown and the icon restore at the end
                // is skipped.
                owner.fragment.binding.functionControllerView.showDownloadProgress();
                return;
            case DOWN_NO_STORAGE:
                ToastUtil.showToast(VelravikApplication.getInstance(), R.string.no_storage_toast);
                break;
            case CLIPS_HAD_DOWN:
                ToastUtil.showToast(VelravikApplication.getInstance(), R.string.msg_has_download);
                break;
            case DOWN_CANCEL:
                // A cancel while the helper's stored network type is NetType2.NOME is reported as
                // a download failure rather than as a user cancel.
                if (owner.playerListener == NetType2.NOME) {
                    ToastUtil.showToast(VelravikApplication.getInstance(), R.string.download_fail);
                } else {
                    ToastUtil.showToast(VelravikApplication.getInstance(), R.string.cancel_down);
                }
                break;
            case DOWN_TIMEOUT:
                ToastUtil.showToast(VelravikApplication.getInstance(), R.string.timeout);
                break;
            case DOWN_SUCCESS:
                // Progress is set to 100 before the icon replaces the progress view at the end.
                owner.fragment.binding.functionControllerView.setDownProgress(100);
                ToastUtil.showToast(VelravikApplication.getInstance(), R.string.download_finsh);
                break;
            case DOWN_PREPARE:
                return;
            case DOWN_FAIL:
            case DOWN_FAIL_INTERNAL_CAUSES:
                ToastUtil.showToast(VelravikApplication.getInstance(), R.string.download_fail);
                break;
            case DOWN_NET_ERROR_SD:
                ToastUtil.showToast(VelravikApplication.getInstance(), R.string.download_fail_sd_net_errer);
                break;
            case DOWN_NET_ERROR_CLOUD:
                ToastUtil.showToast(VelravikApplication.getInstance(), R.string.fetch_info_failed_tip);
                break;
            case DOWN_FAIL_COMPOSITE:
                ToastUtil.showToast(VelravikApplication.getInstance(), R.string.video_compose_fail);
                break;
        }
        // Reached by every outcome that breaks out of the switch, and by any outcome that has no
        // case here.
        owner.fragment.binding.functionControllerView.showDownloadIcon();
    }
}
