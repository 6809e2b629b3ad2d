package com.garviza.video.plugin.videoplayer.fragment;

/**
 * What the bottom function bar (FunctionFragment) asks of the screen that holds the player. The
 * same object also serves the overlay, so it extends PlayerListener.
 */
public interface FunctionListener extends PlayerListener {
    void addPsp(int pspId);

    void onAddPsp(int pspId);

    void openFavorite();

    void openHistory();

    void openMessage();

    void setTalk(boolean talking);

    void startCruise();

    void takePhoto();
}
