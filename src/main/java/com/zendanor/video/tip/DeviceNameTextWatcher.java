/*
 * Guards the EditDialog name field. Once the dialog has set its starting text, every edit that
 * grows the text is scanned for emoji, and any emoji found are removed with a toast. Every change
 * that leaves 32 or more characters shows a length toast.
 */
package com.zendanor.video.tip;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import com.garviza.foundation.logger.Log;
import com.garviza.libcore.web.EmojiUtil;
import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class DeviceNameTextWatcher implements TextWatcher {
    final EditDialog dialog;


    DeviceNameTextWatcher(EditDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.w("devTAG", "count=" + count + ",before=" + before+", s len="+s.length());
        // Only net insertions are checked. Typing one character gives count 1 and before 0. A
        // same-length replacement gives 0 and is skipped, as is any text set before
        // textInitialized.
        if(dialog.textInitialized && count - before >= 1){
            // The whole inserted text is checked: replacing 1 character with 3 at
            // start 5 examines indices 5 to 8.
            String newChar = s.subSequence(start, start + count).toString();
            boolean containEmoji = EmojiUtil.containsEmoji(newChar);

            // emoji are not allowed in device names: drop the inserted text
            if(containEmoji){
                ToastUtil.showToast(dialog.getContext(), R.string.emoji_not_supported);
                ((SpannableStringBuilder) s).delete(start, start + count);
            }
        }

        // This also fires on deletions whenever the remaining text still has 32 or more
        // characters; nothing is truncated here.
        if(s.length() >= 32){
            ToastUtil.showToast(BaseApplication.appContext, R.string.device_name_max_char);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
