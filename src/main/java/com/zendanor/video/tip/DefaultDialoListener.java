package com.zendanor.video.tip;

/**
 * What a TipDialog does after it is closed with OK (onConfirm) or with another button.
 */
public abstract class DefaultDialoListener {

    public abstract void onConfirm();

    public void onCancel() {
    }
}
