package app.util;

/**
 * Where the code unhides its own strings. No decoder is written: the text is handed back as it is.
 */
public class ImageSizeProbe {

    public static String mix(String secret, String text) {
        return text;
    }
}
