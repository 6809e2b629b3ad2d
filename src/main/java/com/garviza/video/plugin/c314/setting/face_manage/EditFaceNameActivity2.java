/*
 * Shows one face user of a device: its name, a two-column grid of its face images, and actions to
 * rename it, delete it, or open a screen for removing single images. onCreate reads the device id,
 * the serialized UserFaceInfo and a name list from the launching Intent, and initViews then fills
 * faceDetails from the first UserFaceRelation and binds the adapter. Rename and delete go through
 * FaceManagePresenter, which answers through the FaceManageView callbacks; those callbacks post
 * results to other screens on EventBus. EventBus events from other screens ("addFaceUserSuccess2",
 * "deleteFaceUrl") rewrite faceDetails in place, so the register in onCreate must stay paired with
 * the unregister in onDestroy.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.face.UploadCaremaActivity;
import com.garviza.video.plugin.c314.setting.utils.MobileInfoUtils;
import com.garviza.video.plugin.c314.setting.widget.GridSpaceItemDecoration;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.zendanor.video.base.beans.EventBusData;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.hqfrs.FaceManageView;
import com.zendanor.video.settings.hqfrs.presenter.FaceManagePresenter;
import com.zendanor.video.tip.CallDialog;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.EditDialog;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditFaceNameActivity2 extends BaseActivity implements FaceManageView {
    String TAG = EditFaceNameActivity2.class.getSimpleName();
    @BindView(R.id.tv_titlebar_title)
    TextView msgTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_user_face_name)
    TextView txtUserFaceName;//用户人脸名称textview

    @BindView(R.id.tv_edit_face_pic)
    TextView tvEditFacePic;

    @BindView(R.id.txt_del_face)
    TextView txtDelFace;

    /**
     * The same list instance is handed to FaceDetailAdapter, so every update mutates it in place
     * (clear, addAll, remove) and then calls notifyDataSetChanged; assigning a new list here would
     * leave the adapter showing the old one.
     */
    List<UserFaceInfo.FaceDetail> faceDetails = new ArrayList<>();
    private CommonAdapter<UserFaceInfo.FaceDetail> adapter;

    /**
     * Passed to requestPermissions in checkPermissionAndUpload and matched again in
     * onRequestPermissionsResult.
     */
    private final int requestCode = 1001;//请求权限打开相机
    private String deviceId;
    UserFaceInfo userFaceInfo;//用户面部信息
    /**
     * First relation of userFaceInfo; stays null when the relation list is null or empty.
     */
    UserFaceInfo.UserFaceRelation userFaceRelation;
    ArrayList<String> allUserNames;
    FaceManagePresenter faceManager;//业务逻辑处理类
    /**
     * Display name, falling back to the stranger string when the stored name is empty; it also
     * pre-fills the rename dialog and is passed to UploadCaremaActivity.
     */
    String faceName;//人脸名称


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_face_name2);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        deviceId = getIntent().getStringExtra("device_id");
        // initViews dereferences userFaceInfo with no null check, so callers must always supply
        // this extra through start.
        userFaceInfo = (UserFaceInfo) getIntent().getSerializableExtra("current_user_face");
        allUserNames = getIntent().getStringArrayListExtra("all_user_names");
        faceManager = new FaceManagePresenter(this);
        initViews();
    }

    //删除人脸视图
    @OnClick(R.id.txt_del_face)
    public void showDeleteFaceView() {
        CommonDialog2 mCommonDialog;
        mCommonDialog = CommonDialog2.create(this);
        mCommonDialog.setTitleText(getString(R.string.delete_face_hint_pre)
                + "[" + faceName + "]" + getString(R.string.delete_face_hint_suf))
                .setListener(new CommonDialog2.OnClickListener() {
                    @Override
                    public void onConfirm() {

                        // Position 0 is passed to the presenter; the outcome arrives in
                        // onDeleteFaceResult or onError.
                        deleteFace(deviceId, userFaceInfo, 0);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    //编辑人脸名称
    @OnClick(R.id.tv_edit_face_pic)
    public void editUserFaceName() {
        // Requires userFaceRelation, which is only set when the face info carried at least one
        // relation.
        showEditFaceDialog(userFaceRelation.getUserFaceId());
    }

    /**
     * From API 23 both storage and camera must be granted; if either is missing, both are
     * requested and the camera screen is opened later from onRequestPermissionsResult. Below API
     * 23 permissions are granted at install time, so it goes straight to the camera.
     */
    final void checkPermissionAndUpload() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 权限还没有授予，申请权限
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                ActivityCompat.requestPermissions(this, perms, requestCode); // requestCode为程序中定义的常量
            } else {
                goToCarema();
            }
        } else {
            goToCarema();
        }
    }

    private void goToCarema() {
        UploadCaremaActivity.start(this, deviceId, faceName);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the result of this screen's own request is handled.
        if (requestCode == this.requestCode) {//requestCode为程序中定义的常量
            // Any single denial blocks the camera; for example, camera granted and storage denied
            // gives deniedCount 1.
            int deniedCount = 0;//未授权个数
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    deniedCount++;
                }
            }
            if (deniedCount == 0) {
                goToCarema();
            } else {
                //该方法在当所申请的权限已经被用户拒绝过一次后再次申请权限时会返回true：
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                //提醒用户手动打开权限

                    MobileInfoUtils.jumpSettingPermission(this);
                } else {
                    ToastUtil.show(this, R.string.permission_deny);
                }
            }
        }
    }


    @OnClick(R.id.tv_titlebar_startbtn)
    void onClickEdit() {
        // Guarded because the relation is absent when the face info had no relations.
        if (userFaceRelation!=null){
            EditFaceUrlActivity.start(this, userFaceRelation);
        }

    }

    @OnClick(R.id.iv_titlebar_back)
    void onClickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editFaceUserSuccess(EventBusData eventBusData) {
        Log.i(TAG, "cmd: " + eventBusData.getCmd());
        // Commands not listed here, and a "deleteFaceUrl" with no matching image, fall to default
        // and do nothing.
        switch (eventBusData.getCmd()) {
            case "addFaceUserSuccess":
                // The dialog shown here is dismissed later through CallDialog.getInstance when
                // "addFaceUserSuccess2" arrives.
                CallDialog.create(this).show();
                break;
            case "addFaceUserSuccess2":
                // Replaces the held face info with the event's payload and rebuilds faceDetails
                // from its first relation; unlike initViews, no placeholder is appended here, so a
                // single image shows as one cell.
                UserFaceInfo faceInfo = (UserFaceInfo) eventBusData.getData();
                if (faceInfo != null) {
                    userFaceInfo = faceInfo;
                    if (userFaceInfo.getUserFaceRelationList() != null && userFaceInfo.getUserFaceRelationList().size() > 0) {
                        userFaceRelation = userFaceInfo.getUserFaceRelationList().get(0);
                        this.faceDetails.clear();
                        this.faceDetails.addAll(userFaceRelation.getFaceDetailList());

                        if (faceDetails.size() > 1) {
                            tvEditFacePic.setVisibility(View.VISIBLE);
                        } else {
                            tvEditFacePic.setVisibility(View.GONE);
                        }


                        adapter.notifyDataSetChanged();
                    }
                }
                // Runs even when the payload was null or had no relations, so the progress dialog
                // is closed in every case.
                CallDialog callDialog = CallDialog.getInstance();
                if (callDialog != null) {
                    callDialog.dismiss();
                }

                break;
            case "deleteFaceUrl":
                String imageId = (String) eventBusData.getData();
                // Removes the first image whose id matches. Example: [A, B] with A deleted becomes
                // [B]; size 1 hides the edit link and appends an empty placeholder, giving [B,
                // empty].
                for (int i = 0; i < faceDetails.size(); i++) {
                    if (TextUtils.equals(faceDetails.get(i).face_image_id, imageId)) {
                        faceDetails.remove(i);
                        Log.i(TAG, "editFaceUserSuccess deleteFaceUrl imageId: " + imageId);


                        tvEditFacePic.setVisibility(faceDetails.size() > 1 ? View.VISIBLE : View.GONE);


                        if (faceDetails.size() == 1) {
                            faceDetails.add(new UserFaceInfo.FaceDetail());
                        }

                        adapter.notifyDataSetChanged();
                        // Returns at once, so the loop never continues over the list it just
                        // changed.
                        return;
                    }
                }
            // Also reached by fall-through from "deleteFaceUrl" when no image id matched.
            default:
                break;
        }
    }

    @Override
    public void onEditFaceNameSuccess(String userFaceId) {
        // The received value becomes the title, the name text, faceName and the stored user name,
        // and is then posted as "freshFaceName" for other screens.
        msgTitle.setText(userFaceId);
        txtUserFaceName.setText(userFaceId);
        this.faceName = userFaceId;
        this.userFaceInfo.setUserFaceName(userFaceId);
        EventBus.getDefault().post(new EventBusData("freshFaceName", userFaceId));

    }

    @Override
    public void onFaceOperationResult(int result) {

    }

    @Override
    public void onDeleteFaceResult(int result) {
        // The result code is not inspected; an empty "deleteFace" event is posted and the screen
        // closes.
        EventBus.getDefault().post(new EventBusData("deleteFace", ""));
        finish();
    }

    @Override
    public void onUserFaceIdResult(String userFaceId) {

    }

    @Override
    public void onUserFaceIdError(String userFaceId) {

    }

    @Override
    public void onError(String errorMsg) {
        // Any message containing 3001 gets the timeout text, and all other messages share the
        // delete-failure text. errorMsg must not be null.
        if (errorMsg.contains("3001")) {
            ToastUtil.show(this, getResources().getString(R.string.net_time_out_failed));
        } else {
            ToastUtil.show(this, getResources().getString(R.string.delete_user_face_image_failed));
        }
    }

    @Override
    public void onDeleteFaceImagesSuccess(List<String> list) {

    }

    @Override
    public void onUserFaceListResult(List<UserFaceInfo> list) {

    }

    public void initViews() {

        faceName = TextUtils.isEmpty(userFaceInfo.getUserFaceName()) ? getResources().getString(R.string.stranger) : userFaceInfo.getUserFaceName();

        msgTitle.setText(faceName);
        txtUserFaceName.setText(faceName);

        if (userFaceInfo.getUserFaceRelationList() != null && userFaceInfo.getUserFaceRelationList().size() > 0) {
            userFaceRelation = userFaceInfo.getUserFaceRelationList().get(0);
            this.faceDetails.addAll(userFaceRelation.getFaceDetailList());
        }

        // Checked before the placeholder is added, so only real images count: one image hides the
        // link even though the grid then has two cells.
        if (faceDetails.size() > 1) {
            tvEditFacePic.setVisibility(View.VISIBLE);
        } else {
            tvEditFacePic.setVisibility(View.GONE);
        }

        // 只有一张人脸图片时补一个空位
        if (faceDetails.size() == 1) {
            faceDetails.add(new UserFaceInfo.FaceDetail());
        }

        Log.i(TAG, "faceDetailList size: " + faceDetails.size());

        // Receives the very list held in faceDetails, which later event handlers edit in place.
        adapter = new FaceDetailAdapter(this, this,
                R.layout.item_edit_user_face_name2, faceDetails);
        adapter.setOnItemClickListener(new FaceDetailItemClickListener(this));
        // Two columns, matching the span count of 2 given to GridSpaceItemDecoration.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(2, getResources()
                .getDimensionPixelSize(R.dimen.dp12));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The parameters shadow the fields of the same name. On the smart-home flavor a second delete
     * request also goes to SmarthomeManager2 with the smart-home id and device id; the two
     * requests are issued independently of each other.
     */
    final void deleteFace(String deviceId, UserFaceInfo userFaceInfo, final int position) {
        //调用删除人脸接口
        faceManager.deleteFace(userFaceInfo, position);

        if (VelravikApplication.isSmartHomeFlavor()) {
            SmarthomeManager2 smarthomeManager = SmarthomeManager2.getInstance();
            smarthomeManager.delFace(VelravikApplication.get().getSmarthomeId(), deviceId,
                    new SmarthomeDelFaceListener(this));
        }
    }

    private void showEditFaceDialog(final String userFaceId) {
        final EditDialog editDialog = EditDialog.create(this);
        editDialog.setTitle(getResources().getString(R.string.ir_face_edit));
        editDialog.setContent(80, faceName);
        editDialog.show();
        // On confirm the typed text is sent with deviceId and the relation's user face id; success
        // returns through onEditFaceNameSuccess.
        editDialog.setOnConfirmListener(new EditDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String faceName) {
                faceManager.editFaceName(deviceId, userFaceId, faceName);
            }
        });
    }

    /**
     * The extra keys must match the ones onCreate reads; userFaceInfo must be non-null because
     * initViews reads it directly.
     */
    public static void start(Context context, String deviceId, UserFaceInfo userFaceInfo, ArrayList<String> allUserNames) {
        Intent intent = new Intent(context, EditFaceNameActivity2.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("current_user_face", userFaceInfo);
        intent.putStringArrayListExtra("all_user_names", allUserNames);
        context.startActivity(intent);
    }

}
