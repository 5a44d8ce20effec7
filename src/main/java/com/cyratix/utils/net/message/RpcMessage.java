/*
 * Carries two optional int32 settings and two optional byte payloads. They are encoded as protobuf
 * fields 1 and 2, which are varints, and fields 3 and 4, which are length-delimited bytes. The
 * RequestConfigBuilder's values and flags are copied once in the constructor. writeTo,
 * getSerializedSize and toString each consult the same four flags in the same order, so a field is
 * either present in all three or in none.
 */
package com.cyratix.utils.net.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import protobuf.runtime.Message;

import java.io.IOException;

/**
 * Immutable message built by RequestConfigBuilder. Only set fields are written, sized or printed,
 * as fields 1 to 4: maxCount, timeout, successListener, failureListener.
 */
public final class RpcMessage extends Message {

    private final int	maxCount;
	private final boolean	hasMaxCount;
    private final int	timeout;
	private final boolean	hasTimeout;
    private final ByteString	successListener;
	private final boolean	hasSuccessListener;
    private final ByteString	failureListener;
	private final boolean	hasFailureListener;

    /**
     * ByteString values are immutable, so copying the references keeps this message unchanged even
     * if the builder is later given other payloads.
     */
    RpcMessage(final RequestConfigBuilder builder) {
		this.maxCount = builder.maxCount;
		this.hasMaxCount = builder.hasMaxCount;
		this.timeout = builder.timeout;
		this.hasTimeout = builder.hasTimeout;
		this.successListener = builder.successListener;
		this.hasSuccessListener = builder.hasSuccessListener;
		this.failureListener = builder.failureListener;
		this.hasFailureListener = builder.hasFailureListener;
    }

    public final void writeTo(final CodedOutputStream output) throws IOException {
        if (this.hasMaxCount) {
            output.writeInt32(1, this.maxCount);
        }
        if (this.hasTimeout) {
            output.writeInt32(2, this.timeout);
        }
        if (this.hasSuccessListener) {
            output.writeBytes(3, this.successListener);
        }
        if (this.hasFailureListener) {
            output.writeBytes(4, this.failureListener);
        }
        output.flush();
    }

    /**
     * A bytes field costs its tag, a varint length and the content. For example, a 10-byte
     * successListener adds 1 + 1 + 10 = 12, and maxCount 3 adds 2, for 14 in total.
     */
    public final int getSerializedSize() {
        int size = 0;
        if (this.hasMaxCount) {
            size += CodedOutputStream.computeInt32Size(1, this.maxCount);
        }
        if (this.hasTimeout) {
            size += CodedOutputStream.computeInt32Size(2, this.timeout);
        }
        if (this.hasSuccessListener) {
            size += CodedOutputStream.computeBytesSize(3, this.successListener);
        }
        if (this.hasFailureListener) {
            size += CodedOutputStream.computeBytesSize(4, this.failureListener);
        }
        return size;
    }

	@Override
    public final String toString() {
        String output = "";
        output = output + getClass().getName() + "(";
        if (this.hasMaxCount) {
            output += "maxCount = " + this.maxCount + "   ";
        }
        if (this.hasTimeout) {
            output += "timeout = " + this.timeout + "   ";
        }
        if (this.hasSuccessListener) {
            // Concatenation calls ByteString.toString on each payload, so the text shows whatever
            // that method returns rather than a decoded string.
            output += "successListener = " + this.successListener + "   ";
        }
        if (this.hasFailureListener) {
            output += "failureListener = " + this.failureListener + "   ";
        }
        output += ")";
        return output;
    }
}
