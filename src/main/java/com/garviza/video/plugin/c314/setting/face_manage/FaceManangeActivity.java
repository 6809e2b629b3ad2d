/*
 * Lists one camera's known faces from FaceService in a swipe-menu list and keeps userFaceInfoList,
 * the adapter and the empty label in step. The list is fetched again on every resume. A tap opens
 * EditFaceNameActivity2 with that face and every name, and a swipe's Delete item is handled by
 * FaceDeleteClickListener. Deletion is requested from FaceManagePresenter, and on the smart-home
 * flavor a second delete goes to the host at the same time. Of the FaceManageView callbacks here,
 * only the list, delete and error results act.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.huawei.smarthome.plugin.communicate.ICallback;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.platform.service.v5.FaceService;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.hqfrs.FaceManageView;
import com.zendanor.video.settings.hqfrs.FaceUserListAdapter;
import com.zendanor.video.settings.hqfrs.presenter.FaceManagePresenter;
import com.zendanor.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.VelravikApplication;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The face library of one camera: the user's known faces; a tap opens the face, a swipe deletes it
 * on the platform (and, on the smart-home host, in the host's face list too).
 */
public class FaceManangeActivity extends BaseActivity implements FaceManageView {
    String deviceId;
    /**
     * Shared with the adapter by reference through setFaceUsers. The adapter, the tap handler and
     * the delete result all use positions in this list, so it is only cleared and refilled and
     * never replaced.
     */
    final List<UserFaceInfo> userFaceInfoList = new ArrayList<>();
    FaceUserListAdapter adapter;
    FaceManagePresenter faceManager;
    TextView emptyView;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, FaceManangeActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_manange);
        deviceId = getIntent().getStringExtra("device_id");
        faceManager = new FaceManagePresenter(this);
        emptyView = findViewById(R.id.empty_view);
        findViewById(R.id.img_titlebar_left).setOnClickListener(v -> finish());
        SwipeMenuRecyclerView recyclerView = findViewById(R.id.recyclerview_faceuser);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Every row gets one red Delete item on the right, 70dp wide; a height of -1 is
        // MATCH_PARENT, so the item fills the row.
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> rightMenu.addMenuItem(new SwipeMenuItem(this)
                .setText(R.string.delete)
                .setWidth(getResources().getDimensionPixelSize(com.fenravio.libijkplayer.R.dimen.dp70))
                .setHeight(-1)
                .setBackgroundColor(getResources().getColor(com.fenravio.libijkplayer.R.color.red))));
        recyclerView.setSwipeMenuItemClickListener(new FaceDeleteClickListener(this));
        adapter = new FaceUserListAdapter(this);
        // The tapped face and the names of all faces go to the edit screen; the row's text
        // argument is not used.
        adapter.setOnItemClickListener((v, position, userText) -> EditFaceNameActivity2.start(this, deviceId,
                userFaceInfoList.get(position), allUserNames()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so renames and deletes made on the face's own screen show.
        FaceService.getService().getUserFaceInfoList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserFaceListResult, error -> onError(String.valueOf(error.getMessage())));
    }

    /**
     * Collects each face's name in list order, duplicates and nulls included, to pass to the edit
     * screen.
     */
    ArrayList<String> allUserNames() {
        ArrayList<String> names = new ArrayList<>();
        for (UserFaceInfo info : userFaceInfoList) {
            names.add(info.getUserFaceName());
        }
        return names;
    }

    /**
     * deleteFace changes no list state itself; the row stays until onDeleteFaceResult removes it.
     */
    final void deleteFace(UserFaceInfo userFaceInfo, int position) {
        faceManager.deleteFace(userFaceInfo, position);
        if (VelravikApplication.isSmartHomeFlavor()) {
            // The host's result is only logged; the list follows the platform's result.
            SmarthomeManager2.getInstance().delFace(VelravikApplication.get().getSmarthomeId(), deviceId, new ICallback() {
                @Override
                public void onSuccess(int code, String msg, String response) {
                    Log.i("FaceManangeActivity", "smarthome delFace success: " + code);
                }

                @Override
                public void onFailure(int code, String msg, String response) {
                    Log.i("FaceManangeActivity", "smarthome delFace failure: " + code + " " + msg);
                }
            });
        }
    }

    @Override
    public void onUserFaceListResult(List<UserFaceInfo> list) {
        // Refills in place so the adapter's reference stays valid. notifyDataSetChanged then
        // redraws every row, and the empty label shows when the result holds no faces.
        userFaceInfoList.clear();
        userFaceInfoList.addAll(list);
        adapter.setFaceUsers(userFaceInfoList);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(userFaceInfoList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDeleteFaceResult(int position) {
        // position must still point at the deleted face, so the list must not be reloaded between
        // the delete request and this result. Example: removing position 2 of 5 leaves 4 rows,
        // animates only that row and keeps the empty label hidden.
        userFaceInfoList.remove(position);
        adapter.notifyItemRemoved(position);
        emptyView.setVisibility(userFaceInfoList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String errorMsg) {
        // Shows the message as a toast; a load failure with no message reads "null" because
        // onResume passes it through String.valueOf.
        ToastUtil.show(this, errorMsg);
    }

    /**
     * The remaining FaceManageView callbacks are left empty because this screen acts only on list,
     * delete and error results.
     */
    @Override
    public void onEditFaceNameSuccess(String userFaceId) {
    }

    @Override
    public void onFaceOperationResult(int result) {
    }

    @Override
    public void onUserFaceIdResult(String userFaceId) {
    }

    @Override
    public void onUserFaceIdError(String userFaceId) {
    }

    @Override
    public void onDeleteFaceImagesSuccess(List<String> list) {
    }
}
