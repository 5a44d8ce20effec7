/*
 * Immutable protobuf message for a user-info update, built from an UpdateUserInfoRequestBuilder
 * whose fields and presence flags the constructor copies once. writeTo emits the present fields by
 * number, and getSerializedSize predicts the byte count from the same flags, which lets a buffer
 * be sized before writing. toString lists just the present fields.
 */
package com.cyratix.utils.net.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import protobuf.runtime.Message;
import protobuf.runtime.UnknownTagHandler;

import java.io.IOException;

public final class UpdateUserInfoRequest extends Message {
	/**
	 * Package-private: outside code gets a builder through newBuilder() and calls build(). Each
	 * value is copied with its flag into a final field, so later setter calls on the builder leave
	 * this object unchanged.
	 */
	UpdateUserInfoRequest(UpdateUserInfoRequestBuilder builder) {
		super();
		hasNickName=builder.hasNickName;
		nickName=builder.nickName;

		hasNewPassword=builder.hasNewPassword;
		newPassword=builder.newPassword;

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

	/**
	 * When a flag is false its field is skipped by writeTo, getSerializedSize and toString.
	 */
	private final boolean hasNickName;
	private final String nickName;
	private final boolean hasNewPassword;
	private final String newPassword;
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

	public static UpdateUserInfoRequestBuilder newBuilder(){
			return new UpdateUserInfoRequestBuilder();
	}


	/**
	 * Only fields whose has-flag is set are written, in field-number order 1 to 8. These numbers
	 * must stay the same as the ones in getSerializedSize().
	 */
	@Override
	public final void writeTo(CodedOutputStream output)
			throws IOException {
		if(hasNickName)
			output.writeString(1, nickName);
		if(hasNewPassword)
			output.writeString(2, newPassword);
		if(hasGender)
			output.writeInt32(3, gender);
		if(hasBirthday)
			output.writeString(4, birthday);
		if(hasPrepare)
			output.writeInt32(5, prepare);
		if(hasPhoto)
			output.writeBytes(6, photo);
		if(hasPhotoType)
			output.writeString(7, photoType);
		if(hasEmail)
			output.writeString(8, email);

		// Flushes after writing so the bytes reach the underlying stream when writeTo returns;
		// with no flags set, only the flush happens.
		output.flush();
	}

	/**
	 * Adds one term per present field, using the same numbers and flags as writeTo(). A field added
	 * to or removed from one method must be changed in the other too.
	 */
	@Override
	public final int getSerializedSize() {
		// Example: only nickName "Ann" set gives 1 tag byte + 1 length byte + 3 bytes = 5; a
		// negative gender adds 11, because a negative int32 is encoded as a 10-byte varint plus
		// its tag byte.
		int serialized = 0;
		if (hasNickName)
			serialized += CodedOutputStream
					.computeStringSize(1, nickName);
		if (hasNewPassword)
			serialized += CodedOutputStream
					.computeStringSize(2, newPassword);
		if (hasGender)
			serialized += CodedOutputStream
					.computeInt32Size(3, gender);
		if (hasBirthday)
			serialized += CodedOutputStream
					.computeStringSize(4, birthday);
		if (hasPrepare)
			serialized += CodedOutputStream
					.computeInt32Size(5, prepare);
		if (hasPhoto)
			serialized += CodedOutputStream
					.computeBytesSize(6, photo);
		if (hasPhotoType)
			serialized += CodedOutputStream
					.computeStringSize(7, photoType);
		if (hasEmail)
			serialized += CodedOutputStream
					.computeStringSize(8, email);

		return serialized;
	}

    /**
     * An empty request prints the class name followed by "()"; each present field adds "name =
     * value" and three spaces.
     */
    @Override public String toString() {
      String output = "";
      output += getClass().getName() + "(";
		if (hasNickName)
			output += "nickName = " + nickName + "   ";
		if (hasNewPassword)
			output += "newPassword = " + newPassword + "   ";
		if (hasGender)
			output += "gender = " + gender + "   ";
		if (hasBirthday)
			output += "birthday = " + birthday + "   ";
		if (hasPrepare)
			output += "prepare = " + prepare + "   ";
		// ByteString's own toString is used here, not the raw bytes.
		if (hasPhoto)
			output += "photo = " + photo + "   ";
		if (hasPhotoType)
			output += "photoType = " + photoType + "   ";
		if (hasEmail)
			output += "email = " + email + "   ";
		output += ")";
      return output;
    }

    private static UnknownTagHandler unknownTagHandler =
        UnknownTagHandler
            .getDefault();
}
