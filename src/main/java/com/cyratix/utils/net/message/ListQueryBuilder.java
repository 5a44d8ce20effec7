/*
 * Collects a page number, callback bytes, a sort order and a keyword, each with a flag raised by
 * its setter. All setters return the builder so calls chain, and a flag stays true once set, even
 * if a later call passes null.
 */
package com.cyratix.utils.net.message;

import com.google.protobuf.ByteString;

public final class ListQueryBuilder {
    private boolean hasPage = false;
    private int page;
    private boolean hasCallback = false;
    private ByteString callback;
    private boolean hasSortOrder = false;
    private String sortOrder;
    private boolean hasKeyword = false;
    private String keyword;
    
    /**
     * A page of 0 still counts as set, because the flag and not the value records presence.
     */
    public final ListQueryBuilder setPage(final int page) {
        this.page = page;
        this.hasPage = true;
        return this;
    }

	public final ListQueryBuilder setCallback(final ByteString callback) {
        this.callback = callback;
        this.hasCallback = true;
        return this;
    }

	public final ListQueryBuilder setSortOrder(final String sortOrder) {
        this.sortOrder = sortOrder;
        this.hasSortOrder = true;
        return this;
    }

	public final ListQueryBuilder setKeyword(final String keyword) {
        this.keyword = keyword;
        this.hasKeyword = true;
        return this;
    }
}
