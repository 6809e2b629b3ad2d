/*
 * Lets the user name an uploaded face picture. onCreate reads the device id, the serialized
 * FaceImageInfo, the picture path and an optional name, shows them, and asks FaceHelperImpl to
 * load the known faces. Those faces come back through onGetFaceUserInfoList. Save stores the
 * trimmed name in the FaceImageInfo and sends it, with the image id and URL, through the helper.
 * onAddFaceSuccess returns the updated info with RESULT_OK and closes the screen, and
 * onRequestFailed shows the tip.
 */
package com.garviza.video.plugin.c314.face;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.face.bean.FaceImageInfo;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.hqfrs.FaceView;
import com.zendanor.video.settings.hqfrs.presenter.FaceHelper;
import com.zendanor.video.settings.hqfrs.presenter.FaceHelperImpl;
import com.zendanor.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the face picture just uploaded and lets the user name it, typing a name or taking one of
 * the known faces' names; save names the face in the cloud.
 */
public class UploadFaceSuceessActivity extends BaseActivity implements FaceView {

    /**
     * Public, so a caller reading this screen's result can look up the info under FACE_INFO_KEY.
     */
    public static final String FACE_INFO_KEY = "face_info";
    public static final String FACE_NAME_KEY = "face_name";
    private static final String DEVICE_ID_KEY = "device_id";
    private static final String IMAGE_PATH_KEY = "image_path";

    @BindView(R.id.iv_upload_face)
    ImageView faceImage;
    @BindView(R.id.edit_face_name)
    EditText editFaceName;
    @BindView(R.id.rv_face_user)
    RecyclerView faceUserList;

    List<UserFaceInfo> faceInfoList = new ArrayList<>();
    boolean faceNameSelected;
    FaceImageInfo faceImageInfo;
    String deviceId;
    private FaceHelper faceHelper;
    private UserFaceAdapter faceAdapter;

    public static void start(Context context, String deviceId, String faceName, FaceImageInfo info, String imagePath) {
        Intent intent = new Intent(context, UploadFaceSuceessActivity.class);
        intent.putExtra(DEVICE_ID_KEY, deviceId);
        intent.putExtra(FACE_NAME_KEY, faceName);
        intent.putExtra(FACE_INFO_KEY, info);
        intent.putExtra(IMAGE_PATH_KEY, imagePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_face_success);
        // Binding must come first, because the view fields used below stay null until ButterKnife
        // fills them.
        ButterKnife.bind(this);
        deviceId = getIntent().getStringExtra(DEVICE_ID_KEY);
        faceImageInfo = (FaceImageInfo) getIntent().getSerializableExtra(FACE_INFO_KEY);
        String imagePath = getIntent().getStringExtra(IMAGE_PATH_KEY);
        if (imagePath != null) {
            // decodeFile gives null for an unreadable file, which leaves the image view empty.
            faceImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
        String faceName = getIntent().getStringExtra(FACE_NAME_KEY);
        if (!TextUtils.isEmpty(faceName)) {
            editFaceName.setText(faceName);
        }
        faceUserList.setLayoutManager(new LinearLayoutManager(this));
        // faceInfoList is later refilled in place and the adapter notified, instead of a new list
        // being handed over.
        faceAdapter = new UserFaceAdapter(this, this, R.layout.item_upload_face_user, faceInfoList);
        faceUserList.setAdapter(faceAdapter);
        faceHelper = new FaceHelperImpl(this);
        // Results arrive through this activity's FaceView callbacks, because the helper was built
        // with this activity.
        faceHelper.loadFaces();
    }

    /**
     * A known face's name was taken over into the name field.
     */
    void onFaceNameSelected() {
        // Moves the cursor after the taken-over name, so further typing adds to it.
        editFaceName.setSelection(editFaceName.getText().length());
    }

    @OnClick(R.id.tv_face_save)
    void onClickSave() {
        // Surrounding spaces are dropped: "  Guest " is saved as "Guest", and a name made only of
        // spaces counts as empty.
        String name = editFaceName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, R.string.c314_face_name_empty);
            return;
        }
        // The name is set on faceImageInfo before the request, so the info returned by
        // onAddFaceSuccess carries it.
        faceImageInfo.setFace_user_name(name);
        faceHelper.addFaceName(faceImageInfo.getFace_image_id(), faceImageInfo.getFace_url(), name);
    }

    @OnClick(R.id.tv_face_guide)
    void onClickGuide() {
        ToastUtil.showToast(this, R.string.c314_face_guide);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }

    @Override
    public void onAddFaceSuccess(String faceId) {
        Intent data = new Intent();
        data.putExtra(FACE_INFO_KEY, faceImageInfo);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onRequestFailed(String tip) {
        ToastUtil.showToast(this, tip);
    }

    /**
     * This screen needs only the named user list, so the id, limit and raw response callbacks of
     * FaceView are left empty.
     */
    @Override
    public void onGetFaceIds(List<String> faceIds) {
    }

    /**
     * Known faces with a name are offered for taking over their name.
     */
    @Override
    public void onGetFaceUserInfoList(List<UserFaceInfo> faceUserInfoList) {
        // Faces with a null or empty name are skipped; of three loaded faces where one has no
        // name, two are offered.
        faceInfoList.clear();
        for (UserFaceInfo info : faceUserInfoList) {
            if (!TextUtils.isEmpty(info.getUserFaceName())) {
                faceInfoList.add(info);
            }
        }
        faceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetFaceMaxLimit(int faceMaxLimit) {
    }

    @Override
    public void onSetFaceMaxLimit(int faceMaxLimit) {
    }

    @Override
    public void onFaceUserListResponse(String faceUserListRsp) {
    }

    @Override
    public void onFaceTypeListResponse(String faceTypeListRsp) {
    }
}
