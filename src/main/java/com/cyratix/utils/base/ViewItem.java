/*
 * Base for items drawn by MyImageView, holding an owner view and an integer position that starts
 * at 0,0.
 */
package com.cyratix.utils.base;

public class ViewItem {
	final MyImageView view;
	public int x;
	public int y;
	
	public ViewItem(MyImageView view) {
		this.view = view;
		
		this.x = 0;
		this.y = 0;
	}
}
