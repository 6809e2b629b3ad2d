/*
 * Builds its screen in code as a vertical list of the face users passed in "face_user_list".
 * Picking one calls FaceService.setUserFaceName off the main thread and handles the answer on it.
 * On success the screen sets RESULT_OK and closes. On failure it shows a set_fail toast and stays
 * open for another pick.
 */
package com.garviza.video.plugin.c314.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.platform.service.v5.FaceService;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.hqfrs.FaceUserListAdapter;
import com.zendanor.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the user's named faces; picking one gives the alarm picture's face (face_image_id) that
 * name, and the screen closes with RESULT_OK.
 */
public class AddExistUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Final so the click lambda can capture it. If the extra is absent, the value is null and
        // is passed to the service as it is.
        final String faceImageId = getIntent().getStringExtra("face_image_id");
        @SuppressWarnings("unchecked")
        List<UserFaceInfo> users = (List<UserFaceInfo>) getIntent().getSerializableExtra("face_user_list");
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        FaceUserListAdapter adapter = new FaceUserListAdapter(this);
        adapter.setFaceUsers(users != null ? users : new ArrayList<>());
        adapter.setOnItemClickListener((View v, int position, String userText) ->
                FaceService.getService().setUserFaceName(faceImageId, userText)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // The result is set before finish so the caller receives RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                        }, error -> ToastUtil.show(this, R.string.set_fail)));
        list.setAdapter(adapter);
        setContentView(list);
    }
}
