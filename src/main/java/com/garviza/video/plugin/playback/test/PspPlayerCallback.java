/*
 * Receives player command results for preset (PSP) points and turns them into toasts and list
 * updates on the shared PspPointHelper. Each event is first forwarded to the fragment's player
 * fragment when one exists. onPlayerPrepared reads status as an int error code and picks a toast
 * per command, while onPlayerReleased replaces the fetched point list or finishes the pending edit
 * recorded in helper.editType. editType is reset to None after each set-point result in
 * onPlayerReleased.
 */
package com.garviza.video.plugin.playback.test;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.DeviceCommand;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import java.io.File;
import java.util.List;

class PspPlayerCallback implements PlayerStateListener {

    final PspPointHelper helper;

    PspPlayerCallback(PspPointHelper pspPointHelper) {
        this.helper = pspPointHelper;
    }

    @Override
    public void onPlayerPrepared(DeviceCommand type, Object status) {
        // Forwarding happens before any PSP handling, so the player fragment sees every event,
        // including commands this class ignores.
        if (helper.fragment.playerFragment != null) {
            helper.fragment.playerFragment.onPlayerPrepared(type, status);
        }
        if (type == DeviceCommand.GET_PSP_POINT) {
            Log.w("PspViewHelper", "getPspPoint fail ");
            // For these commands status must be an Integer, or the cast throws.
            int errorCode = (int) status;
            // These three codes share the calibrating toast; any other code may lead to another
            // page load.
            if (errorCode == 20182 || errorCode == 20185 || errorCode == 20184) {
                ToastUtil.showToast(BaseApplication.appContext, R.string.setting_pan_tilt_calibrating_calibrating);
            } else {
                // Only when pageIndex is already above 2 is it advanced and loading repeated; e.g.
                // 3 becomes 4 and loadPspPoints runs again, while 0 to 2 stop here.
                if (helper.pageIndex > 2) {
                    helper.pageIndex++;
                    helper.loadPspPoints();
                }
            }
        } else if (type == DeviceCommand.SET_PSP_POINT) {
            int  errorCode = (int) status;
            // 3001 is checked first and gets the timeout toast, then the calibrating codes, and
            // anything else falls back to the generic set-failure toast.
            if (errorCode == 3001) {
                ToastUtil.showToast(BaseApplication.appContext, R.string.timeout);
            } else {
                if (errorCode == 20182 || errorCode == 20185 || errorCode == 20184) {
                    ToastUtil.showToast(BaseApplication.appContext, R.string.setting_pan_tilt_calibrating_calibrating);
                } else {
                    ToastUtil.showToast(BaseApplication.appContext, R.string.set_psp_fail);
                }
            }
        } else if (type == DeviceCommand.CALL_PSP) {
            int errorCode = (int) status;
            // Unlike the other commands, 20182 is not in this set, so for CALL_PSP it reaches the
            // generic failure toast.
            if (errorCode == 20184 || errorCode == 20185) {
                ToastUtil.showToast(BaseApplication.appContext, R.string.setting_pan_tilt_calibrating_calibrating);
            } else {
                // -20022 shows the not-exist toast and then reloads the points through
                // loadPspPoints.
                if (errorCode == -20022) {
                    ToastUtil.showToast(VelravikApplication.getInstance().getApplicationContext(), R.string.psp_position_not_exist);
                    helper.loadPspPoints();
                } else {
                    ToastUtil.showToast(VelravikApplication.getInstance().getApplicationContext(), R.string.fetch_info_failed_tip);
                }
            }
        }
    }

    @Override
    public void onPlayerReleased(DeviceCommand type, Object status) {
        if (helper.fragment.playerFragment != null) {
            helper.fragment.playerFragment.onPlayerReleased(type, status);
        }
        if (type == DeviceCommand.GET_PSP_POINT) {
            // A successful fetch resets paging and replaces the list; the old list is cleared
            // before the reference is swapped, so any holder of the old list sees it empty.
            helper.pageIndex = 0;
            if (helper.pspInfos != null) {
                helper.pspInfos.clear();
            }

            // status is taken as the device's point list without element type checking.
            helper.pspInfos = (List) status;
            Log.w("PspViewHelper", "getPspPoint device success psp_pspInfos="
                    + helper.pspInfos.size());

            // The device list is then handed to loadPspFromServer together with the fragment's
            // deviceId.
            helper.loadPspFromServer(helper.fragment.deviceId, helper.pspInfos);
        } else if (type == DeviceCommand.SET_PSP_POINT) {
            if (helper.editType == PspPointHelper.PspEditType.Delete_Psp) {
                //刷新多个预置点
                helper.refreshPsp();
                // currentPsp is the point being deleted; its id drives both the remote delete and
                // the cached image path below.
                helper.deleteHuaweiPsp(String.valueOf(helper.currentPsp.getPsp_id()));
                //删除缓存图片文件
                String imgPath = helper.getPointImagePath(String.valueOf(helper.currentPsp.getPsp_id()));
                File file = new File(imgPath);
                if (file.exists())
                    file.delete();
                //末尾补回添加用的占位项
                if (helper.visitPoints.size() > 0 &&
                        helper.visitPoints.size() < 6
                        && !helper.visitPoints.get(helper.visitPoints.size() - 1).getPoint_id().equals("0")
                        && helper.isOwner) {
                    // The placeholder has id "0" and an empty name; it is appended only for owners
                    // when the list holds 1 to 5 items and its last item is not already a
                    // placeholder, so 5 real points gain a sixth add slot but 6 do not.
                    VisitPoint point = new VisitPoint();
                    point.setName("");
                    point.setPoint_id("0");
                    helper.visitPoints.add(point);
                }

                // The whole list is redrawn because the deletion and the placeholder can shift
                // several positions.
                helper.adapter.notifyDataSetChanged();
            } else if (helper.editType == PspPointHelper.PspEditType.Edite_Psp) {
                //刷新多个预置点
                helper.refreshPsp();
                helper.renameHuaweiPsp(String.valueOf(helper.currentPsp.getPsp_id()), helper.currentPsp.getPsp_name());
                // Renaming changes only one row, so only selectedIndex is refreshed.
                helper.adapter.notifyItemChanged(helper.selectedIndex);
            } else if (helper.editType == PspPointHelper.PspEditType.add_Psp) {
                // Adding saves a capture through CaptureSaveCallback, which receives this
                // callback, on Schedulers.io() rather than the calling thread.
                rx.Completable.fromAction(new CaptureSaveCallback(this)).subscribeOn(rx.schedulers.Schedulers.io()).subscribe();
            }

            // The reset runs for every SET_PSP_POINT success, including when editType was already
            // None.
            helper.editType = PspPointHelper.PspEditType.None;
        }
    }

}
