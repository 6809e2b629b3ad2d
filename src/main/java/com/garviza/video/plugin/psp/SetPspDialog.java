/*
 * Bottom-anchored, full-width dialog with a point image, a name field and two buttons. Either
 * button calls one OnConfirmListener with the dialog, the pressed view, which button it was and
 * the current name text; the dialog does not dismiss itself and leaves that to the listener. The
 * name field strips emoji as they are typed, through EmojiInputWatcher, and loadImage fills the
 * image through Glide and PspImageTarget.
 */
package com.garviza.video.plugin.psp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.fenravio.libijkplayer.widget.RoundImageView;
import com.bumptech.glide.Glide;

public class SetPspDialog extends Dialog implements View.OnClickListener {

    RoundImageView imageView;
    EditText nameEdit;
    TextView messageView;
    TextView cancelButton;
    TextView okButton;

    private OnConfirmListener listener;

    public SetPspDialog(Context context) {
        super(context, R.style.common_dialog_style);
        View dialogView = getLayoutInflater().inflate(R.layout.set_psp_dialog_layout, null);
        // Content must be set before bindViews, because the two buttons are looked up through the
        // dialog, which finds views only in its content.
        setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bindViews(dialogView);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 宽度铺满，靠底部显示
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Width and gravity take effect only once they are written back with setAttributes below.
        lp.gravity = Gravity.BOTTOM;

        // 去掉窗口默认内边距
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        getWindow().setAttributes(lp);
    }

    private void bindViews(View view) {
        imageView = view.findViewById(R.id.img_psp_dialog);
        nameEdit = view.findViewById(R.id.et_psp_name);
        messageView = view.findViewById(R.id.velravik_info_dialog_message);
        cancelButton = findViewById(R.id.velravik_info_dialog_cancel_btn);
        okButton = findViewById(R.id.velravik_info_dialog_ok_btn);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        EmojiInputWatcher emojiInputWatcher = new EmojiInputWatcher(this);
        nameEdit.addTextChangedListener(emojiInputWatcher);
    }

    void onConfirm() {
        if (listener != null) {
            // The name is passed as typed, possibly empty; checking it is left to the listener.
            listener.onResult(this, okButton, DialogButton.OK, nameEdit.getText().toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by id; a click from any other view does nothing.
        if (v.getId() == R.id.velravik_info_dialog_ok_btn) {
            onConfirm();
        } else if (v.getId() == R.id.velravik_info_dialog_cancel_btn) {
            onCancel();
        }
    }

    public static SetPspDialog create(Context context) {
        return new SetPspDialog(context);
    }

    public SetPspDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public SetPspDialog setImage(int drawableId) {
        imageView.setImageResource(drawableId);
        return this;
    }

    public SetPspDialog setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        return this;
    }

    public SetPspDialog loadImage(String imagePath) {
        Glide.with(VelravikApplication.getInstance())
                .asBitmap()
                .load("file://" + imagePath)
                .into(new PspImageTarget(this));
        return this;
    }

    void onCancel() {
        if (listener != null) {
            listener.onResult(this, cancelButton, DialogButton.CANCEL, nameEdit.getText().toString());
        }
    }

    public SetPspDialog setCancelVisible(boolean visible) {
        // Hiding uses GONE, so the button takes no space in the layout.
        cancelButton.setVisibility(visible? View.VISIBLE: View.GONE);
        return this;
    }

    public enum DialogButton {
        OK, CANCEL,
    }

    public interface OnConfirmListener {

        void onResult(SetPspDialog dialog, View actionView, DialogButton id, String pspName);
    }
}
