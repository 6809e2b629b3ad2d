package com.velravik.player.window;

/**
 * Asks for the terms to be agreed before playing: the terms line, with its link.
 */
class TosTask extends HintTask {

    TosTask(Attacher attacher) {
        super(attacher);
    }

    @Override
    public void run() {
        attacher.tosView = showHint();
        attacher.setTosText(attacher.tosView);
    }
}
