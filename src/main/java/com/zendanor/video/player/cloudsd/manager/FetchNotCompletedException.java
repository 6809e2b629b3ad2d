package com.zendanor.video.player.cloudsd.manager;

/**
 * A page of the SD recording list came back full; the next page starts at the timestamp in the
 * message.
 */
public class FetchNotCompletedException extends RuntimeException {
    public FetchNotCompletedException(String nextTimestamp) {
        super(nextTimestamp);
    }
}
