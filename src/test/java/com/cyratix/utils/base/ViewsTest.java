/*
 * Robolectric tests that run MyImageView and TouchableBitmap against a recording Canvas subclass,
 * so each draw is checked as a list of bitmaps and destinations rather than as pixels. The drawn
 * helper makes a fresh Recorder for every call, passes it to a view's draw method and returns what
 * it captured, so no drawing carries over between assertions. The touch helper builds a synthetic
 * MotionEvent and hands it to TouchableBitmap.handleTouch. Each test creates its own objects, so
 * the tests share no state.
 */
package com.cyratix.utils.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /** Records each bitmap drawn with its destination. */
    private static final class Recorder extends Canvas {
        /**
         * Each entry is itself a List, either [bitmap, left, top] from the position overload or
         * [bitmap, dst] from the rect overload, so List.equals in a test shows which overload was
         * used and where it drew.
         */
        final List<Object> drawn = new ArrayList<>();

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // left and top box to Float, so expected lists must use float literals such as 10f; an
            // Integer 10 would not equal a Float 10.
            drawn.add(List.of(bitmap, left, top));
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            // dst is copied so the recorded rectangle keeps its value as it was at draw time even
            // if the caller reuses that Rect afterwards.
            drawn.add(List.of(bitmap, new Rect(dst)));
        }
    }

    private static Bitmap bitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    private static List<Object> drawn(Consumer<Canvas> draw) {
        Recorder canvas = new Recorder();
        draw.accept(canvas);
        return canvas.drawn;
    }

    @Test
    public void myImageViewDrawsItsBitmapsOrItsSelectedOnesAndKeepsItsSize() {
        MyImageView view = new MyImageView(RuntimeEnvironment.getApplication(), 50, 40);
        // Width is asked for as exactly 10 and height as spec 0, which is UNSPECIFIED with size 0;
        // the view must still measure at its constructor size of 50 by 40.
        view.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY), 0);
        assertEquals(50, view.getMeasuredWidth());
        assertEquals(40, view.getMeasuredHeight());
        Bitmap first = bitmap(10, 8);
        Bitmap second = bitmap(4, 4);
        Bitmap selected = bitmap(6, 6);
        view.addBitmap(first);
        view.addBitmap(second);
        // Adding first a second time must not add an entry: the expected list holds first once,
        // then second, each drawn into a rect at 0,0 of its own size.
        view.addBitmap(first);
        List<Object> normal = List.of(List.of(first, new Rect(0, 0, 10, 8)), List.of(second, new Rect(0, 0, 4, 4)));
        // Selected with no selected bitmaps still draws the normal ones; once a selected bitmap
        // exists, selection draws only it, and deselecting restores the normal list.
        view.setSelected(true);
        assertEquals(normal, drawn(view::draw));
        view.addSelectedBitmap(selected);
        assertEquals(List.of(List.of(selected, new Rect(0, 0, 6, 6))), drawn(view::draw));
        view.setSelected(false);
        assertEquals(normal, drawn(view::draw));
    }

    private static boolean touch(TouchableBitmap button, int action, float x, float y) {
        // The arguments are downTime, eventTime, action, x, y and metaState.
        return button.handleTouch(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void touchableBitmapReportsPressAndReleaseInsideItsBounds() {
        List<String> calls = new ArrayList<>();
        Bitmap normal = bitmap(20, 10);
        Bitmap pressed = bitmap(20, 10);
        TouchableBitmap button = new TouchableBitmap(normal, pressed);
        button.setPosition(10, 20);
        button.setListener(new TouchListener() {
            public boolean onPress(boolean checked) {
                calls.add("press " + checked);
                return true;
            }

            public boolean onRelease(boolean checked) {
                calls.add("release " + checked);
                return true;
            }
        });
        List<Object> drawnNormal = List.of(List.of(normal, 10f, 20f));
        assertEquals(drawnNormal, drawn(button::draw));
        // A 20 by 10 bitmap at (10, 20) covers x 10 to 30 and y 20 to 30, so (15, 25) is inside; a
        // press there must make draw use the pressed bitmap.
        assertTrue(touch(button, MotionEvent.ACTION_DOWN, 15, 25));
        assertEquals(List.of(List.of(pressed, 10f, 20f)), drawn(button::draw));
        // (30, 29) lies on the right edge, x = 10 + 20, and is still accepted, so the right edge
        // counts as inside.
        assertTrue(touch(button, MotionEvent.ACTION_UP, 30, 29));
        assertEquals(drawnNormal, drawn(button::draw));
        // x = 9 is left of 10, so the press is refused and the listener gets no call.
        assertFalse(touch(button, MotionEvent.ACTION_DOWN, 9, 25));

        touch(button, MotionEvent.ACTION_DOWN, 15, 25);
        // A release at x = 45 falls outside, so it returns false and records no release, yet the
        // drawn bitmap must still go back to normal.
        assertFalse(touch(button, MotionEvent.ACTION_UP, 45, 25));
        assertEquals(drawnNormal, drawn(button::draw));
        assertEquals(List.of("press true", "release true", "press true"), calls);

        // After recycle, draw must paint nothing at all.
        button.recycle();
        assertEquals(List.of(), drawn(button::draw));
    }
}
