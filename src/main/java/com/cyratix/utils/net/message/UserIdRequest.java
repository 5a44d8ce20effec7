package com.cyratix.utils.net.message;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Immutable request with one optional field. Field number 1 must be the same in a() and i().
 */
public final class UserIdRequest extends a.a.a.a.a_2 {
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
	public final void a(a.a.a.a.c.a_2 output)
			throws IOException {
		// When no user id was set, field 1 is skipped, but the final call below still runs.
		if(hasUserId)
			output.a(1, userId);
		output.a();
	}

	@Override
	public final int i() {
		int serialized = 0;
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

    private static a.a.a.a.a.a.b_2 emptyRegistry =
        a.a.a.a.a.a.a_2
            .a();
}
