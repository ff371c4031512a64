/*
 * Wraps Android's Base64 with DEFAULT flags; toBytes just calls decode.
 */
package app.di;

import android.util.Base64;

/**
 * Base64 text to bytes and back.
 */
public class TextBytes {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static byte[] toBytes(String text) {
        return decode(text);
    }

    public static String encode(byte[] bytes) {
        // DEFAULT splits the output into lines and ends it with a newline.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
