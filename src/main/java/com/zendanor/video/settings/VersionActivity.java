/*
 * Screen that shows the plugin version from the application's plugin config under a version-info
 * title, with a back button that finishes it.
 */
package com.zendanor.video.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseActivity;

public class VersionActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.img_titlebar_left)
    ImageView imgTitleLeft;

    public static void launch(Context context) {
        // Starts with no extras; the screen needs no input.
        context.startActivity(new Intent(context, VersionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        // Binding must come before initTitle, which writes to tvTitle; the version label is looked
        // up directly with findViewById.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.plugin_version)).setText(VelravikApplication.getInstance().getPluginConfigInfo().getVersionName());
        initTitle();
    }

    private void initTitle() {
        tvTitle.setText(R.string.version_info);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitleLeft() {
        // Back only finishes; nothing is saved.
        finish();
    }
}
