package com.zendanor.video.cloud.exception;

/**
 * A platform list that had to hold at least one item came back empty.
 */
public class EmptyListException extends RuntimeException {
    public EmptyListException(String message) {
        super(message);
    }
}
