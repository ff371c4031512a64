/*
 * Reads the bitmap's pixels into an array and scans them in row order. Each transparent pixel not
 * yet seen starts an iterative flood fill that uses an explicit stack instead of recursion, and
 * the fill widens that zone's bounding box as it goes.
 */
package org.java.jniwrapper;

import android.graphics.Bitmap;

import org.java.jniwrapper.pojo.Zone;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the transparent windows of a frame bitmap. Each connected area (4-neighbours) of fully
 * transparent pixels becomes one zone with its bounding box, in the scan order of its first pixel.
 */
public class NativeLib {
    public static NativeLib instance;

    public List<Zone> transparentZonesFromJNI(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // A pixel is marked when pushed, not when popped, so no pixel enters the stack twice; a
        // stack of pixels.length entries therefore cannot overflow.
        boolean[] seen = new boolean[pixels.length];
        int[] stack = new int[pixels.length];
        List<Zone> zones = new ArrayList<>();
        for (int start = 0; start < pixels.length; start++) {
            if (seen[start] || !isTransparent(pixels[start])) continue;
            // The box starts inverted so that the first pixel popped sets all four edges.
            int left = width, top = height, right = -1, bottom = -1;
            int size = 0;
            stack[size++] = start;
            seen[start] = true;
            while (size > 0) {
                int index = stack[--size];
                // Example: with width 4, index 9 gives x = 1 and y = 2.
                int x = index % width;
                int y = index / width;
                left = Math.min(left, x);
                top = Math.min(top, y);
                right = Math.max(right, x);
                bottom = Math.max(bottom, y);
                // The x bounds checks stop index - 1 and index + 1 from wrapping into the
                // neighbouring row.
                if (x > 0) size = push(pixels, seen, stack, size, index - 1);
                if (x < width - 1) size = push(pixels, seen, stack, size, index + 1);
                if (y > 0) size = push(pixels, seen, stack, size, index - width);
                if (y < height - 1) size = push(pixels, seen, stack, size, index + width);
            }
            // Example: a zone covering x 1 to 2 and y 2 to 3 in a bitmap 4 pixels wide gives
            // Zone(2*4+1, 3*4+2), that is Zone(9, 14).
            zones.add(new Zone(top * width + left, bottom * width + right));
        }
        return zones;
    }

    private static int push(int[] pixels, boolean[] seen, int[] stack, int size, int index) {
        if (!seen[index] && isTransparent(pixels[index])) {
            seen[index] = true;
            stack[size++] = index;
        }
        return size;
    }

    private static boolean isTransparent(int color) {
        // Only alpha 0 counts; a pixel with alpha 1 already blocks a zone.
        return (color >>> 24) == 0;
    }
}
