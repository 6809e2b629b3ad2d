/*
 * Clickable span for the terms text: a tap opens the terms page through TermServiceActivity.launch
 * with the attacher's context. The link is drawn white and without underline, so it looks like the
 * rest of the hint text.
 */
package com.velravik.player.window;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zendanor.video.settings.TermServiceActivity;

/**
 * The terms link of the player's terms line opens the terms page.
 */
class TosClickableSpan extends ClickableSpan {

    final Attacher attacher;

    TosClickableSpan(Attacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public void onClick(View widget) {
        TermServiceActivity.launch(attacher.getContext());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.WHITE);
        ds.setUnderlineText(false);
    }
}
