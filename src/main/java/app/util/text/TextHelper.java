/*
 * Static string-building helpers that join values by concatenation or by StringBuilder appends,
 * plus a linear remap of a float and a helper that logs an error. Each method stands alone and
 * keeps no state.
 */
package app.util.text;

import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.xml.sax.Attributes;
import org.xmlpull.v1.XmlPullParser;

public class TextHelper {

    /**
     * Shifts value so that from becomes zero, then scales and offsets it. For example, value 5,
     * from 2, scale 3 and offset 1 give (5-2)*3+1 = 10.
     */
    public static float scaleAndOffset(float value, float from, float scale, float offset) {
        return (value - from) * scale + offset;
    }

    public static int lengthPlus(String string, int other) {
        // String.valueOf turns null into "null", so lengthPlus(null, 1) returns 4 + 1 = 5 instead
        // of throwing.
        return String.valueOf(string).length() + other;
    }

    /**
     * The message and cause go only to the log; the returned RemoteException carries neither, and
     * the caller has to throw it.
     */
    public static RemoteException logAndCreateException(String message, Throwable cause) {
        Log.e("TextHelper", message, cause);
        return new RemoteException();
    }

    /**
     * initialCapacity only sizes the builder; the result is never cut to that length.
     */
    public static String concatToBuilder(int initialCapacity, String a, String b, String c) {
        return new StringBuilder(initialCapacity).append(a).append(b).append(c).toString();
    }

    /**
     * Appends into the caller's builder, so that builder is changed as well as read back. A null
     * target throws at the getAdapter call.
     */
    public static String appendExceptionLabel(RecyclerView target, StringBuilder builder) {
        builder.append(" " + target + ", adapter:" + target.getAdapter() + ", layout:" + target.getLayoutManager() + ", context:" + target.getContext());
        return builder.toString();
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Also changes the caller's builder; the returned string holds everything it contained before,
     * followed by a and b.
     */
    public static String appendTwo(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder itself, not a string, so the caller can keep appending.
     */
    public static StringBuilder newBuilderWith4(int initialCapacity, String a, String b, String c, String d) {
        return new StringBuilder(initialCapacity).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilderFrom(String value) {
        return new StringBuilder().append(value);
    }

    /**
     * The int is written in decimal with its sign: concatInt("n=", -3) gives "n=-3".
     */
    public static String concatInt(String text, int value) {
        return text + value;
    }
}
