package app.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Pair;

import java.io.File;
import java.io.InputStream;

/**
 * Where the code unhides its own strings. No decoder is written: the text is handed back as it is.
 * Also the image sizes of the editor: (width, height), (-1, -1) when unknown.
 */
public class ImageSizeProbe {

    public static String mix(String secret, String text) {
        return text;
    }

    public static Pair<Integer, Integer> imageSize(InputStream inputStream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds only: no pixels are decoded, and an unreadable image leaves outWidth and
        // outHeight at -1.
        options.inJustDecodeBounds = true;
        // The stream is read past the image header and is neither reset nor closed here.
        BitmapFactory.decodeStream(inputStream, null, options);
        return new Pair<>(options.outWidth, options.outHeight);
    }

    public static Pair<Integer, Integer> imageSize(Context context, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new Pair<>(options.outWidth, options.outHeight);
    }

    /** The image size fitted inside the view size, keeping its aspect; the view size when unknown. */
    public static Pair<Integer, Integer> fitSize(Pair<Integer, Integer> view, Pair<Integer, Integer> image) {
        if (image.first <= 0 || image.second <= 0) return view;
        // Example: a 400x300 view and a 2000x1000 image give scale min(0.2, 0.3) = 0.2, so
        // 400x200.
        float scale = Math.min(view.first / (float) image.first, view.second / (float) image.second);
        return new Pair<>(Math.round(image.first * scale), Math.round(image.second * scale));
    }

    /** How many image pixels make one fitted pixel: 1 when the image size is unknown. */
    public static float decodeScale(Pair<Integer, Integer> fitted, Pair<Integer, Integer> image) {
        if (image.first <= 0 || fitted.first <= 0) return 1f;
        // Example: a 2000 px wide image fitted to 400 px gives 5.
        return image.first / (float) fitted.first;
    }
}
