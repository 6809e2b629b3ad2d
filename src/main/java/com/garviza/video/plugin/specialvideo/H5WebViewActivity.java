/*
 * Screen that shows a web page under a title bar: start packs a title and a URL into intent
 * extras, and onCreate reads them back, shows the title, wires the back icon and then calls
 * initWebView from BaseBrowserActivity. The inherited container and url fields are both filled
 * before that call.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import butterknife.OnClick;

import com.garviza.libcore.base.BaseBrowserActivity;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.databinding.ActivityTitleEmptyForWebviewBinding;

public class H5WebViewActivity extends BaseBrowserActivity {
    private String title;
    private ActivityTitleEmptyForWebviewBinding binding;

    /**
     * The extra keys "title" and "url" must match the ones read back in onCreate.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, H5WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @OnClick(R.id.img_back)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView comes first because container is taken from the inflated layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_title_empty_for_webview);
        container = binding.webContainer;
        // A missing extra yields null, and setText(null) leaves the title empty.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        binding.titleBar.tvTitle.setText(title);
        binding.titleBar.imgBack.setOnClickListener(new BackClickListener3(this));
        initWebView();
    }
}
