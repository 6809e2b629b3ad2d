/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fenravio.libijkplayer.download2;

class ReservedHelper {
}
