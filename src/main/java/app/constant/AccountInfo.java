package app.constant;

/**
 * A failed account step: the error code of the step and the result that the SDK returned.
 */
public class AccountInfo extends Exception {
    private final int code;
    private final int result;

    public AccountInfo(int code, int result) {
        super("code=" + code + ", result=" + result);
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public int getResult() {
        return result;
    }
}
