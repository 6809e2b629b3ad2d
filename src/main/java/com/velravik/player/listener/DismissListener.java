/*
 * Callback for one dismiss event, carrying no arguments.
 */
package com.velravik.player.listener;

public interface DismissListener {

    void onDismiss();
}
