/*
 * Holds a string with its size and color, which MyImageView's onDraw uses to draw it.
 */
package com.cyratix.utils.base;

public final class TextItem extends ViewItem {
	public String text;
	public float textSize;
	public int color;

	protected TextItem() {
		super(null);
	}

}
