package plugin.video.error.exception;

/**
 * A play request that the user ended (paused or stopped) before it finished.
 */
public class UserCancelledException extends Exception {

    public UserCancelledException(String message) {
        super(message);
    }
}
