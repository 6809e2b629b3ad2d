/*
 * Empty interface; FunctionToggles stores one but never calls it.
 */
package com.garviza.video.plugin.videoplayer.fragment;

public interface FunctionToggleCallback {

}
