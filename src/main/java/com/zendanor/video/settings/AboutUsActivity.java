package com.zendanor.video.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.feedback.activity.FeedbackActivity;
import com.zendanor.video.base.context.BaseActivity;

/**
 * Shows the plug-in's version and opens the feedback form.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.plugin_version)
    TextView tvVersion;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        tvVersion.setText(VelravikApplication.getInstance().getPluginConfigInfo().getVersionName());
        findViewById(R.id.img_titlebar_left).setOnClickListener(v -> finish());
    }

    @OnClick(R.id.feedback_rl)
    void toFeedBack() {
        startActivity(new Intent(this, FeedbackActivity.class));
    }
}
