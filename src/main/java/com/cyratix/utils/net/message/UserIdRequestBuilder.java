/*
 * Holds a package-private userId and its flag, which build() hands, via the builder, to a new
 * UserIdRequest.
 */
package com.cyratix.utils.net.message;

public final class UserIdRequestBuilder {
	UserIdRequestBuilder(){
		super();
	}

	String userId;
	boolean hasUserId=false;

	public final UserIdRequest build() {
		return new UserIdRequest(this);
	}
}
