/*
 * Holds an int count and a String label, each paired with a flag that its setter turns true; both
 * setters return the same builder so calls can chain.
 */
package com.cyratix.utils.net.message;

public final class ItemBuilder {
	ItemBuilder(){
		super();
	}

	private int count;
	private String label;
	private boolean hasCount=false;
	private boolean hasLabel=false;

	public final ItemBuilder setCount(int value){
			count=value;
			hasCount=true;
			return this;
	}

	public final ItemBuilder setLabel(String value){
			label=value;
			hasLabel=true;
			return this;
	}

}
