/*
 * Holds up to nine optional string fields and encodes the present ones as protobuf strings
 * numbered 1 to 9 in declaration order. newBuilder gives a fresh ProfileBuilder, and the
 * package-private constructor copies that builder's values and presence flags into final fields,
 * after which the object never changes. writeTo emits fields in ascending number,
 * getSerializedSize sums the same fields, and toString prints them in that order. All three must
 * change together when a field is added or renumbered.
 */
package com.cyratix.utils.net.message;

import com.google.protobuf.CodedOutputStream;

import protobuf.runtime.Message;

import java.io.IOException;

/**
 * Immutable request built by ProfileBuilder. Only set fields are written, sized or printed, as
 * fields 1 to 9: content, url, mobile, title, code, subject, address, remark, name.
 */
public final class LoginRequest extends Message {

    private final String	content;
	private final boolean	hasContent;
    private final String	url;
	private final boolean	hasUrl;
    private final String	mobile;
	private final boolean	hasMobile;
    private final String	title;
	private final boolean	hasTitle;
    private final String	code;
	private final boolean	hasCode;
    private final String	subject;
	private final boolean	hasSubject;
    private final String	address;
	private final boolean	hasAddress;
    private final String	remark;
	private final boolean	hasRemark;
    private final String	name;
	private final boolean	hasName;

    /**
     * Reads the builder's fields directly, so the builder must set each has-flag to match the
     * value it wants sent. A value whose flag is false is kept but ignored by every method below.
     */
    LoginRequest(final ProfileBuilder builder) {
		this.content = builder.content;
		this.hasContent = builder.hasContent;
		this.url = builder.url;
		this.hasUrl = builder.hasUrl;
		this.mobile = builder.mobile;
		this.hasMobile = builder.hasMobile;
		this.title = builder.title;
		this.hasTitle = builder.hasTitle;
		this.code = builder.code;
		this.hasCode = builder.hasCode;
		this.subject = builder.subject;
		this.hasSubject = builder.hasSubject;
		this.address = builder.address;
		this.hasAddress = builder.hasAddress;
		this.remark = builder.remark;
		this.hasRemark = builder.hasRemark;
		this.name = builder.name;
		this.hasName = builder.hasName;
    }

    /**
     * Each call returns a new builder, so builders are never shared between messages.
     */
    public static ProfileBuilder newBuilder() {
        return new ProfileBuilder();
    }

    /**
     * Writes present fields in ascending field number. For example, with only mobile and name set,
     * the output is field 3 then field 9.
     */
    public final void writeTo(final CodedOutputStream output) throws IOException {
        if (this.hasContent) {
            output.writeString(1, this.content);
        }
        if (this.hasUrl) {
            output.writeString(2, this.url);
        }
        if (this.hasMobile) {
            output.writeString(3, this.mobile);
        }
        if (this.hasTitle) {
            output.writeString(4, this.title);
        }
        if (this.hasCode) {
            output.writeString(5, this.code);
        }
        if (this.hasSubject) {
            output.writeString(6, this.subject);
        }
        if (this.hasAddress) {
            output.writeString(7, this.address);
        }
        if (this.hasRemark) {
            output.writeString(8, this.remark);
        }
        if (this.hasName) {
            output.writeString(9, this.name);
        }
        // Flushing here means a caller reading the underlying buffer right after writeTo sees
        // every field that was written.
        output.flush();
    }

    /**
     * Each present field costs its tag, a varint length and its UTF-8 bytes. For example, url "ab"
     * at field 2 adds 1 + 1 + 2 = 4, and a 128-byte string needs a two-byte length, so 1 + 2 + 128
     * = 131.
     */
    public final int getSerializedSize() {
        int size = 0;
        if (this.hasContent) {
            size += CodedOutputStream.computeStringSize(1, this.content);
        }
        if (this.hasUrl) {
            size += CodedOutputStream.computeStringSize(2, this.url);
        }
        if (this.hasMobile) {
            size += CodedOutputStream.computeStringSize(3, this.mobile);
        }
        if (this.hasTitle) {
            size += CodedOutputStream.computeStringSize(4, this.title);
        }
        if (this.hasCode) {
            size += CodedOutputStream.computeStringSize(5, this.code);
        }
        if (this.hasSubject) {
            size += CodedOutputStream.computeStringSize(6, this.subject);
        }
        if (this.hasAddress) {
            size += CodedOutputStream.computeStringSize(7, this.address);
        }
        if (this.hasRemark) {
            size += CodedOutputStream.computeStringSize(8, this.remark);
        }
        if (this.hasName) {
            size += CodedOutputStream.computeStringSize(9, this.name);
        }
        return size;
    }

	@Override
    public final String toString() {
        // Builds the text by repeated concatenation. Absent fields leave no trace, so a message
        // with nothing set prints as the class name followed by ().
        String output = "";
        output = output + getClass().getName() + "(";
        if (this.hasContent) {
            output += "content = " + this.content + "   ";
        }
        if (this.hasUrl) {
            output += "url = " + this.url + "   ";
        }
        if (this.hasMobile) {
            output += "mobile = " + this.mobile + "   ";
        }
        if (this.hasTitle) {
            output += "title = " + this.title + "   ";
        }
        if (this.hasCode) {
            output += "code = " + this.code + "   ";
        }
        if (this.hasSubject) {
            output += "subject = " + this.subject + "   ";
        }
        if (this.hasAddress) {
            output += "address = " + this.address + "   ";
        }
        if (this.hasRemark) {
            output += "remark = " + this.remark + "   ";
        }
        if (this.hasName) {
            output += "name = " + this.name + "   ";
        }
        output += ")";
        return output;
    }
}
