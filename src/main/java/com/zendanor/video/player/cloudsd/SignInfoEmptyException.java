package com.zendanor.video.player.cloudsd;

/**
 * The cloud gave no signed addresses for the alarm clips that were asked for.
 */
public class SignInfoEmptyException extends RuntimeException {
    public SignInfoEmptyException(String message) {
        super(message);
    }
}
