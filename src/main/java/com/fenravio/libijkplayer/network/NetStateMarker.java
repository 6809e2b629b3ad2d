/*
 * Empty package-private class with no members or behavior.
 */
package com.fenravio.libijkplayer.network;

class NetStateMarker {
}
