/*
 * Robolectric tests for image helpers: releasing bitmap lists, loading plain and encoded assets,
 * loading and scaling resources, decoding from paths and bytes, tiling a bitmap, and drawing
 * wrapped text. Most checks go through assertTile, which recognises the 4x3 test image by its size
 * and one pixel. The encoded asset is first compared with AppFilesTest.encode of the plain one, so
 * both test classes depend on the same file format.
 */
package com.cyratix.utils.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.cyratix.utils.R;
import com.cyratix.utils.base.TouchableBitmap;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The pixels of the test image tile.png: 4x3, colour (x + y) % 4 of these. */
    private static final int[] COLORS = {Color.RED, Color.rgb(0, 128, 0), Color.BLUE, Color.YELLOW};

    /**
     * Pixel (1, 2) has colour index (1 + 2) % 4 = 3, so it must be COLORS[3].
     */
    private static void assertTile(Bitmap bitmap) {
        assertEquals(4, bitmap.getWidth());
        assertEquals(3, bitmap.getHeight());
        assertEquals(COLORS[3], bitmap.getPixel(1, 2));
    }

    private byte[] asset(String name) throws IOException {
        return SystemTools.readAllBytes(context.getAssets().open(name));
    }

    @Test
    public void releaseAllRecyclesEveryBitmapAndEmptiesTheList() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // The Arrays.asList view is copied into an ArrayList because a fixed-size list could not
        // be emptied. The null entry checks that releaseAll passes over missing items.
        List<TouchableBitmap> list = new ArrayList<>(Arrays.asList(new TouchableBitmap(bitmap, bitmap), null));
        AssetCopier.releaseAll(list);
        // Both bitmaps of the entry are the same object, so one recycle check covers the pair.
        assertTrue(bitmap.isRecycled());
        assertTrue(list.isEmpty());
    }

    @Test
    public void loadAssetDecodesPlainAndCyratixFileImages() throws IOException {
        // Guards the fixture: if the stored encoded image stopped matching encode of tile.png, the
        // next assertion would fail for a reason unrelated to loadAsset.
        assertArrayEquals(AppFilesTest.encode(asset("tile.png")), asset("tile_encoded.png"));
        assertTile(BitmapUtils.loadAsset(context, "tile.png"));
        assertTile(BitmapUtils.loadAsset(context, "tile_encoded.png"));
        assertNull(BitmapUtils.loadAsset(context, "absent.png"));
    }

    @Test
    public void resourcesLoadAtPixelSizeOrScaledToTheAskedSize() {
        // loadResource returns the image at its pixel size, 4x3. The two scaling calls take width
        // then height, as the 8x9 and 2x6 results show.
        Bitmap tile = BitmapUtils.loadResource(context.getResources(), R.raw.tile);
        assertTile(tile);
        Bitmap scaled = BitmapUtils.loadScaledResource(context.getResources(), R.raw.tile, 8, 9);
        assertEquals(8, scaled.getWidth());
        assertEquals(9, scaled.getHeight());
        scaled = BitmapUtils.scale(tile, 2, 6);
        assertEquals(2, scaled.getWidth());
        assertEquals(6, scaled.getHeight());
    }

    @Test
    public void imagesDecodeFromAPathOrBytes() throws IOException {
        byte[] png = asset("tile.png");
        File file = File.createTempFile("tile", ".png");
        Files.write(file.toPath(), png);
        // Null options are passed to both decoders, and a missing path or null bytes each give
        // null.
        assertTile(BitmapUtils.decodeFromString(file.getPath(), null));
        assertNull(BitmapUtils.decodeFromString(file.getPath() + ".absent", null));
        assertTile(SystemTools.decodeBitmap(png, null));
        assertNull(SystemTools.decodeBitmap(null, null));
    }

    @Test
    public void tileBitmapRepeatsTheTileAndClipsTheLastRowAndColumn() {
        Bitmap tile = BitmapUtils.loadResource(context.getResources(), R.raw.tile);
        // Ten columns hold two whole tiles plus half of a third, and seven rows hold two whole
        // tiles plus one row of a third.
        Bitmap tiled = SystemTools.tileBitmap(10, 7, tile);
        assertEquals(10, tiled.getWidth());
        assertEquals(7, tiled.getHeight());
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 7; y++) {
                // The expected colour is the tile pixel at (x % 4, y % 3), whose index is (x % 4 +
                // y % 3) % 4. For example, (9, 5) gives (1 + 2) % 4 = 3, yellow.
                assertEquals(COLORS[(x % 4 + y % 3) % 4], tiled.getPixel(x, y));
            }
        }
        // tileBitmap recycles the source tile, so a caller cannot reuse it after the call.
        assertTrue(tile.isRecycled());
    }

    @Test
    public void drawWrappedTextDrawsLinesThatFitAndStopsAtTheBottom() {
        List<String> lines = new ArrayList<>();
        List<Float> baselines = new ArrayList<>();
        // Overrides drawText to record each line and its baseline instead of drawing, so the test
        // can read what was drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                lines.add(text);
                baselines.add(y);
            }
        };
        Paint paint = new Paint();
        paint.setTextSize(10);
        String text = "the quick brown fox jumps over the lazy dog, again and again and again";
        // The box is 20 pixels wide and spans y 10 to 42. With text size 10 the baselines fall at
        // 20, 30 and 40, and a fourth at 50 would pass the bottom, so drawing stops after three
        // lines.
        Rect rect = new Rect(5, 10, 25, 42);
        SystemTools.drawWrappedText(canvas, rect, text, paint);
        assertEquals(Arrays.asList(20f, 30f, 40f), baselines);
        int end = 0;
        for (String line : lines) {
            end += line.length();
            // Each line fits in the width, and the same line plus the next character does not, so
            // lines are filled greedily with no spare room.
            assertTrue(line, (int) paint.measureText(line) <= rect.width());
            assertTrue(line, (int) paint.measureText(text, end - line.length(), end + 1) > rect.width());
        }
        // The concatenated lines form a prefix of the text, so no character is dropped, duplicated
        // or reordered between lines.
        assertTrue(text.startsWith(String.join("", lines)));
    }
}
