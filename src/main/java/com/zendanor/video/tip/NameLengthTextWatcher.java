/*
 * Shows the dialog's tip line with the 8-character message while the name is longer than 8
 * characters and hides it otherwise, without limiting the text.
 */
package com.zendanor.video.tip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garviza.video.plugin.R;

class NameLengthTextWatcher implements TextWatcher {
    final EditDialog dialog;


    NameLengthTextWatcher(EditDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // At 9 characters the tip shows; deleting back to 8 hides it again.
        if(s != null && s.length() > 8){
            dialog.showTip(dialog.context.getString(R.string.most_8_tip));
        }else{
            dialog.tipText.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
