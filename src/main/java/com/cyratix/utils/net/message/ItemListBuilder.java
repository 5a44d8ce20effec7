/*
 * Accumulates ListItem values in a Vector in the order added, plus an int mode; has-flags record
 * which setters have run.
 */
package com.cyratix.utils.net.message;

import java.util.Vector;

public final class ItemListBuilder {
	ItemListBuilder(){
		super();
	}

	private Vector items = new Vector();
	private int mode;
	private boolean hasMode=false;
	private boolean hasItems=false;

	public final ItemListBuilder setMode(int value){
			mode=value;
			hasMode=true;
			return this;
	}

	public final ItemListBuilder addItem(ListItem value){
		// The flag flips on the first add and is never reset afterwards.
		if(!hasItems){
			hasItems=true;
		}
		items.addElement(value);
			return this;
	}
}
