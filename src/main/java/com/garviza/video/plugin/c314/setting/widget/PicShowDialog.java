/*
 * Shows one picture, loaded from a URL, in a dialog that spans the screen width and sits centred.
 * The constructor inflates the layout and sets it as content, then setupPicture looks up its
 * views, attaches a PicShowClickListener built with this dialog to the outer layout, and hands the
 * URL to the ImageLoader singleton. Only after that is the window widened and given a transparent
 * background.
 */
package com.garviza.video.plugin.c314.setting.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.imageload.ImageLoadRequest;
import com.garviza.video.plugin.c314.imageload.ImageLoader;

import uk.co.senab.photoview.PhotoView;

public class PicShowDialog extends Dialog {
    private PhotoView photoView;
    public PicShowDialog(@NonNull Context context, String url) {
        super(context, R.style.common_dialog_style);
        View view = getLayoutInflater().inflate(R.layout.pic_show_dialog, null);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the content fills the width and takes only
        // the height it needs.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
        setContentView(view, params);

        setupPicture(view,url);

        // The transparent window background leaves only the inflated layout visible around the
        // picture.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams windowparams = getWindow().getAttributes();
        // The content params alone do not widen the window, so the window width is also set to -1
        // (MATCH_PARENT).
        windowparams.width = -1;
        windowparams.gravity = Gravity.CENTER;
        getWindow().setAttributes(windowparams);
        setCanceledOnTouchOutside(true);
    }

    private void setupPicture(View v, String url) {
        // findViewById on the dialog finds these views only because setContentView has already run
        // in the constructor.
        findViewById(R.id.msg_pic_rl).setOnClickListener(new PicShowClickListener(this));
        photoView = (PhotoView)findViewById(R.id.img_pic_show);
        ImageLoadRequest request = new ImageLoadRequest(photoView,url);
        // One drawable serves both while loading and when the load fails.
        request.setLoadingImage(R.drawable.default_header);
        request.setErrorImage(R.drawable.default_header);
        ImageLoader.getInstance().load(request);
    }
}
