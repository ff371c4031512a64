/*
 * Glide loader that turns a PageModel into a decrypted InputStream. buildLoadData keys the cache
 * by the model's key and hands the model to a PageFetcher. The fetcher's loadData decrypts
 * model.stream with AesCipher and reports the stream or the failure to Glide's callback. Factory
 * builds a new loader each time Glide asks.
 */
package app.svg.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;
import java.io.InputStream;

import app.di.AesCipher;
import app.di.TextBytes;
import app.util.ImageSizeProbe;

/**
 * Glide loader of a PageModel: the frame image decrypted from its stream.
 */
public class PageModelLoader implements ModelLoader<PageModel, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull PageModel model, int width, int height, @NonNull Options options) {
        // String.valueOf turns a null key into the text "null", matching PageModel's equals and
        // hashCode, so all such models share one cache entry.
        return new LoadData<>(new ObjectKey(String.valueOf(model.key)), new PageFetcher(model));
    }

    @Override
    public boolean handles(@NonNull PageModel model) {
        // Every PageModel is accepted, so Glide never looks past this loader for one.
        return true;
    }

    public static class PageFetcher implements DataFetcher<InputStream> {
        public final PageModel model;

        public PageFetcher(PageModel model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            // Any exception while building the key or decrypting goes to onLoadFailed rather than
            // escaping into Glide.
            try {
                String key = ImageSizeProbe.mix("", new String(TextBytes.decode(""))) + AesCipher.suffix
                        + ImageSizeProbe.mix("", new String(TextBytes.decode("")));
                String iv = ImageSizeProbe.mix("", new String(TextBytes.decode("")));
                callback.onDataReady(AesCipher.decryptStream(model.stream, key, iv));
            } catch (Exception e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            try {
                // Closes the model's stream once Glide is done with the load; an error on close is
                // ignored.
                if (model.stream != null) model.stream.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the data came from the device rather than a remote source.
            return DataSource.LOCAL;
        }
    }

    public static class Factory implements ModelLoaderFactory<PageModel, InputStream> {
        @NonNull
        @Override
        public ModelLoader<PageModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new PageModelLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
