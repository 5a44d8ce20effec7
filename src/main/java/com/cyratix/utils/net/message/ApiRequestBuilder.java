/*
 * Mutable, chainable collector for ApiRequest fields. Each setter stores a value and raises its
 * has-flag, and build() passes the builder to ApiRequest's constructor, which copies the values.
 * The same builder can be reused: later setter calls overwrite earlier values, and a flag stays
 * set once raised.
 */
package com.cyratix.utils.net.message;

import com.google.protobuf.ByteString;

public final class ApiRequestBuilder {
	String	service;
	boolean	hasService	= false;
	String	method;
	boolean	hasMethod	= false;
	String	username;
	boolean	hasUsername	= false;
	String	password;
	boolean	hasPassword	= false;
	String	token;
	boolean	hasToken	= false;
	ByteString	content;
	boolean	hasContent	= false;

	public final ApiRequest build() {
		return new ApiRequest(this);
	}

	/**
	 * A null content still marks the field as set.
	 */
	public final ApiRequestBuilder setContent(ByteString content) {
        this.content = content;
        this.hasContent = true;
        return this;
    }

	public final ApiRequestBuilder setService(final String service) {
        this.service = service;
        this.hasService = true;
        return this;
    }

	public final ApiRequestBuilder setMethod(final String method) {
        this.method = method;
        this.hasMethod = true;
        return this;
    }

	public final ApiRequestBuilder setUsername(final String username) {
        this.username = username;
        this.hasUsername = true;
        return this;
    }

	public final ApiRequestBuilder setPassword(final String password) {
        this.password = password;
        this.hasPassword = true;
        return this;
    }
}
