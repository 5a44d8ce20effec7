/*
 * Describes one paged query with five string fields, two int32 paging fields and a string keyword,
 * encoded as protobuf fields 1 to 8. It is both written and read. writeTo and getSerializedSize
 * emit only fields whose presence flag is set. readField moves one incoming field into a
 * PagedRequestBuilder through its setters, and the constructor then copies that builder's flags
 * and values into final fields. Field numbers and types must stay identical across writeTo,
 * getSerializedSize and readField, or a written entry would read back into the wrong field.
 */
package com.cyratix.utils.net.message;

import com.google.protobuf.CodedOutputStream;

import protobuf.runtime.InputReader;
import protobuf.runtime.Message;

import java.io.IOException;

/**
 * Immutable entry of an InfoList. Only set fields are written, sized or printed, as fields 1 to
 * 8: appKey, deviceToken, language, region, channel, pageIndex, pageSize, keyword.
 */
public final class PagedRequest extends Message {

    private final String	appKey;
	private final boolean	hasAppKey;
    private final String	deviceToken;
	private final boolean	hasDeviceToken;
    private final String	language;
	private final boolean	hasLanguage;
    private final String	region;
	private final boolean	hasRegion;
    private final String	channel;
	private final boolean	hasChannel;
    private final int	pageIndex;
	private final boolean	hasPageIndex;
    private final int	pageSize;
	private final boolean	hasPageSize;
    private final String	keyword;
	private final boolean	hasKeyword;

    /**
     * Copies every value and flag at once, so the object reflects the builder exactly as it stood
     * at construction.
     */
    PagedRequest(final PagedRequestBuilder builder) {
		this.appKey = builder.appKey;
		this.hasAppKey = builder.hasAppKey;
		this.deviceToken = builder.deviceToken;
		this.hasDeviceToken = builder.hasDeviceToken;
		this.language = builder.language;
		this.hasLanguage = builder.hasLanguage;
		this.region = builder.region;
		this.hasRegion = builder.hasRegion;
		this.channel = builder.channel;
		this.hasChannel = builder.hasChannel;
		this.pageIndex = builder.pageIndex;
		this.hasPageIndex = builder.hasPageIndex;
		this.pageSize = builder.pageSize;
		this.hasPageSize = builder.hasPageSize;
		this.keyword = builder.keyword;
		this.hasKeyword = builder.hasKeyword;
    }

    /**
     * Returns a new, separate builder on each call.
     */
    public static PagedRequestBuilder newBuilder() {
        return new PagedRequestBuilder();
    }

    public final void writeTo(final CodedOutputStream output) throws IOException {
        if (this.hasAppKey) {
            output.writeString(1, this.appKey);
        }
        if (this.hasDeviceToken) {
            output.writeString(2, this.deviceToken);
        }
        if (this.hasLanguage) {
            output.writeString(3, this.language);
        }
        if (this.hasRegion) {
            output.writeString(4, this.region);
        }
        if (this.hasChannel) {
            output.writeString(5, this.channel);
        }
        // Fields 6 and 7 are int32 rather than strings, matching the readInt32 calls that
        // readField uses for the same numbers.
        if (this.hasPageIndex) {
            output.writeInt32(6, this.pageIndex);
        }
        if (this.hasPageSize) {
            output.writeInt32(7, this.pageSize);
        }
        if (this.hasKeyword) {
            output.writeString(8, this.keyword);
        }
        output.flush();
    }

    /**
     * Sums the same eight fields as writeTo. For instance, appKey "k" plus pageIndex 2 and
     * pageSize 20 gives (1 + 1 + 1) + (1 + 1) + (1 + 1) = 7 bytes.
     */
    public final int getSerializedSize() {
        int size = 0;
        if (this.hasAppKey) {
            size += CodedOutputStream.computeStringSize(1, this.appKey);
        }
        if (this.hasDeviceToken) {
            size += CodedOutputStream.computeStringSize(2, this.deviceToken);
        }
        if (this.hasLanguage) {
            size += CodedOutputStream.computeStringSize(3, this.language);
        }
        if (this.hasRegion) {
            size += CodedOutputStream.computeStringSize(4, this.region);
        }
        if (this.hasChannel) {
            size += CodedOutputStream.computeStringSize(5, this.channel);
        }
        if (this.hasPageIndex) {
            size += CodedOutputStream.computeInt32Size(6, this.pageIndex);
        }
        if (this.hasPageSize) {
            size += CodedOutputStream.computeInt32Size(7, this.pageSize);
        }
        if (this.hasKeyword) {
            size += CodedOutputStream.computeStringSize(8, this.keyword);
        }
        return size;
    }

	@Override
    public final String toString() {
        // Prints fields in field-number order, with pageIndex and pageSize shown as decimal
        // numbers, for example pageIndex = 2.
        String output = "";
        output = output + getClass().getName() + "(";
        if (this.hasAppKey) {
            output += "appKey = " + this.appKey + "   ";
        }
        if (this.hasDeviceToken) {
            output += "deviceToken = " + this.deviceToken + "   ";
        }
        if (this.hasLanguage) {
            output += "language = " + this.language + "   ";
        }
        if (this.hasRegion) {
            output += "region = " + this.region + "   ";
        }
        if (this.hasChannel) {
            output += "channel = " + this.channel + "   ";
        }
        if (this.hasPageIndex) {
            output += "pageIndex = " + this.pageIndex + "   ";
        }
        if (this.hasPageSize) {
            output += "pageSize = " + this.pageSize + "   ";
        }
        if (this.hasKeyword) {
            output += "keyword = " + this.keyword + "   ";
        }
        output += ")";
        return output;
    }

    /**
     * Reads field tag of one entry into builder and returns true, skipping an unknown field.
     * Returns false when tag is 0 or less, the end of the entry. Numbers are the ones writeTo(...)
     * writes.
     */
    static boolean readField(final InputReader input, final PagedRequestBuilder builder, final int tag) {
        // The non-positive check comes before the switch, so an end marker never reaches
        // skipField.
        if (tag <= 0) {
            return false;
        }
        // Each case reads its value with the method matching the type writeTo used for that
        // number: strings for 1 to 5 and 8, and int32 for 6 and 7.
        switch (tag) {
            case 1:
                builder.setAppKey(input.readString());
                break;
            case 2:
                builder.setDeviceToken(input.readString());
                break;
            case 3:
                builder.setLanguage(input.readString());
                break;
            case 4:
                builder.setRegion(input.readString());
                break;
            case 5:
                builder.setChannel(input.readString());
                break;
            case 6:
                builder.setPageIndex(input.readInt32());
                break;
            case 7:
                builder.setPageSize(input.readInt32());
                break;
            case 8:
                builder.setKeyword(input.readString());
                break;
            default:
                // Unknown numbers are skipped rather than rejected, so entries carrying extra
                // fields still read, and the method still returns true for them.
                input.skipField();
                break;
        }
        // True tells the caller that another field may follow.
        return true;
    }
}
