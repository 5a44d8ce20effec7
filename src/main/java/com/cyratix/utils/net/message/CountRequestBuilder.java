/*
 * Records a count and marks it as set, returning the builder so calls can be chained.
 */
package com.cyratix.utils.net.message;

public final class CountRequestBuilder {
    private boolean hasCount = false;
    private int count;
    
    public final CountRequestBuilder setCount(final int count) {
        this.count = count;
        this.hasCount = true;
        return this;
    }
}
