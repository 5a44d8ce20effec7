/*
 * Holds two optional int32 values, page and limit, and encodes each as a varint only if its flag
 * was set on the PageRequestBuilder. An unset field is left out of the bytes, the size and the
 * text alike.
 */
package com.cyratix.utils.net.message;

import com.google.protobuf.CodedOutputStream;

import protobuf.runtime.Message;

import java.io.IOException;

/**
 * Immutable request built by PageRequestBuilder. Only set fields are written, sized or printed:
 * page as field 1, limit as field 2.
 */
public final class PageRequest extends Message {

    private final int	page;
	private final boolean	hasPage;
    private final int	limit;
	private final boolean	hasLimit;

    /**
     * A value of 0 with its flag set is still written, while any value with its flag unset is
     * dropped.
     */
    PageRequest(final PageRequestBuilder builder) {
		this.page = builder.page;
		this.hasPage = builder.hasPage;
		this.limit = builder.limit;
		this.hasLimit = builder.hasLimit;
    }

    public static PageRequestBuilder newBuilder() {
        return new PageRequestBuilder();
    }

    public final void writeTo(final CodedOutputStream output) throws IOException {
        if (this.hasPage) {
            output.writeInt32(1, this.page);
        }
        if (this.hasLimit) {
            output.writeInt32(2, this.limit);
        }
        output.flush();
    }

    /**
     * Int32 size is the tag byte plus the varint. Page 1 costs 2 bytes and page 300 costs 3, while
     * a negative limit costs 11 because negative int32 values are written as ten-byte varints.
     */
    public final int getSerializedSize() {
        int size = 0;
        if (this.hasPage) {
            size += CodedOutputStream.computeInt32Size(1, this.page);
        }
        if (this.hasLimit) {
            size += CodedOutputStream.computeInt32Size(2, this.limit);
        }
        return size;
    }

	@Override
    public final String toString() {
        String output = "";
        output = output + getClass().getName() + "(";
        if (this.hasPage) {
            output += "page = " + this.page + "   ";
        }
        if (this.hasLimit) {
            output += "limit = " + this.limit + "   ";
        }
        output += ")";
        return output;
    }
}
