/*
 * Declares an empty public class with no fields or methods.
 */
package com.zendanor.video.widget.timeline;

public class Placeholder {
}
