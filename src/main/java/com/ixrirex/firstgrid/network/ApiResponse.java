package com.ixrirex.firstgrid.network;

/**
 * A failed answer as a list callback passes it on: the server's (or the transport's) code and
 * message. T names the payload the request was waiting for.
 */
public class ApiResponse<T> {

    private final long code;
    private final String message;

    public ApiResponse(long code, String message) {
        this.code = code;
        this.message = message;
    }

    public long getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
