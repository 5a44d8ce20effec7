/*
 * Mutable holder filled by UserInfo.parseFrom; every setter stores a value and raises its presence
 * flag, and UserInfo's constructor then reads these package-private fields directly.
 */
package com.cyratix.utils.net.message;

import com.google.protobuf.ByteString;

public final class UserInfoBuilder {
	UserInfoBuilder(){
		super();
	}

	/**
	 * Each setter overwrites, so repeated calls keep only the last value; flags stay true once
	 * raised, since no method clears them.
	 */
	String nickName;
	int gender;
	int prepare;
	ByteString photo;
	boolean hasNickName=false;
	String email;
	String photoType;
	boolean hasGender=false;
	boolean hasBirthday=false;
	boolean hasPrepare=false;
	boolean hasPhoto=false;
	boolean hasPhotoType=false;
	boolean hasEmail=false;
	String birthday;

	public final UserInfoBuilder setGender(int value){
			gender=value;
			hasGender=true;
			return this;
	}

	public final UserInfoBuilder setPhoto(ByteString value){
			photo=value;
			hasPhoto=true;
			return this;
	}

	public final UserInfoBuilder setNickName(String value){
			nickName=value;
			hasNickName=true;
			return this;
	}

	public final UserInfoBuilder setPrepare(int value){
			prepare=value;
			hasPrepare=true;
			return this;
	}

	public final UserInfoBuilder setBirthday(String value){
			birthday=value;
			hasBirthday=true;
			return this;
	}

	public final UserInfoBuilder setPhotoType(String value){
			photoType=value;
			hasPhotoType=true;
			return this;
	}

	public final UserInfoBuilder setEmail(String value){
			email=value;
			hasEmail=true;
			return this;
	}
}
