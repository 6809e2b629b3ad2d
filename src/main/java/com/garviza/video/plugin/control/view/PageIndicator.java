/*
 * Page indicator contract: a total set by setNum and one selected index.
 */
package com.garviza.video.plugin.control.view;

public interface PageIndicator {
    int getCurrentIndex();

    int getTotal();

    void setNum(int num);

    void setSelected(int index);
}
