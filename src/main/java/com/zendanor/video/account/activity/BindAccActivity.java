/*
 * Collects an account and password, sends them to BindAccPresenter to bind the account, and
 * reports the outcome to the activity that started it for a result. The presenter answers through
 * OwnerTermsView: showOwnerTerms returns RESULT_OK and closes the screen, while showOwnerVersion
 * shows its text as a toast. Leaving through the title back button or the system back key clears
 * AppCacheUtil's cache and sets RESULT_CANCELED.
 */
package com.zendanor.video.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.zendanor.video.plugdevice.BindAccPresenter;
import com.zendanor.video.agreement.view.OwnerTermsView;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;

public class BindAccActivity extends BaseActivity implements OwnerTermsView {

    @BindView(R.id.et_acc)
    EditText edtAcc;
    @BindView(R.id.et_pwd)
    EditText edtPwd;
    @BindView(R.id.btn_next)
    Button btnCommit;
    private BindAccPresenter presenter;

    /**
     * Request code that LoginActivity passes to start when it launches this screen.
     */
    public static int bindRequestCode = 1006;

    /**
     * Uses startActivityForResult, so the caller must be an Activity; it later receives the
     * RESULT_OK or RESULT_CANCELED set here under requestCode.
     */
    public static void start(Activity context, int requestCode) {
        Intent starter = new Intent(context, BindAccActivity.class);
        context.startActivityForResult(starter, requestCode);
    }

    private void addTextWatchers(){
        edtAcc.addTextChangedListener(new AccTextWatcher(this));
        edtPwd.addTextChangedListener(new PwdTextWatcher(this));
    }

    @Override
    public void showOwnerTerms() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showOwnerVersion(String version) {
        ToastUtil.show(BaseApplication.context, version);
    }

    @OnClick(R.id.btn_next)
    void onClickCommit(){
        String user = edtAcc.getText().toString();
        int phone_email = 1;
        if (user.contains("@")){
            phone_email = 1; //邮箱登录
        }else {
            phone_email =  2;//电话登录
        }
        presenter.bindAccount(1, phone_email, "86", edtAcc.getText().toString(), edtPwd.getText().toString(), "","");
    }

    @OnClick(R.id.tv_back)
    void onClickTitleBack(){
        setResult(RESULT_CANCELED);
        AppCacheUtil.clearCache();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first; then, as in onClickTitleBack, the result is set to
        // canceled and the cache is cleared.
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        AppCacheUtil.clearCache();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_acc);
        // Binding must follow setContentView so the annotated views exist. It must also come
        // before addTextWatchers, which dereferences edtAcc and edtPwd.
        ButterKnife.bind(this);
        presenter = new BindAccPresenter(this);
        addTextWatchers();
    }
}
