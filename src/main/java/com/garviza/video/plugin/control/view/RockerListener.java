package com.garviza.video.plugin.control.view;

import com.fenravio.libijkplayer.widget.RockerView;

/**
 * Receives rocker direction changes and title text.
 */
public interface RockerListener {
    void onRockerDirection(RockerView.RockerDirection rockerDirection);

    void showTitle(String title);
}
