/*
 * Collects an error code and a message, each with a flag that marks it as set. Both setters return
 * the builder so calls chain, and setting a null message still raises its flag.
 */
package com.cyratix.utils.net.message;

public final class ErrorResponseBuilder {
    private boolean hasCode = false;
    private int code;
    private boolean hasMessage = false;
    private String message;

	public final ErrorResponseBuilder setCode(int code) {
        this.code = code;
        this.hasCode = true;
        return this;
    }

	public final ErrorResponseBuilder setMessage(String message) {
        this.message = message;
        this.hasMessage = true;
        return this;
    }
}
