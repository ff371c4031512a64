/*
 * Fetches the image for a Frame and reports the outcome to registered listeners on the thread of
 * the supplied Handler. downloadImage either uses the frame's own image URL or, for thumbnail
 * frames, first asks a JSON API for the full image URL. loadImage then fetches the image: Glide
 * downloads plain images, and OkHttp writes encrypted ones as raw bytes into a cache file. Each
 * successful load records a value under the frame identifier plus "_frame" before listeners are
 * told. All network work is asynchronous, so every public call returns at once.
 */
package com.drabevik.photoframe.model;

import android.content.Context;
import android.os.Handler;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabevik.photoframe.application.GlobalApplication;
import com.drabevik.photoframe.model.pojo.Frame;
import com.google.gson.JsonParseException;

import app.di.FramePreferences;
import app.crypto.AppContextHolder;
import app.svg.glide.GlideApp;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

import java.io.File;
import java.io.IOException;

public class ImageDownloadTask extends ObservableTask<ImageDownloadTask.Listener> {
    /**
     * Every listener callback is posted through this handler, so listeners run on its looper
     * thread, not on OkHttp or Glide worker threads.
     */
    public Handler mHandler;

    public ImageDownloadTask(Handler handler) {
        mHandler = handler;
    }

    /**
     * Only the type query value depends on the frame; for a category frame with id 7 the query
     * ends in type=category&id=7, and any other frame uses type=collection.
     */
    private String getApi(Frame frame) {
        if (frame.isCategoryEntity()) {
            return String.format("https://data.framestore.example/api/img/get_image/?type=%s&id=%d", "category", frame.getId());
        } else {
            return String.format("https://data.framestore.example/api/img/get_image/?type=%s&id=%d", "collection", frame.getId());
        }
    }

    /**
     * Non-thumbnail frames go straight to loadImage with their own URL; thumbnails need the lookup
     * request below to learn the full image URL first.
     */
    public void downloadImage(final Context context, final Frame frame) {
        if (!frame.isThumb()) {
            loadImage(context, frame.getImageUrl(), frame);
            return;
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Code-Version","PF_DROID_1");
        // The package-name header is optional: if reading it throws, the exception is printed and
        // the request is still sent without that header.
        try {
            String packageName = context.getApplicationContext().getPackageName();
            builder.addHeader("Package-Name",packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.url(getApi(frame));
        final Request request = builder.build();

        Call queuedCall = okHttpClient.newCall(request);
        queuedCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status check, because a response body can be
                // consumed only once and this text is what Gson parses below.
                String responseText = response.body().string();
                if (!response.isSuccessful()) {
                    // Each listener gets its own posted runnable; the message includes the
                    // Response's string form.
                    for (final Listener l : getListeners()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                l.onImageDownloadingFailed(new IOException("Failed to download file: " + response));
                            }
                        });
                    }
                    return;
                }

                FullImageUrl fullImageUrl = null;
                try {
                    // A malformed body makes Gson throw JsonParseException, which is swallowed so
                    // fullImageUrl stays null and is caught by the check below.
                    fullImageUrl = getGson().fromJson(responseText, FullImageUrl.class);
                } catch (JsonParseException e) {}
                if (fullImageUrl == null || fullImageUrl.url == null) {
                    // Calling this callback's own onFailure makes a missing URL reach listeners
                    // the same way a network failure does, stack trace print included.
                    onFailure(call, new IOException("No image url in the response"));
                    return;
                }
                // The resolved URL continues on the same frame, so the encrypted-or-plain choice
                // in loadImage still follows the frame's flag.
                loadImage(context, fullImageUrl.url, frame);
            }

            // Called by OkHttp when no response arrives, and directly above for a missing URL;
            // every listener receives the same exception.
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                for (final Listener l : getListeners()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            l.onImageDownloadingFailed(e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Encrypted frames bypass Glide and are fetched as raw bytes by loadEncryptedImage; all others
     * are downloaded by Glide into a File.
     */
    private void loadImage(final Context context, String imageUrl, final Frame frame) {
        if (frame.isEncrypted()) {
            loadEncryptedImage(context, imageUrl, frame);
            return;
        }

        // submit() with no target starts the load in the background; the returned future is not
        // kept, so the outcome is known only through this listener.
        GlideApp.with(context)
                .asFile()
                .load(imageUrl)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(
                            GlideException e,
                            Object model,
                            Target<File> target,
                            boolean isFirstResource) {
                        for (final Listener listener : getListeners()) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    // Wrapping the GlideException gives listeners the same
                                    // IOException type as the OkHttp paths.
                                    listener.onImageDownloadingFailed(new IOException(e));
                                }
                            });
                        }
                        // Returning false leaves Glide to carry on with its normal handling of the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(
                            File resource,
                            Object model,
                            Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        // This path stores the image URL itself in AppContextHolder, while the
                        // encrypted path stores a cache file name in FramePreferences under the
                        // same key.
                        AppContextHolder.getInstance(context).putString(frame.getIdentifier() + "_frame", imageUrl);
                        for (final Listener l : getListeners()) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    l.onImageDownloaded(frame);
                                }
                            });
                        }
                        return false;
                    }
                }).submit();
    }

    /**
     * Sends the same headers as the lookup request, writes the response bytes to a new file in the
     * app cache directory, and records that file's name.
     */
    private void loadEncryptedImage(final Context context, String imageUrl, final Frame frame) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Code-Version","PF_DROID_1");
        try {
            String packageName = context.getApplicationContext().getPackageName();
            builder.addHeader("Package-Name",packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.url(imageUrl);
        final Request request = builder.build();
        Call queuedCall = okHttpClient.newCall(request);

        queuedCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // On a failed status the body is never read, so the response is closed here
                    // before returning.
                    if (!response.isSuccessful()) {
                        for (final Listener l : getListeners()) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    l.onImageDownloadingFailed(new IOException("response not successful"));
                                }
                            });
                        }
                        response.close();
                        return;
                    }
                    // The name starts with the current time in milliseconds; createTempFile adds
                    // random characters and, because the suffix is null, the ".tmp" extension.
                    File path = File.createTempFile(System.currentTimeMillis() + "", null, context.getCacheDir());
                    try {
                        path.createNewFile();
                    } catch (Exception e) {}
                    Sink sink = Okio.sink(path);
                    // bytes() loads the whole body into memory; closing the buffered sink flushes
                    // it and closes the file sink beneath it.
                    try (BufferedSink bufferedSink = Okio.buffer(sink)) {
                    bufferedSink.write(response.body().bytes());
                    }

                    FramePreferences framePreferences = GlobalApplication.instance.getComponent();
                    // Only the file's name is stored, not its directory.
                    framePreferences.prefs.putString(frame.getIdentifier() + "_frame", path.getName());

                    for (final Listener l : getListeners()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                l.onImageDownloaded(frame);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception from creating or writing the file, or from reading the body,
                    // is reported to listeners wrapped in an IOException.
                    e.printStackTrace();
                    for (final Listener l : getListeners()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                l.onImageDownloadingFailed(new IOException(e));
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                for (final Listener l : getListeners()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            l.onImageDownloadingFailed(e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Posting rather than calling directly moves each callback onto the handler's thread.
     */
    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * Callbacks run on the handler's thread; onImageDownloaded passes only the frame, with the
     * image's location kept in preferences under the frame identifier plus "_frame".
     */
    public interface Listener {
        void onImageDownloaded(Frame frame);
        void onImageDownloadingFailed(IOException e);
    }

    /**
     * Gson target for the lookup response: a body such as {"url": "..."} fills url, and an absent
     * field leaves it null, which is treated as failure.
     */
    public static class FullImageUrl {
        public String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
