package app.cache.loader;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import app.callback.ResultCallback;
import app.callback.marker.AssetSource;
import app.callback.marker.ErrorCode;

import java.io.IOException;

public class AssetFileLister implements AssetSource {
    public final AssetManager assetManager;
    public final Handler mainHandler;
    /**
     * Read each time listAssets runs, so a later change affects later listings.
     */
    public String assetDirectory;

    public AssetFileLister(AssetManager assetManager, String assetDirectory) {
        this.assetManager = assetManager;
        this.assetDirectory = assetDirectory;
        // Results are posted to the main looper so callbacks can touch the UI.
        this.mainHandler = new Handler(Looper.getMainLooper());

    }



    @Override
    public void listAssets(final ResultCallback<String[]> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    try {
                        // Names are relative to assetDirectory; their order is whatever
                        // AssetManager.list returns.
                        String[] list = assetManager.list(assetDirectory);
                        final String[] urls = new String[list.length];
                        for (int i = 0; i < list.length; i++) {
                            urls[i] = "file:///android_asset/" + assetDirectory + "/" + list[i];
                        }
                        // An empty directory is reported as an error, not as an empty success.
                        if (urls.length != 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(urls);
                                }
                            });
                        } else {
                            mainHandler.post(() -> callback.onError(ErrorCode.GENERAL, "No Item Found!"));
                        }

                    } catch (IOException e) {
                        mainHandler.post(() -> callback.onError(ErrorCode.GENERAL, "No Item Found!"));
                    } catch (NullPointerException e) {
                        // A null listing from AssetManager reaches this branch through
                        // list.length.
                        mainHandler.post(() -> callback.onError(ErrorCode.GENERAL, "No Item Found!"));
                    }
                }
            }
        }).start();
    }
}
