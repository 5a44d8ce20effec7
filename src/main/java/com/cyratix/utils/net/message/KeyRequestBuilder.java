/*
 * Records a key with a set flag; build() passes this builder to a new UserFeedbackRequest.
 */
package com.cyratix.utils.net.message;

public final class KeyRequestBuilder {
    boolean hasKey = false;
    String key;
    
    public final UserFeedbackRequest build() {
        return new UserFeedbackRequest(this);
    }

	public final KeyRequestBuilder setKey(final String key) {
        this.key = key;
        this.hasKey = true;
        return this;
    }

}
