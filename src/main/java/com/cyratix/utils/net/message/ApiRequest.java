/*
 * An immutable request message with service, method, content and credential fields, each paired
 * with a flag that tells whether it was set. ApiRequestBuilder collects the values and build()
 * copies them here; writeTo encodes only flagged fields in protobuf wire format, and
 * getSerializedSize computes the byte count for the same fields. A field set to an empty value is
 * still written, because presence comes from the flag and not from the value.
 */
package com.cyratix.utils.net.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import protobuf.runtime.Message;
import protobuf.runtime.UnknownTagHandler;

import java.io.IOException;

public final class ApiRequest extends Message {
    
    /**
     * Each value has a has-flag so that an unset field can be told apart from one set to an empty
     * value when encoding.
     */
    private final String	service;
	private final boolean	hasService;
    private final String	method;
	private final boolean	hasMethod;
    private final String	username;
	private final boolean	hasUsername;
    private final String	password;
	private final boolean	hasPassword;
    private final String	token;
	private final boolean	hasToken;
    private final ByteString	content;
	private final boolean	hasContent;
    
    private static UnknownTagHandler
                unknownTagHandler                 = UnknownTagHandler.getDefault();

    /**
     * Package-private, so instances come from ApiRequestBuilder.build(). The values are copied
     * once, so later setter calls on the builder do not change this request.
     */
    ApiRequest(final ApiRequestBuilder builder) {
		this.service = builder.service;
		this.hasService = builder.hasService;
		this.method = builder.method;
		this.hasMethod = builder.hasMethod;
		this.content = builder.content;
		this.hasContent = builder.hasContent;
		this.username = builder.username;
		this.hasUsername = builder.hasUsername;
		this.password = builder.password;
		this.hasPassword = builder.hasPassword;
		this.token = builder.token;
		this.hasToken = builder.hasToken;
    }

    public static ApiRequestBuilder newBuilder() {
        return new ApiRequestBuilder();
    }

    /**
     * Writes set fields in number order 1 to 6. These numbers must match the ones used in
     * getSerializedSize() and by whoever reads the message.
     */
    public final void writeTo(final CodedOutputStream output) throws IOException {
        if (this.hasService) {
            output.writeString(1, this.service);
        }
        if (this.hasMethod) {
            output.writeString(2, this.method);
        }
        if (this.hasContent) {
            output.writeBytes(3, this.content);
        }
        if (this.hasUsername) {
            output.writeString(4, this.username);
        }
        if (this.hasPassword) {
            output.writeString(5, this.password);
        }
        if (this.hasToken) {
            output.writeString(6, this.token);
        }
        // Flushes the stream's buffer before returning, so callers do not need to flush
        // themselves.
        output.flush();
    }

    /**
     * Counts the same flagged fields with the same numbers as writeTo(...). If the two drift apart,
     * the size no longer matches the bytes written.
     */
    public final int getSerializedSize() {
        // Example: with only service set to "a", the size is 1 tag byte plus 1 length byte plus 1
        // data byte, which makes 3.
        int size = 0;
        if (this.hasService) {
            size += CodedOutputStream.computeStringSize(1, this.service);
        }
        if (this.hasMethod) {
            size += CodedOutputStream.computeStringSize(2, this.method);
        }
        if (this.hasContent) {
            size += CodedOutputStream.computeBytesSize(3, this.content);
        }
        if (this.hasUsername) {
            size += CodedOutputStream.computeStringSize(4, this.username);
        }
        if (this.hasPassword) {
            size += CodedOutputStream.computeStringSize(5, this.password);
        }
        if (this.hasToken) {
            size += CodedOutputStream.computeStringSize(6, this.token);
        }
        return size;
    }

	@Override
    public final String toString() {
        // Lists only flagged fields, each as name = value followed by three spaces, for example
        // com.cyratix.utils.net.message.ApiRequest(service = a   ).
        String output = "";
        output = output + getClass().getName() + "(";
        if (this.hasService) {
            output += "service = " + this.service + "   ";
        }
        if (this.hasMethod) {
            output += "method = " + this.method + "   ";
        }
        if (this.hasContent) {
            // Content is appended with ByteString's own toString, not decoded as text.
            output += "content = " + this.content + "   ";
        }
        if (this.hasUsername) {
            output += "username = " + this.username + "   ";
        }
        if (this.hasPassword) {
            output += "password = " + this.password + "   ";
        }
        if (this.hasToken) {
            output += "token = " + this.token + "   ";
        }
        output += ")";
        return output;
    }
}
