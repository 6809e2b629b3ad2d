/*
 * Draws a span of text in white with an underline; a click on it only writes a debug log line
 * under the activity's tag.
 */
package com.garviza.video.plugin.playback.test;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

class ClickableLinkSpan extends ClickableSpan {
    final IJKMutichanelActivity activity;

    ClickableLinkSpan(IJKMutichanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The click does nothing else, so the span's only visible effect comes from
        // updateDrawState.
        Log.d(activity.TAG, "hjs, onClick");
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        //设置文本的颜色
        ds.setColor(Color.WHITE);
        //超链接形式的下划线，false 表示不显示下划线，true表示显示下划线
        ds.setUnderlineText(true);
    }
}
