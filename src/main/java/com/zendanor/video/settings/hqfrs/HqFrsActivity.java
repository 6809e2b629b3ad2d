/*
 * Screen for a camera's face recognition: a switch that turns detection on or off, and a swipe
 * list of enrolled faces. It gets the device id from the Intent extra set by start and creates an
 * HqFrsPresenter for that device. It implements HqFrsView so the presenter can push back the face
 * list, the switch state and messages. The list reloads on each onResume behind a loading
 * indicator. Swipe deletion goes through DeleteMenuClickListener and DeleteConfirmListener, which
 * reach into the presenter and adapter fields.
 */
package com.zendanor.video.settings.hqfrs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.settings.hqfrs.presenter.HqFrsPresenter;
import com.zendanor.video.tip.ErrorDialog;
import com.zendanor.video.util.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class HqFrsActivity extends BaseActivity implements HqFrsView {

    @BindView(R.id.velravik_setting_hq_stb)
    Switch hqStb;
    @BindView(R.id.ll_hqfrs_status)
    LinearLayout linearLayout;
    @BindView(R.id.empty_view)
    TextView mEmpty_view;
    @BindView(R.id.recyclerview_faceuser)
    SwipeMenuRecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    /**
     * presenter, deviceId and adapter are package-private so that the listener classes in this
     * package can reach them.
     */
    HqFrsPresenter presenter;
    String deviceId;
    FaceUserListAdapter adapter;
    /**
     * Holds the last added-face dialog, which showFaceUsers closes once a list with rows arrives.
     */
    private ErrorDialog tipDialog;

    /**
     * The extra key "deviceId" must match the key that onCreate reads.
     */
    public static void start(Context context,String deviceId){
        Intent intent = new Intent(context, HqFrsActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @OnClick(R.id.back_iv)
    void onClickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hqfrs);
        ButterKnife.bind(this);
        deviceId = getIntent().getStringExtra("deviceId");


        presenter = new HqFrsPresenter(this);
        presenter.setDeviceId(deviceId);

        // The listener is attached before any status arrives. showFaceDetectStatus detaches it
        // around its setChecked so that only user changes fire FaceSwitchListener.
        hqStb.setOnCheckedChangeListener(new FaceSwitchListener(this));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new FaceUserListAdapter(this);
        adapter.setOnItemClickListener(new FaceClickHandler(this));

        // 创建菜单：
        SwipeMenuCreator mSwipeMenuCreator = new HqFrsMenuCreator(this);
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        // 菜单点击监听。
        SwipeMenuItemClickListener menuItemClickListener = new DeleteMenuClickListener(this);
        mRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showFaceUsers cancels the loading indicator, and the list is fetched every time the
        // screen comes back to the front.
        loading();
        presenter.loadFaceUsers();
    }

    @Override
    public void showFaceUsers(List<UserFaceInfo> infoList) {
        cancelLoading();
        // An empty list only shows the empty view; it does not hide the recycler or clear the
        // adapter, so rows from an earlier load stay on screen.
        if(infoList.size() <= 0){
            mEmpty_view.setVisibility(View.VISIBLE);
        }else {
            mEmpty_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.setFaceUsers(infoList);
            // tipDialog is set by onFaceAdded, which also reloads the list, so the success dialog
            // stays up until the new list arrives.
            if (tipDialog != null) {
                tipDialog.dismiss();
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFaceAdded(String faceName) {
        tipDialog = ErrorDialog.createWithMessage(this, "["+faceName+"] 成功加入人脸库");
        tipDialog.show();
        presenter.loadFaceUsers();
    }

    @Override
    public void onFaceRemoved(int position) {
        // This removes the row from the list the adapter holds by reference, then animates only
        // that row. position must be the one the delete started with, and it must still be valid.
        adapter.getFaceUsers().remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void showFaceDetectResult(String result) {
        String message = result;
        // result must be non-null. "open" and "close" are mapped to localized text, and any other
        // string is shown as is.
        if(result.equals("open")){
            message = getResources().getString(R.string.ipc_setting_facedect_open);
        }else if(result.equals("close")){
            message = getResources().getString(R.string.ipc_setting_facedect_close);
        }

        // The dialog closes itself after 1000 ms through a DismissRunnable posted on a Handler
        // bound to the current thread's looper.
        final ErrorDialog errorDialog = ErrorDialog.createWithMessage(this, message);
        errorDialog.show();
        new Handler().postDelayed(new DismissRunnable(this, errorDialog), 1000);
    }

    @Override
    public void showFaceDetectStatus(int mStatus) {
        linearLayout.setVisibility(View.VISIBLE);
        hqStb.setOnCheckedChangeListener(null);
        // Any status above 0 checks the switch: 1 or 2 checks it, while 0 or a negative value
        // unchecks it.
        hqStb.setChecked(mStatus > 0);
        hqStb.setOnCheckedChangeListener(new FaceSwitchListener(this));
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(BaseApplication.context,message);
    }

    @Override
    public void onFaceNamesChanged(List<String> userFaceNames) {

    }

    @Override
    public void onFaceDataError(String message) {

    }

    final void onDeviceStatus(String mDeviceStatus) {

    }
}
