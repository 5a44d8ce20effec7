/*
 * An on-screen button drawn from a normal bitmap and an optional pressed bitmap at a float
 * position. handleTouch hit-tests each MotionEvent against the rectangle given by the position and
 * the normal bitmap's size, updates the pressed and checked flags by mode, and reports press and
 * release to a TouchListener. Bitmap swaps, recycling and drawing share one lock, so a draw cannot
 * run in the middle of a bitmap swap; position and touch state are not guarded by it.
 */
package com.cyratix.utils.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public final class TouchableBitmap {
	private Object lock = new Object();
	private Bitmap bitmap;
	private Bitmap pressedBitmap;
	private float x = 0;
	private float y = 0;
	private float width;
	private float height;
	private boolean enabled = true;
	// 0: push button (unchecked again on release), 1: toggle button
	private int mode = 0;
	private boolean checked = false;
	private boolean pressed = false;

	private TouchListener listener;

	public TouchableBitmap() {
		this.enabled = true;
		this.checked = false;
		this.pressed = false;
	}
	
	public TouchableBitmap(Bitmap bitmap, Bitmap pressedBitmap) {
		this.enabled = true;
		this.checked = false;
		this.pressed = false;
		this.setBitmaps(bitmap, pressedBitmap);
	}

	public final Bitmap getBitmap() {
		synchronized( this.lock ) {
			return this.bitmap;
		}
	}

	public final void setX(float x) {
		this.x = x;
	}
	
	public final void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Recycles the bitmaps currently held before taking the new ones, so callers must not use the
	 * old bitmaps afterwards. Size comes from the normal bitmap only; if it is null the size stays
	 * 0 and handleTouch never hits. When both arguments are the same object the pressed bitmap
	 * stays null, which keeps recycle() from recycling it twice and makes drawing use the normal
	 * bitmap.
	 */
	public final void setBitmaps(Bitmap bitmap, Bitmap pressedBitmap) {
		
		synchronized( this.lock ) {
			if (this.bitmap != null) {
				this.bitmap.recycle();
				this.bitmap = null;
			}
			if (this.pressedBitmap != null) {
				this.pressedBitmap.recycle();
				this.pressedBitmap = null;
			}

			this.width = 0;
			this.height = 0;
			
			this.bitmap = bitmap;
			if (pressedBitmap != bitmap) {
				this.pressedBitmap = pressedBitmap;
			}
			
			if (this.bitmap != null) {
				this.width = this.bitmap.getWidth();
				this.height = this.bitmap.getHeight();
			}
		}
	}

	public final void draw(Canvas canvas) {
		drawWithPaint(canvas, null);
	}
	
	public final void drawWithPaint(Canvas canvas, Paint paint) {
		if ( !this.enabled )
			return;

		synchronized( this.lock ) {
			Bitmap drawBitmap = this.bitmap;
			
			if ( this.pressed && this.pressedBitmap != null )
				drawBitmap = this.pressedBitmap;

			// Skips a null or already recycled bitmap, because drawing a recycled bitmap throws.
			if ( drawBitmap != null && !drawBitmap.isRecycled() ) {
				canvas.drawBitmap(drawBitmap, this.x, this.y, paint);
			}
		}
	}

	public final void setListener(TouchListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Pressed follows checked, so a checked toggle is drawn with its pressed bitmap.
	 */
	public final void setChecked(boolean b) {
		this.checked = b;
		this.pressed = this.checked;
	}
	
	/**
	 * Returns the listener's answer, or false when disabled, outside the bounds, without a
	 * listener, or for actions other than down and up.
	 */
	public final boolean handleTouch(MotionEvent event) {
		
		boolean result = false;

		if ( this.enabled ) {
			float tx = event.getX();
			float ty = event.getY();
			
			// The right edge is inclusive but the bottom edge exclusive: with x=10 and width=50,
			// tx=60 hits, while with y=0 and height=20, ty=20 misses.
			if (this.enabled && (tx >= x && tx <= x + width) && (ty >= y && ty < y + height)) {
				
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					// In push mode a press sets checked, while in toggle mode checked keeps its
					// value until release.
					if (this.mode == 0) {
						this.checked = true;
					}
					
					this.pressed = true;
					if (this.listener != null)
						result = this.listener.onPress(this.checked);
					
					break;

				case MotionEvent.ACTION_UP:
					
					// A release counts only after a press. In push mode the listener sees checked
					// as true before it is cleared; in toggle mode checked flips and pressed
					// follows it, so an unchecked toggle becomes checked and stays drawn pressed.
					if (this.pressed) {
						if (this.mode == 0) {
							this.pressed = false;
							result = (this.listener != null) ? this.listener.onRelease(this.checked) : false;
							this.checked = false;

						} else {
							this.checked = this.checked ? false : true;
							this.pressed = this.checked;
							if (this.listener != null)
								result = this.listener.onRelease(this.checked);
						}
					}

					break;
				default:
					break;
				}
			} else {

				// An ACTION_UP outside the bounds cancels a push press without calling the
				// listener; in toggle mode it clears pressed only when unchecked, so a checked
				// toggle stays drawn pressed.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (this.mode == 0 && this.checked) {
						this.pressed = false;
						this.checked = false;

					} else if (this.mode == 1 && !this.checked) {
						this.pressed = false;
					}
				}
			}

		}

		return result;
	}
	
	/**
	 * After this draw shows nothing, but width and height keep their old values, so touches still
	 * hit.
	 */
	public final void recycle() {
		
		synchronized( this.lock ) {
			if (this.bitmap != null) {
				this.bitmap.recycle();
				this.bitmap = null;
			}
			if (this.pressedBitmap != null) {
				this.pressedBitmap.recycle();
				this.pressedBitmap = null;
			}
		}
	}
	
	public final void setY(float y) {
		this.y = y;
	}
	
	public final float getX() {
		return this.x;
	}
	
	public final float getY() {
		return this.y;
	}
	
	public final float getWidth() {
		return this.width;
	}
	
	public final float getHeight() {
		return this.height;
	}
	
	public final boolean isChecked() {
		return this.checked;
	}
}
