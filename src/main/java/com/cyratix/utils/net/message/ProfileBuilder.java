/*
 * Collects optional profile strings, each with a presence flag that starts false and turns true
 * when its setter runs; build() hands the builder to a new LoginRequest.
 */
package com.cyratix.utils.net.message;

public final class ProfileBuilder {
	ProfileBuilder(){
		super();
	}

	String content;
	String url;
	String mobile;
	String title;
	String code;
	String subject;
	String address;
	String remark;
	String name;
	/**
	 * Flags let a reader tell an unset field from one set to null, since the setters accept null
	 * and still raise the flag.
	 */
	boolean hasContent=false;
	boolean hasUrl=false;
	boolean hasMobile=false;
	boolean hasTitle=false;
	boolean hasCode=false;
	boolean hasSubject=false;
	boolean hasAddress=false;
	boolean hasRemark=false;
	boolean hasName=false;

	public final ProfileBuilder setContent(String value){
			content=value;
			hasContent=true;
			return this;
	}

	public final ProfileBuilder setUrl(String value){
			url=value;
			hasUrl=true;
			return this;
	}


	public final ProfileBuilder setMobile(String value){
			mobile=value;
			hasMobile=true;
			return this;
	}

	public final ProfileBuilder setTitle(String value){
			title=value;
			hasTitle=true;
			return this;
	}

	public final ProfileBuilder setCode(String value){
			code=value;
			hasCode=true;
			return this;
	}

	public final ProfileBuilder setSubject(String value){
			subject=value;
			hasSubject=true;
			return this;
	}

	public final ProfileBuilder setName(String value){
			name=value;
			hasName=true;
			return this;
	}
	/**
	 * Fields are package-private, so LoginRequest, in the same package, can read them from the
	 * passed builder.
	 */
	public final LoginRequest build() {
		return new LoginRequest(this);
	}
}
