/*
 * Entry screen that creates a LoginPresenter and a CallSessionManager and reacts to their
 * TermsView and DeviceTermsView callbacks by moving to other screens. showVersion with "SUCCESS"
 * opens MainActivity, showDeviceName starts BindAccActivity for a result under bindRequestCode,
 * setShareState opens DevAddByOtherActivity, and refreshList closes this screen. The other
 * callbacks take no action. Clicks on the two test buttons reach onClickLogin and onClickHuawei
 * through ButterKnife.
 */
package com.zendanor.video.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;
import com.velravik.sdk.cloud.v5.promotions.PromotionDBManager;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.MainActivity;
import com.zendanor.video.plugdevice.CallSessionManager;
import com.zendanor.video.plugdevice.LoginPresenter;
import com.zendanor.video.agreement.view.DeviceTermsView;
import com.zendanor.video.agreement.view.TermsView;
import com.zendanor.video.base.context.BaseActivity;

public class LoginActivity extends BaseActivity implements TermsView, DeviceTermsView {

    @BindView(R.id.btn_test_login)
    Button button;
    private String deviceId;
    private CallSessionManager activityPresenter;
    private LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // ButterKnife.bind must follow setContentView so R.id.btn_test_login exists when it is
        // looked up.
        ButterKnife.bind(this);
        loginPresenter = new LoginPresenter(this);
        // CallSessionManager receives this activity and a PromotionDBManager built with it as
        // context.
        activityPresenter = new CallSessionManager(this,new PromotionDBManager(this));
        addListeners();

        long nowTime = System.currentTimeMillis();
        long inTime = nowTime/1000;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleResult(int requestCode,int resultCode,Intent data){
    }

    private void addListeners(){
    }

    @OnClick(R.id.btn_test_login)
    void onClickLogin(){

    }

    @OnClick(R.id.btn_test_huawei_login)
    void onClickHuawei(){
    }

    @Override
    public void showAlias(String deviceAlias) {

    }

    @Override
    public void showVersion(String version) {
        // Only the exact string "SUCCESS" opens MainActivity; any other text, including a
        // different letter case, does nothing.
        if (version.equals("SUCCESS")){
            MainActivity.start(this);
        }
    }

    @Override
    public void showTermsDialog() {
    }

    @Override
    public void dismissTerms() {
    }

    @Override
    public void showError() {

    }

    @Override
    public void showStatus(String status) {

    }

    @Override
    public void dismiss2() {

    }

    @Override
    public void showNps() {

    }

    @Override
    public void showActivityService(GetActivityServiceListResult.ActivityService service) {

    }

    @Override
    public void showDevice(Device device) {

    }

    @Override
    public void setShareState(String ownerAccount, boolean isToHuawei) {
        // The device id passed on is this activity's deviceId field, together with the owner
        // account and flag supplied by the caller.
        DevAddByOtherActivity.start(this,ownerAccount,deviceId,isToHuawei);
    }

    @Override
    public void showSharedTerms() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setLoading(boolean active) {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showLoading3() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showTos() {

    }

    @Override
    public void showDeviceDetail(Device device) {

    }

    @Override
    public void showDeviceName(String version) {
        // Launches BindAccActivity with bindRequestCode, so its result comes back through
        // onActivityResult.
        BindAccActivity.start(this,BindAccActivity.bindRequestCode);
    }

    @Override
    public void refreshList() {
        // A list refresh closes this screen.
        finish();
    }

    @Override
    public void showOwnerName(String ownerAccount) {

    }
}
