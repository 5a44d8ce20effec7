/*
 * Collects page and limit values with presence flags and hands the builder itself to a new
 * PageRequest on build().
 */
package com.cyratix.utils.net.message;

public final class PageRequestBuilder {
	PageRequestBuilder(){
		super();
	}

	int limit;
	int page;
	boolean hasPage=false;
	boolean hasLimit=false;

	/**
	 * Fixes limit at 10 and marks it as present.
	 */
	public final PageRequestBuilder useDefaultLimit(){
			limit=10;
			hasLimit=true;
			return this;
	}

	public final PageRequestBuilder setPage(int value){
			page=value;
			hasPage=true;
			return this;
	}


	public final PageRequest build() {
		return new PageRequest(this);
	}
}
