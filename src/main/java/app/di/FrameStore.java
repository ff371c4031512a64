/*
 * Holds static state shared across the process: the current and previous frame, its crop
 * rectangles, its size and a scale factor that starts at 1.
 */
package app.di;

import android.graphics.Rect;
import android.util.Pair;

import com.drabevik.photoframe.model.pojo.Frame;

import java.util.ArrayList;

public class FrameStore {
    public static ArrayList<Rect> cropRects;
    public static Frame frame;
    public static Frame lastFrame;
    public static Pair<Integer, Integer> frameSize;
    public static float scale = 1f;
    public FrameStore(){}
}
