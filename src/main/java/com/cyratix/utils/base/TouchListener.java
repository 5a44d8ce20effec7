/*
 * Callbacks from TouchableBitmap on press and release; the return value becomes handleTouch's
 * result.
 */
package com.cyratix.utils.base;

public interface TouchListener {

	boolean onPress(boolean checked);
	boolean onRelease(boolean checked);
}
