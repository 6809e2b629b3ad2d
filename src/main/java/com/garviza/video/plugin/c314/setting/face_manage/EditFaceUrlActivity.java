/*
 * Lets the user check face images of one UserFaceRelation in a two-column grid and delete one of
 * them. The relation arrives as a serializable Intent extra and its images are copied into
 * faceDetails, the list the adapter shows. updateSelection keeps a running count of checked items,
 * sets the title from it and enables the delete button only when exactly one is checked. Deletion
 * goes to FaceManagePresenter; on success each deleted id is posted as "deleteFaceUrl", which the
 * name screen uses to drop that image from its own grid, and this screen closes.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.GridSpaceItemDecoration;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.zendanor.video.base.beans.EventBusData;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.hqfrs.FaceManageView;
import com.zendanor.video.settings.hqfrs.presenter.FaceManagePresenter;
import com.zendanor.video.util.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditFaceUrlActivity extends BaseActivity implements FaceManageView {
    String TAG = EditFaceUrlActivity.class.getSimpleName();
    @BindView(R.id.tv_titlebar_title)
    TextView msgTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_del_face_url)
    RelativeLayout mRlDelFaceUrl;

    /**
     * Shared with the adapter; each item's checked flag is read back in showDeleteFaceView.
     */
    List<UserFaceInfo.FaceDetail> faceDetails = new ArrayList<>();
    private CommonAdapter<UserFaceInfo.FaceDetail> adapter;

    private UserFaceInfo.UserFaceRelation faceRelation;
    private FaceManagePresenter faceManager;//业务逻辑处理类

    /**
     * Changes by one for each toggle and is never recomputed from the items, so every check or
     * uncheck must go through updateSelection.
     */
    private int selectedCount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_face_url);
        ButterKnife.bind(this);
        faceRelation = (UserFaceInfo.UserFaceRelation) getIntent().getSerializableExtra("current_user_face_relation");
        faceManager = new FaceManagePresenter(this);
        initViews();
    }

    //删除人脸视图
    @OnClick(R.id.rl_del_face_url)
    public void showDeleteFaceView() {
        // Stops at the first checked image, so at most one id is sent; with nothing checked an
        // empty list goes to the presenter.
        List<String> imageIdList = new ArrayList<>();
        for (int i = 0; i < faceDetails.size(); i++) {
            if (this.faceDetails.get(i).isChecked()) {
                imageIdList.add(this.faceDetails.get(i).face_image_id);
                break;
            }
        }
        faceManager.deleteFaceImages(imageIdList);
    }


    @OnClick(R.id.iv_titlebar_back)
    void onClickBack() {
        finish();
    }

    @Override
    public void onEditFaceNameSuccess(String userFaceId) {

    }

    @Override
    public void onFaceOperationResult(int result) {

    }

    @Override
    public void onDeleteFaceResult(int result) {

    }

    @Override
    public void onUserFaceIdResult(String userFaceId) {

    }

    @Override
    public void onUserFaceIdError(String userFaceId) {

    }

    @Override
    public void onError(String errorMsg) {
        // Messages containing "3001" show the timeout text and all others the delete-failure text;
        // a null message would throw.
        if (errorMsg.contains("3001")) {
            ToastUtil.show(this, getResources().getString(R.string.net_time_out_failed));
        } else {
            ToastUtil.show(this, getResources().getString(R.string.delete_user_face_image_failed));
        }
    }

    @Override
    public void onDeleteFaceImagesSuccess(List<String> list) {
        // One event per deleted id, so the name screen removes each image before this screen
        // finishes.
        for (String imageId : list) {
            EventBus.getDefault().post(new EventBusData("deleteFaceUrl", imageId));
        }
        finish();
    }

    @Override
    public void onUserFaceListResult(List<UserFaceInfo> list) {

    }

    public void initViews() {
        msgTitle.setText(R.string.no_choose);
        // Starts dimmed and disabled because nothing is selected yet.
        mRlDelFaceUrl.setAlpha(0.2f);
        mRlDelFaceUrl.setEnabled(false);

        // A missing relation leaves the grid empty.
        if (faceRelation != null) {
            this.faceDetails.addAll(faceRelation.getFaceDetailList());
        }
        Log.i(TAG, "faceDetailList size: " + faceDetails.size());

        adapter = new FaceUrlAdapter(this, this,
                R.layout.item_edit_user_face_name2, faceDetails);
        adapter.setOnItemClickListener(new FaceUrlItemClickListener(this));

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(2, getResources()
                .getDimensionPixelSize(R.dimen.dp12));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
    }


    void updateSelection(int count, boolean isChecked) {
        // Example: checking two images gives 2, the title "selected 2 item" and a disabled button;
        // unchecking one gives 1 and enables deletion.
        EditFaceUrlActivity.this.selectedCount += isChecked ? 1 : -1;

        if (selectedCount == 0) {
            msgTitle.setText(R.string.no_choose);
        } else {
            msgTitle.setText(getString(R.string.selected) + selectedCount + getString(R.string.item));
        }

        // 只允许选中一张时删除
        if (selectedCount == 1) {
            mRlDelFaceUrl.setAlpha(1f);
            mRlDelFaceUrl.setEnabled(true);
        }else {
            mRlDelFaceUrl.setAlpha(0.2f);
            mRlDelFaceUrl.setEnabled(false);
        }
    }


    /**
     * The extra key must match the one onCreate reads.
     */
    public static void start(Context context, UserFaceInfo.UserFaceRelation userFaceRelation) {
        Intent intent = new Intent(context, EditFaceUrlActivity.class);
        intent.putExtra("current_user_face_relation", userFaceRelation);
        context.startActivity(intent);
    }

}
