package app.net.api;

/**
 * A failed call to the host's API: its error code, message and raw response.
 */
public class ApiException extends Exception {
    private final int code;
    private final String response;

    public ApiException(int code, String message) {
        this(code, message, null);
    }

    public ApiException(int code, String message, String response) {
        super(message);
        this.code = code;
        this.response = response;
    }

    public int getCode() {
        return code;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", message=" + getMessage() + ", response=" + response + "}";
    }
}
