/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garviza.video.plugin.c314.control.view.test;

class EmptyHolder {
}
