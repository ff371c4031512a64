/*
 * Loads the fonts in an assets folder on a background thread and delivers them to registered
 * listeners through the given Handler. loadFont posts a cached list again without rescanning, and
 * returns at once while a load thread is still alive. Each file becomes a Fonto named by its
 * upper-cased base name with any def_assets_ prefix dropped. An empty folder or a failed scan
 * delivers nothing, and the next loadFont call scans again.
 */
package com.drabevik.photoframe.model;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;

import app.ui.base.font.TypefaceProvider;

import com.drabevik.photoframe.model.pojo.Fonto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BrowseFontTask extends ObservableTask<BrowseFontTask.Listener> {
    public Thread mThread;
    public Handler mHandler;
    /**
     * volatile so the Handler post and later loadFont calls see the list the loader thread wrote;
     * null or empty means not loaded.
     */
    public volatile List<Fonto> mItems;

    public BrowseFontTask(Handler handler) {
        mHandler = handler;
    }

    private Thread createThread(final Context context, final String folder) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                loadFontInBackground(context, folder);
                // Only a non-empty result is posted, so listeners get no callback for a folder
                // without fonts.
                if (mItems != null && mItems.size() != 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (Listener listener : getListeners()) {
                                listener.fontsLoaded(mItems);
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Synchronized on this task, so two loader threads never scan at the same time.
     */
    private synchronized void loadFontInBackground(Context context, String folder) {
        String[] fileList;
        List<Fonto> items = new ArrayList<>();

        AssetManager assetManager = context.getAssets();

        // Scan for the path in the assets folder
        try {
            fileList = assetManager.list(folder);
            if (fileList == null || fileList.length == 0) {
                return;
            }
            for (int i = 0; i < fileList.length; i++) {

                // Example: def_assets_roboto.ttf skips the 11-character prefix and cuts at the
                // first dot, giving ROBOTO with provider path folder/def_assets_roboto.ttf;
                // my.font.ttf gives MY.
                Fonto mItem = new Fonto(fileList[i].substring(fileList[i].startsWith("def_assets_") ? 11 : 0, fileList[i].indexOf(".")).toUpperCase(), new TypefaceProvider(folder + "/" + fileList[i]));
                items.add(mItem);
            }

        } catch (IOException e) {
        }
        // Also reached after an IOException, which leaves an empty list that loadFont treats as
        // not loaded.
        mItems = items;
    }

    public void loadFont(final Context mContext, final String mAssetPath) {
        if (mItems == null || mItems.size() == 0) {
            if (mThread == null || !mThread.isAlive()) {
                mThread = createThread(mContext, mAssetPath);
            } else {
                // the running load posts its fonts to every listener when it ends
                return;
            }
            mThread.start();
        } else {
            // Re-posting the cached list lets a listener registered after the first load still
            // receive it.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Listener listener : getListeners()) {
                        listener.fontsLoaded(mItems);
                    }
                }
            });

        }
    }

    public interface Listener {
        void fontsLoaded(List<Fonto> fonts);
    }
}
