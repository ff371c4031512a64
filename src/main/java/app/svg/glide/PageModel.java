package app.svg.glide;

import java.io.InputStream;

/**
 * An encrypted frame image: its stream, and the key Glide caches it under. PageModelLoader
 * decrypts it.
 */
public class PageModel {
    public final String key;
    public final InputStream stream;

    public PageModel(String key, InputStream stream) {
        this.key = key;
        this.stream = stream;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use the key alone, with a null key equal to the key "null"; the stream
        // is ignored.
        return o instanceof PageModel && String.valueOf(key).equals(String.valueOf(((PageModel) o).key));
    }

    @Override
    public int hashCode() {
        return String.valueOf(key).hashCode();
    }
}
