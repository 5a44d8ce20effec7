/*
 * Gathers a username and password with presence flags in package-private fields, then build()
 * passes the whole builder to a new LoginRequest2 in the same package.
 */
package com.cyratix.utils.net.message;

public final class LoginBuilder {
	LoginBuilder(){
		super();
	}

	String password;
	String username;
	boolean hasPassword=false;
	boolean hasUsername=false;

	public final LoginBuilder setUsername(String value){
			username=value;
			hasUsername=true;
			return this;
	}

	public final LoginBuilder setPassword(String value){
			password=value;
			hasPassword=true;
			return this;
	}
	public final LoginRequest2 build() {
		return new LoginRequest2(this);
	}
}
