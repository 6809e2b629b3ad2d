/*
 * Validates the name typed in a row's rename dialog. If it passes, the name is written to the
 * row's info and data entry and reported to the adapter's listener. A rejected name shows a toast
 * and keeps the dialog open, while cancel closes it.
 */
package com.garviza.video.plugin.psp;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.garviza.libcore.web.EmojiUtil;
import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.tip.EditDialog;
import com.zendanor.video.tip.EditDialog.EditDialogButton;
import com.zendanor.video.tip.EditDialog.EditDialogListener;
import com.zendanor.video.util.ToastUtil;

class PspRenameCallback implements EditDialogListener {


    private final RenameClickListener owner;

    PspRenameCallback(RenameClickListener renameClickListener) {

        owner = renameClickListener;
    }

    @Override
    public void onButtonClick(EditDialog dialog, View contentView, EditDialogButton opt, String name) {
        if (opt == EditDialogButton.OK) {
            // Only the first failing check applies, in this order: emoji, then more than 8 chars
            // (e.g. a 9-character name), then empty, then exactly a single newline.
            if (EmojiUtil.containsEmoji(name)) {
                ToastUtil.show(BaseApplication.appContext, R.string.emoji_not_supported);
            } else if (name.length() > 8) {
                ToastUtil.show(BaseApplication.appContext, R.string.psp_set_name_tip);
            } else if (name.getBytes().length == 0) {
                ToastUtil.show(BaseApplication.appContext, R.string.set_name_min_tip);
            } else if (name.contentEquals("\n")) {
                ToastUtil.show(BaseApplication.appContext, R.string.set_name_error);
            } else {
                owner.info.setPsp_name(name);
                owner.adapter.mDatas.get(owner.position).setName(name);
                if (owner.adapter.listener != null)
                    owner.adapter.listener.onItemEdited(1, owner.info, false, false, true, owner.position);

                dialog.dismiss();
            }

        } else {
            // Any button other than OK just closes the dialog.
            dialog.dismiss();

        }
        ((Activity) owner.adapter.mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

}
