/*
 * Collects a maximum count, a timeout and two ByteString listeners, each with a has-flag, and
 * build() passes the builder to a new RpcMessage. Setters chain by returning the builder; an unset
 * int reads as 0, but its flag stays false.
 */
package com.cyratix.utils.net.message;

import com.google.protobuf.ByteString;

public final class RequestConfigBuilder {
    boolean hasMaxCount = false;
    int maxCount;
    boolean hasTimeout = false;
    int timeout;
    boolean hasSuccessListener = false;
    ByteString successListener;
    boolean hasFailureListener = false;
    ByteString failureListener;
    
    public final RpcMessage build() {
        return new RpcMessage(this);
    }

	public final RequestConfigBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        this.hasMaxCount = true;
        return this;
    }

	public final RequestConfigBuilder setSuccessListener(ByteString successListener) {
        this.successListener = successListener;
        this.hasSuccessListener = true;
        return this;
    }

	/**
	 * The timeout is stored as given, with no check on its range.
	 */
	public final RequestConfigBuilder setTimeout(int timeout) {
        this.timeout = timeout;
        this.hasTimeout = true;
        return this;
    }

	public final RequestConfigBuilder setFailureListener(ByteString failureListener) {
        this.failureListener = failureListener;
        this.hasFailureListener = true;
        return this;
    }
}
