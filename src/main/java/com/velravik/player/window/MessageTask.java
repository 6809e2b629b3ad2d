/*
 * Runnable that swaps the loading view for the hint view and sets it to the caller's message.
 */
package com.velravik.player.window;

/**
 * Shows a message over the player.
 */
class MessageTask extends HintTask {
    final String message;

    MessageTask(Attacher attacher, String message) {
        super(attacher);
        this.message = message;
    }

    @Override
    public void run() {
        showHint().setText(message);
    }
}
