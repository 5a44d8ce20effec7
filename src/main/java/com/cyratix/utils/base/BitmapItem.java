/*
 * Pairs a bitmap with a source rectangle that starts at the origin and spans the given width and
 * height, for drawing in MyImageView.
 */
package com.cyratix.utils.base;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class BitmapItem extends ViewItem {
	final MyImageView imageView;
	public Bitmap bitmap;
	public Rect bounds;
	
	public BitmapItem(MyImageView view, Bitmap bitmap, int width, int height) {
		super(view);
		this.imageView = view;
		
		this.bitmap = bitmap;
		this.bounds = new Rect(0, 0, width, height);
	}
}
