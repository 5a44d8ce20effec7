/*
 * Accumulates optional query parameters: strings, ints, a float ratio, a boolean enabled and a
 * list of tags. Each scalar setter stores its value and raises a matching flag, while addTag
 * appends to a Vector, so tags build up across calls instead of being replaced. All methods return
 * this, so calls chain in any order.
 */
package com.cyratix.utils.net.message;

import java.util.Vector;

public final class QueryBuilder {
	QueryBuilder(){
		super();
	}

	/**
	 * Starts empty; elements keep insertion order and duplicates are kept.
	 */
	private Vector tags = new Vector();
	private int type;
	private String region;
	private String device;
	private String sign;
	private String sortBy;
	private String nonce;
	private String keyword;
	private String channel;
	private boolean enabled;
	private int pageIndex;
	private String token;
	private float ratio;
	private int pageSize;
	private String order;
	private String version;
	/**
	 * Flags start false so an unset int, float or boolean can be told apart from one explicitly
	 * set to 0, 0.0 or false.
	 */
	private boolean hasTags=false;
	private boolean hasType=false;
	private boolean hasRegion=false;
	private boolean hasDevice=false;
	private boolean hasSign=false;
	private boolean hasSortBy=false;
	private boolean hasNonce=false;
	private boolean hasKeyword=false;
	private boolean hasChannel=false;
	private boolean hasEnabled=false;
	private boolean hasPageIndex=false;
	private boolean hasToken=false;
	private boolean hasRatio=false;
	private boolean hasPageSize=false;
	private boolean hasOrder=false;
	private boolean hasVersion=false;

	public final QueryBuilder setRatio(float value){
			ratio=value;
			hasRatio=true;
			return this;
	}

	public final QueryBuilder setType(int value){
			type=value;
			hasType=true;
			return this;
	}

	public final QueryBuilder setKeyword(String value){
			keyword=value;
			hasKeyword=true;
			return this;
	}

	/**
	 * hasEnabled separates an explicit false from never calling this setter, since enabled is
	 * false either way.
	 */
	public final QueryBuilder setEnabled(boolean value){
			enabled=value;
			hasEnabled=true;
			return this;
	}

	public final QueryBuilder setPageIndex(int value){
			pageIndex=value;
			hasPageIndex=true;
			return this;
	}

	public final QueryBuilder setRegion(String value){
			region=value;
			hasRegion=true;
			return this;
	}

	public final QueryBuilder setPageSize(int value){
			pageSize=value;
			hasPageSize=true;
			return this;
	}

	public final QueryBuilder setToken(String value){
			token=value;
			hasToken=true;
			return this;
	}

	public final QueryBuilder setDevice(String value){
			device=value;
			hasDevice=true;
			return this;
	}

	public final QueryBuilder setChannel(String value){
			channel=value;
			hasChannel=true;
			return this;
	}

	public final QueryBuilder setVersion(String value){
			version=value;
			hasVersion=true;
			return this;
	}

	public final QueryBuilder setSign(String value){
			sign=value;
			hasSign=true;
			return this;
	}

	public final QueryBuilder setNonce(String value){
			nonce=value;
			hasNonce=true;
			return this;
	}

	public final QueryBuilder setSortBy(String value){
			sortBy=value;
			hasSortBy=true;
			return this;
	}

	public final QueryBuilder setOrder(String value){
			order=value;
			hasOrder=true;
			return this;
	}

	/**
	 * Calling a setter again overwrites its scalar, but tags only grow: addTag("a") twice leaves
	 * two "a" entries and hasTags true.
	 */
	public final QueryBuilder addTag(String value){
		if(!hasTags){
			hasTags=true;
		}
		tags.addElement(value);
			return this;
	}
}
