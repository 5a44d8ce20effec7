/*
 * Carries four optional string fields for a signed request and turns the present ones into
 * protobuf wire bytes. The constructor copies values and presence flags from the builder once.
 * After that, writeTo, getSerializedSize and toString read only those final fields, and each skips
 * any field whose flag is false. writeTo and getSerializedSize must visit the same fields with the
 * same numbers, because a length prefix taken from the size has to match the bytes actually
 * written.
 */
package com.cyratix.utils.net.message;

import com.google.protobuf.CodedOutputStream;

import protobuf.runtime.Message;

import java.io.IOException;

/**
 * Immutable request built by SignedParamsBuilder. Only set fields are written, sized or printed,
 * as fields 1 to 4: appId, nonce, sign, timestamp.
 */
public final class CheckUpgradeRequest extends Message {

    private final String	appId;
	private final boolean	hasAppId;
    private final String	nonce;
	private final boolean	hasNonce;
    private final String	sign;
	private final boolean	hasSign;
    private final String	timestamp;
	private final boolean	hasTimestamp;

    /**
     * Package-private, so only code in this package, such as the builder, can create one.
     * References are copied, so later changes to the builder's fields do not reach this object.
     */
    CheckUpgradeRequest(final SignedParamsBuilder builder) {
		this.appId = builder.appId;
		this.hasAppId = builder.hasAppId;
		this.nonce = builder.nonce;
		this.hasNonce = builder.hasNonce;
		this.sign = builder.sign;
		this.hasSign = builder.hasSign;
		this.timestamp = builder.timestamp;
		this.hasTimestamp = builder.hasTimestamp;
    }

    public final void writeTo(final CodedOutputStream output) throws IOException {
        if (this.hasAppId) {
            output.writeString(1, this.appId);
        }
        if (this.hasNonce) {
            output.writeString(2, this.nonce);
        }
        if (this.hasSign) {
            output.writeString(3, this.sign);
        }
        if (this.hasTimestamp) {
            output.writeString(4, this.timestamp);
        }
        // Flushing pushes any bytes still buffered in output, so the caller sees the whole message
        // once writeTo returns.
        output.flush();
    }

    /**
     * Adds tag, varint length and UTF-8 bytes for each present field. For example, appId "abc"
     * alone costs 1 + 1 + 3 = 5 bytes, and with no field set the result is 0.
     */
    public final int getSerializedSize() {
        int size = 0;
        if (this.hasAppId) {
            size += CodedOutputStream.computeStringSize(1, this.appId);
        }
        if (this.hasNonce) {
            size += CodedOutputStream.computeStringSize(2, this.nonce);
        }
        if (this.hasSign) {
            size += CodedOutputStream.computeStringSize(3, this.sign);
        }
        if (this.hasTimestamp) {
            size += CodedOutputStream.computeStringSize(4, this.timestamp);
        }
        return size;
    }

	@Override
    public final String toString() {
        String output = "";
        // With only nonce "n" set, the result is the fully qualified class name followed by (nonce
        // = n   ), each present field ending in three spaces.
        output = output + getClass().getName() + "(";
        if (this.hasAppId) {
            output += "appId = " + this.appId + "   ";
        }
        if (this.hasNonce) {
            output += "nonce = " + this.nonce + "   ";
        }
        if (this.hasSign) {
            output += "sign = " + this.sign + "   ";
        }
        if (this.hasTimestamp) {
            output += "timestamp = " + this.timestamp + "   ";
        }
        output += ")";
        return output;
    }
}
