/*
 * Decodes a user-info protobuf message from bytes, exposes its fields and can write it back out.
 * parseFrom reads tags one at a time, feeds each known field to a UserInfoBuilder, then copies
 * that builder into final fields through the private constructor. writeTo and getSerializedSize
 * use field numbers 1 to 7 and the same presence flags, so a parsed message re-encodes with only
 * the known fields it arrived with.
 */
package com.cyratix.utils.net.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import protobuf.runtime.InputReader;
import protobuf.runtime.Message;
import protobuf.runtime.UnknownTagHandler;

import java.io.IOException;

public final class UserInfo extends Message {
  /**
   * Passed to each InputReader that parseFrom creates.
   */
  private static UnknownTagHandler unknownTagHandler =
      UnknownTagHandler.getDefault();
	/**
	 * Private: the only caller here is parseFrom, so every UserInfo comes from decoded bytes.
	 */
	private UserInfo(UserInfoBuilder builder) {
		super();
		hasNickName=builder.hasNickName;
		nickName=builder.nickName;

		hasGender=builder.hasGender;
		gender=builder.gender;

		hasBirthday=builder.hasBirthday;
		birthday=builder.birthday;

		hasPrepare=builder.hasPrepare;
		prepare=builder.prepare;

		hasPhoto=builder.hasPhoto;
		photo=builder.photo;

		hasPhotoType=builder.hasPhotoType;
		photoType=builder.photoType;

		hasEmail=builder.hasEmail;
		email=builder.email;

	}

	private final boolean hasNickName;
	private final String nickName;
	private final boolean hasGender;
	private final int gender;
	private final boolean hasBirthday;
	private final String birthday;
	private final boolean hasPrepare;
	private final int prepare;
	private final boolean hasPhoto;
	private final ByteString photo;
	private final boolean hasPhotoType;
	private final String photoType;
	private final boolean hasEmail;
	private final String email;

	/**
	 * Getters ignore the flags: an absent string field returns null and an absent int returns 0.
	 */
	public final String getNickName() {
		return nickName;
	}

	public final int getGender() {
		return gender;
	}

	public final String getBirthday() {
		return birthday;
	}

	public final int getPrepare() {
		return prepare;
	}

	public final ByteString getPhoto() {
		return photo;
	}

	/**
	 * Numbers here run 1 to 7 and differ from UpdateUserInfoRequest, where nickName is 1 but
	 * gender is 3; each message keeps its own numbering.
	 */
	@Override
	public final void writeTo(CodedOutputStream output)
			throws IOException {
		if(hasNickName)
			output.writeString(1, nickName);
		if(hasGender)
			output.writeInt32(2, gender);
		if(hasBirthday)
			output.writeString(3, birthday);
		if(hasPrepare)
			output.writeInt32(4, prepare);
		if(hasPhoto)
			output.writeBytes(5, photo);
		if(hasPhotoType)
			output.writeString(6, photoType);
		if(hasEmail)
			output.writeString(7, email);

		output.flush();
	}

	/**
	 * Uses the same numbers and flags as writeTo(), so both methods must change together.
	 */
	@Override
	public final int getSerializedSize() {
		int serialized = 0;
		if (hasNickName)
			serialized += CodedOutputStream
					.computeStringSize(1, nickName);
		if (hasGender)
			serialized += CodedOutputStream
					.computeInt32Size(2, gender);
		if (hasBirthday)
			serialized += CodedOutputStream
					.computeStringSize(3, birthday);
		if (hasPrepare)
			serialized += CodedOutputStream
					.computeInt32Size(4, prepare);
		if (hasPhoto)
			serialized += CodedOutputStream
					.computeBytesSize(5, photo);
		if (hasPhotoType)
			serialized += CodedOutputStream
					.computeStringSize(6, photoType);
		if (hasEmail)
			serialized += CodedOutputStream
					.computeStringSize(7, email);

		return serialized;
	}

    @Override public String toString() {
      String output = "";
      output += getClass().getName() + "(";
		if (hasNickName)
			output += "nickName = " + nickName + "   ";
		if (hasGender)
			output += "gender = " + gender + "   ";
		if (hasBirthday)
			output += "birthday = " + birthday + "   ";
		if (hasPrepare)
			output += "prepare = " + prepare + "   ";
		if (hasPhoto)
			output += "photo = " + photo + "   ";
		if (hasPhotoType)
			output += "photoType = " + photoType + "   ";
		if (hasEmail)
			output += "email = " + email + "   ";
		output += ")";
      return output;
    }

	/**
	 * Example: input holding field 1 "Ann" and field 2 value 1 sets nickName and gender, leaving
	 * the other five flags false. A field seen twice keeps the value read last, because each
	 * setter overwrites.
	 */
	public static UserInfo parseFrom(byte[] data) {
		InputReader input = new InputReader(data,unknownTagHandler);
		// The first number is read before the loop, and the loop runs while readFieldNumber
		// returns a positive value.
		int tag = input.readFieldNumber();
		UserInfoBuilder userInfoBuilder = new UserInfoBuilder();
		while(tag > 0){
			boolean isMatched = true;
			// tag is the field number; unknown fields are skipped
			switch (tag){
				case 1:
					userInfoBuilder.setNickName(input.readString());
					break;
				case 2:
					userInfoBuilder.setGender(input.readInt32());
					break;
				case 3:
					userInfoBuilder.setBirthday(input.readString());
					break;
				case 4:
					userInfoBuilder.setPrepare(input.readInt32());
					break;
				case 5:
					userInfoBuilder.setPhoto(input.readBytes());
					break;
				case 6:
					userInfoBuilder.setPhotoType(input.readString());
					break;
				case 7:
					userInfoBuilder.setEmail(input.readString());
					break;
				default:
					isMatched = false;
			}
			if(!isMatched){
				// An unmatched number has its value skipped so the next readFieldNumber starts at
				// the following tag.
				input.skipField();
			}
			tag = input.readFieldNumber();
		}
		return new UserInfo(userInfoBuilder);
	}
}
