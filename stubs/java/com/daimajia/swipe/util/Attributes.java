// Stand-in for AndroidSwipeLayout's Attributes (com.daimajia.swipe:library is not served): the
// swipe item manager's open mode, which the tree's copy of the item-manager interface names.
package com.daimajia.swipe.util;

public class Attributes {

    public enum Mode {
        Single, Multiple
    }
}
