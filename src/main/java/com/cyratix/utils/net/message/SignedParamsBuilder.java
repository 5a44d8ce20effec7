/*
 * Collects an app id, a nonce, a signature and a timestamp as strings, each with a has-flag, and
 * build() passes the builder to a new CheckUpgradeRequest. Each setter chains and overwrites any
 * earlier value, and the timestamp is kept as text, not parsed.
 */
package com.cyratix.utils.net.message;

public final class SignedParamsBuilder {
    boolean hasAppId = false;
    String appId;
    boolean hasNonce = false;
    String nonce;
    boolean hasSign = false;
    String sign;
    boolean hasTimestamp = false;
    String timestamp;
    
    public final CheckUpgradeRequest build() {
        return new CheckUpgradeRequest(this);
    }

	public final SignedParamsBuilder setAppId(final String appId) {
        this.appId = appId;
        this.hasAppId = true;
        return this;
    }

	public final SignedParamsBuilder setNonce(final String nonce) {
        this.nonce = nonce;
        this.hasNonce = true;
        return this;
    }

	public final SignedParamsBuilder setSign(final String sign) {
        this.sign = sign;
        this.hasSign = true;
        return this;
    }

	public final SignedParamsBuilder setTimestamp(final String timestamp) {
        this.timestamp = timestamp;
        this.hasTimestamp = true;
        return this;
    }
}
