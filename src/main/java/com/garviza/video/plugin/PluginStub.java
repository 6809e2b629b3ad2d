/*
 * Declares an empty public class with no members or behaviour.
 */
package com.garviza.video.plugin;

public class PluginStub {
}
