/*
 * Checks the native finder of transparent zones on small red frames with fully transparent holes.
 * Each zone is read as the row-major pixel indices, y * 10 + x, of its upper-left and bottom-right
 * corners.
 */
package org.java.jniwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.java.jniwrapper.pojo.Zone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeLibTest {

    /** An opaque 10x8 frame with the given rectangles (x0, y0, x1, y1 inclusive) cleared. */
    private static Bitmap frame(int[]... holes) {
        Bitmap bitmap = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
        // Every pixel starts fully opaque, so only the cleared rectangles count as holes.
        bitmap.eraseColor(Color.RED);
        for (int[] h : holes)
            for (int y = h[1]; y <= h[3]; y++)
                for (int x = h[0]; x <= h[2]; x++)
                    bitmap.setPixel(x, y, Color.TRANSPARENT);
        return bitmap;
    }

    private static void assertZone(Zone zone, int left, int top, int right, int bottom) {
        // Indices are row-major over the width of 10: corner (6,1) gives 1 * 10 + 6 = 16.
        assertEquals(top * 10 + left, zone.getUpperLeftIndex());
        assertEquals(bottom * 10 + right, zone.getBottomRightIndex());
    }

    @Test
    public void twoWindowsInScanOrder() {
        // the right window starts higher, so it comes first; the left one is L-shaped
        List<Zone> zones = new NativeLib().transparentZonesFromJNI(
                frame(new int[]{1, 3, 2, 6}, new int[]{1, 6, 4, 6}, new int[]{6, 1, 8, 4}));
        assertEquals(2, zones.size());
        assertZone(zones.get(0), 6, 1, 8, 4);
        assertZone(zones.get(1), 1, 3, 4, 6);
    }

    @Test
    public void noWindowAndOneTouchingTheEdge() {
        // A frame with no holes gives an empty list.
        assertTrue(new NativeLib().transparentZonesFromJNI(frame()).isEmpty());
        // half-transparent pixels are not part of a window
        Bitmap bitmap = frame(new int[]{7, 0, 9, 7});
        // Alpha 100 at (6,3), next to the hole, does not widen the zone; it stays at x 7.
        bitmap.setPixel(6, 3, Color.argb(100, 0, 0, 0));
        List<Zone> zones = new NativeLib().transparentZonesFromJNI(bitmap);
        assertEquals(1, zones.size());
        assertZone(zones.get(0), 7, 0, 9, 7);
    }
}
