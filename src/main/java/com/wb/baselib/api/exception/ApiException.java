package com.wb.baselib.api.exception;

/**
 * An error with a code: a server status other than 200, or one of ApiErrorCode's local codes.
 */
public class ApiException extends RuntimeException {
    private final int errorCode;
    public String message;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
