/*
 * Carries one optional userId string, copied with its flag from UserIdRequestBuilder and written
 * as protobuf field 1.
 */
package com.cyratix.utils.net.message;

import com.google.protobuf.CodedOutputStream;

import protobuf.runtime.Message;
import protobuf.runtime.UnknownTagHandler;

import java.io.IOException;

/**
 * Immutable request with one optional field. Field number 1 must be the same in writeTo() and
 * getSerializedSize().
 */
public final class UserIdRequest extends Message {
	/**
	 * Package-private, so instances come from newBuilder().build() or other code in this package.
	 */
	UserIdRequest(UserIdRequestBuilder builder) {
		super();
		hasUserId=builder.hasUserId;
		userId=builder.userId;

	}
	private final String userId;
	private final boolean hasUserId;

	public static UserIdRequestBuilder newBuilder(){
			return new UserIdRequestBuilder();
	}


	@Override
	public final void writeTo(CodedOutputStream output)
			throws IOException {
		if(hasUserId)
			output.writeString(1, userId);
		// Runs even when nothing was written.
		output.flush();
	}

	@Override
	public final int getSerializedSize() {
		int serialized = 0;
		// Example: userId "42" gives 1 tag byte + 1 length byte + 2 bytes = 4; an unset userId
		// gives 0.
		if (hasUserId)
			serialized += CodedOutputStream
					.computeStringSize(1, userId);
		return serialized;
	}

    @Override public String toString() {
      String output = "";
      output += getClass().getName() + "(";
		if (hasUserId)
			output += "userId = " + userId + "   ";
		output += ")";
      return output;
    }

    private static UnknownTagHandler unknownTagHandler =
        UnknownTagHandler
            .getDefault();
}
