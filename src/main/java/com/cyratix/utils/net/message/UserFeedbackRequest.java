/*
 * Wraps a single optional string, key, written as protobuf field 1 only when the KeyRequestBuilder
 * marked it present; otherwise the message encodes to zero bytes.
 */
package com.cyratix.utils.net.message;

import com.google.protobuf.CodedOutputStream;

import protobuf.runtime.Message;

import java.io.IOException;

/**
 * Immutable request built by KeyRequestBuilder. Only a set key is written, sized or printed, as
 * field 1.
 */
public final class UserFeedbackRequest extends Message {

    private final String	key;
	private final boolean	hasKey;

    UserFeedbackRequest(final KeyRequestBuilder builder) {
		this.key = builder.key;
		this.hasKey = builder.hasKey;
    }

    public final void writeTo(final CodedOutputStream output) throws IOException {
        if (this.hasKey) {
            output.writeString(1, this.key);
        }
        output.flush();
    }

    /**
     * Key "abc" gives 1 + 1 + 3 = 5 bytes, and an unset key gives 0 even if a value was copied.
     */
    public final int getSerializedSize() {
        int size = 0;
        if (this.hasKey) {
            size += CodedOutputStream.computeStringSize(1, this.key);
        }
        return size;
    }

	@Override
    public final String toString() {
        String output = "";
        output = output + getClass().getName() + "(";
        if (this.hasKey) {
            output += "key = " + this.key + "   ";
        }
        output += ")";
        return output;
    }
}
