package com.garviza.video.plugin.psp;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import com.garviza.foundation.logger.Log;
import com.garviza.libcore.web.EmojiUtil;
import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

/**
 * Removes emoji as they are typed or pasted and shows a toast.
 */
class EmojiInputWatcher implements TextWatcher {

  final SetPspDialog dialog;

  EmojiInputWatcher(SetPspDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    Log.w("devTAG", "count=" + count + ",before=" + before + ", s len=" + s.length());
    // Reacts only when text grew. The check covers s[start, start+count): for example
    // start=3, before=0, count=2 checks s[3,5). The delete calls this method again with count 0,
    // which does not loop.
    if (count - before >= 1) {
      //新输入的文字含表情时提示并删除
      if (EmojiUtil.containsEmoji(s.subSequence(start, start + count).toString())) {
        ToastUtil.showToast(dialog.getContext(), R.string.emoji_not_supported);
        // Assumes the edit text's buffer is a SpannableStringBuilder.
        SpannableStringBuilder ssb = (SpannableStringBuilder) s;
        ssb.delete(start, start + count);
      }
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
