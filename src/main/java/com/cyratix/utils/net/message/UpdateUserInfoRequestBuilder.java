/*
 * Mutable holder for the update fields, each with a presence flag that starts false and is raised
 * by its setter; build() passes this builder to the UpdateUserInfoRequest constructor, which
 * copies everything into final fields.
 */
package com.cyratix.utils.net.message;

import com.google.protobuf.ByteString;

public final class UpdateUserInfoRequestBuilder {
	UpdateUserInfoRequestBuilder(){
		super();
	}

	String nickName;
	int gender;
	int prepare;
	ByteString photo;
	boolean hasNickName=false;
	String newPassword;
	String email;
	String photoType;
	boolean hasNewPassword=false;
	boolean hasGender=false;
	boolean hasBirthday=false;
	boolean hasPrepare=false;
	boolean hasPhoto=false;
	boolean hasPhotoType=false;
	boolean hasEmail=false;
	String birthday;

	public final UpdateUserInfoRequestBuilder setGender(int value){
			gender=value;
			hasGender=true;
			return this;
	}

	/**
	 * ByteString is immutable, so storing the reference does not let the caller change the photo
	 * afterwards.
	 */
	public final UpdateUserInfoRequestBuilder setPhoto(ByteString value){
			photo=value;
			hasPhoto=true;
			return this;
	}

	public final UpdateUserInfoRequestBuilder setNickName(String value){
			nickName=value;
			hasNickName=true;
			return this;
	}

	public final UpdateUserInfoRequestBuilder setPrepare(int value){
			prepare=value;
			hasPrepare=true;
			return this;
	}

	public final UpdateUserInfoRequestBuilder setNewPassword(String value){
			newPassword=value;
			hasNewPassword=true;
			return this;
	}

	public final UpdateUserInfoRequestBuilder setBirthday(String value){
			birthday=value;
			hasBirthday=true;
			return this;
	}

	public final UpdateUserInfoRequestBuilder setPhotoType(String value){
			photoType=value;
			hasPhotoType=true;
			return this;
	}

	/**
	 * Each call makes a new request from the current state, so one builder can produce several
	 * requests as setters change between calls.
	 */
	public final UpdateUserInfoRequest build() {
		return new UpdateUserInfoRequest(this);
	}
}
