/*
 * Holds a key and an int so that PreferenceStore.writeToFile runs later, when a scheduler worker
 * invokes call.
 */
package com.zendanor.video.storage;

import rx.functions.Action0;

class DeferredFileWrite implements Action0 {
    final PreferenceStore owner;
    final String key;
    final int value;

    DeferredFileWrite(PreferenceStore owner, String key, int value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void call() {
        this.owner.writeToFile(this.key, this.value);
    }
}
