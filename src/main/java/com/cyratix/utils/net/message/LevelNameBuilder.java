/*
 * Stores an int level and a String name, each with a flag marking that its setter was called;
 * setters return the builder so calls can chain.
 */
package com.cyratix.utils.net.message;

public final class LevelNameBuilder {
	LevelNameBuilder(){
		super();
	}

	private int level;
	private boolean hasLevel=false;
	private String name;
	private boolean hasName=false;

	public final LevelNameBuilder setLevel(int value){
			level=value;
			hasLevel=true;
			return this;
	}

	public final LevelNameBuilder setName(String value){
			name=value;
			hasName=true;
			return this;
	}

}
