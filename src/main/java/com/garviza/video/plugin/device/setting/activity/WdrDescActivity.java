/*
 * Shows a static description screen titled with the hdr string, with a back arrow that calls
 * onBackPressed.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.qihoo360.replugin.loader.a.PluginActivity;

/**
 * WDR(宽动态)界面
 */

public class WdrDescActivity extends PluginActivity {

    @BindView(R.id.tv_titlebar_title)
    TextView title;

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdr_desc);
        // Binding runs after setContentView, since it finds title and the back arrow in that
        // layout, and title is set only after it.
        ButterKnife.bind(this);
        title.setText(R.string.hdr);

    }

}
