/*
 * A fixed-size view that keeps two lists of drawable items, a normal one and one used while the
 * view is selected, and paints one of them in onDraw. addBitmap and addSelectedBitmap feed bitmaps
 * into these lists through putBitmap, which reuses an existing entry for the same bitmap object
 * instead of adding a second one. Bitmap entries copy their bounds region to the item position,
 * and text entries are drawn with the shared paint.
 */
package com.cyratix.utils.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public class MyImageView extends View {
	
	protected Rect destRect;
	protected Paint paint;
	
	protected ArrayList items = new ArrayList();
	protected ArrayList selectedItems = new ArrayList();
	
	protected int width;
	protected int height;
	
	public MyImageView(Context context, int width, int height) {
		super(context);
		this.destRect = new Rect();
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Matches by object identity (==), so a different Bitmap with equal pixels gets its own entry.
	 * A match is moved back to 0,0 and given new bounds, and otherwise a new BitmapItem is
	 * appended; x and y here are the width and height of the bounds, not a position.
	 */
	private void putBitmap(Bitmap bitmap, int x, int y, boolean isSelected) {
		ArrayList itemArray = isSelected ? this.selectedItems : this.items;
		
		BitmapItem targetItem = null;
		
		for (Iterator iter = itemArray.iterator(); iter.hasNext(); ) {
			ViewItem viewItem = (ViewItem) iter.next();
			if ( !(viewItem instanceof BitmapItem) )
				continue;
			
			BitmapItem bitmapItem = (BitmapItem)viewItem;
			if ( bitmapItem.bitmap == bitmap ) {
				targetItem = bitmapItem;
				break;
			}
		}
		
		if ( targetItem != null ) {
			targetItem.x = 0;
			targetItem.y = 0;
			targetItem.bounds = null;
			targetItem.bounds = new Rect(0, 0, x, y);
			
		} else {
			itemArray.add(new BitmapItem(this, bitmap, x, y));
		}
	}
	
	public final void addBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			this.putBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
		}
	}
	
	public final void addSelectedBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			this.putBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Falls back to the normal list when the view is not selected or the selected list is
		// empty, so a selected view with no selected bitmaps still draws its normal items.
		Iterator cur = (!this.isSelected() || selectedItems.size() <= 0) ? this.items.iterator() : this.selectedItems.iterator();

		while (cur.hasNext()) {
			ViewItem item = (ViewItem) cur.next();

			if (item == null)
				continue;
			
			if (item instanceof BitmapItem) {
				BitmapItem bmpItem = (BitmapItem) item;

				// The destination has the same size as bounds, so the region is drawn unscaled at
				// (x, y); destRect is one shared field overwritten for each item.
				this.destRect.left = bmpItem.x;
				this.destRect.top = bmpItem.y;
				this.destRect.right = bmpItem.x + bmpItem.bounds.width();
				this.destRect.bottom = bmpItem.y + bmpItem.bounds.height();

				canvas.drawBitmap(bmpItem.bitmap, bmpItem.bounds, this.destRect, null);
				
			} else if (item instanceof TextItem) {
				TextItem textItem = (TextItem) item;

				// The shared paint is reset for each text item with that item's size and color.
				paint.setTextSize(textItem.textSize);
				paint.setColor(textItem.color);
				canvas.drawText(textItem.text, textItem.x, textItem.y, paint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs and reports the width and height given to the
		// constructor.
		this.setMeasuredDimension(this.width, this.height);
	}
}
