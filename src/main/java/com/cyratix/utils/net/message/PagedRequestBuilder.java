/*
 * Holds the fields of one PagedRequest: app key, device token, language, region, channel, page
 * index, page size and keyword, each with a has-flag. Setters store the value, raise the flag and
 * return the builder for chaining. InfoList.parseFrom fills one builder per entry through
 * PagedRequest.readField and then builds a PagedRequest from it, which is why the fields are
 * package-visible.
 */
package com.cyratix.utils.net.message;

public final class PagedRequestBuilder {
	boolean hasAppKey = false;
	String appKey;
	boolean hasDeviceToken = false;
    String deviceToken;
	boolean hasLanguage = false;
    String language;
	boolean hasRegion = false;
    String region;
	boolean hasChannel = false;
    String channel;
	boolean hasPageIndex = false;
    int pageIndex;
	boolean hasPageSize = false;
	int pageSize;
	boolean hasKeyword = false;
    String keyword;
    
    /**
     * A page index of 0 with the flag set is different from no index at all, since the int field
     * reads 0 either way.
     */
    public final PagedRequestBuilder setPageIndex(final int pageIndex) {
        this.pageIndex = pageIndex;
        this.hasPageIndex = true;
        return this;
    }

	public final PagedRequestBuilder setAppKey(final String appKey) {
        this.appKey = appKey;
        this.hasAppKey = true;
        return this;
    }

	/**
	 * The page size is stored as given, without any range check.
	 */
	public final PagedRequestBuilder setPageSize(final int pageSize) {
        this.pageSize = pageSize;
        this.hasPageSize = true;
        return this;
    }

	public final PagedRequestBuilder setDeviceToken(final String deviceToken) {
        this.deviceToken = deviceToken;
        this.hasDeviceToken = true;
        return this;
    }

	public final PagedRequestBuilder setLanguage(final String language) {
        this.language = language;
        this.hasLanguage = true;
        return this;
    }

	public final PagedRequestBuilder setRegion(final String region) {
        this.region = region;
        this.hasRegion = true;
        return this;
    }

	public final PagedRequestBuilder setChannel(final String channel) {
        this.channel = channel;
        this.hasChannel = true;
        return this;
    }

	public final PagedRequestBuilder setKeyword(final String keyword) {
        this.keyword = keyword;
        this.hasKeyword = true;
        return this;
    }
}
