package com.garviza.foundation.legacymove;

import java.io.File;

/**
 * One move of a legacy file: where it is and where it goes.
 */
class AccountInfo {
    final File source;
    final File destination;

    AccountInfo(File source, File destination) {
        this.source = source;
        this.destination = destination;
    }

    @Override
    public String toString() {
        return "AccountInfo{" + source.getName() + " -> " + destination.getParent() + '}';
    }
}
