/*
 * Scans an assets folder for sticker groups on a background thread and hands them to registered
 * listeners through the given Handler. Each subfolder becomes a StickerItems named after it,
 * holding one Sticker per file; empty subfolders are left out. File paths are built from the
 * assets_sticker_folder string resource, not from the folder passed in, so both must point to the
 * same place. loadSticker re-posts a cached result, returns while a load thread is alive, and
 * drops an empty result so a later call scans again.
 */
package com.drabevik.photoframe.model;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.model.pojo.Sticker;
import com.drabevik.photoframe.model.pojo.StickerItems;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BrowseStickerTask extends ObservableTask<BrowseStickerTask.Listener> {
    public Thread mThread;
    public Handler mHandler;
    /**
     * volatile so the Handler post and later loadSticker calls see the loader thread's result;
     * null or empty counts as not loaded.
     */
    public volatile List<StickerItems> mItems;

    public BrowseStickerTask(Handler handler) {
        mHandler = handler;
    }

    private Thread createThread(final Context context, final String folder) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                loadStickerInBackground(context, folder);
                // An empty group list posts nothing, so listeners get no callback.
                if (mItems != null && mItems.size() != 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (Listener listener : getListeners()) {
                                listener.stickersLoaded(mItems);
                            }

                        }
                    });
                }

            }
        });
    }

    /**
     * Synchronized on this task, so overlapping loader threads scan one after another.
     */
    private synchronized void loadStickerInBackground(Context context, String folder) {
        String[] dir;
        List<StickerItems> groups = new ArrayList<>();

        AssetManager assetManager = context.getAssets();

        // Scan for the path in the assets folder
        try {
            dir = assetManager.list(folder);
            if (dir == null || dir.length == 0) {
                // An empty or missing folder returns without writing mItems, so it keeps its
                // earlier value.
                return;
            }
            for (int i = 0; i < dir.length; i++) {
                // Each top-level entry is treated as a group folder and listed in turn.
                String[] fileList = assetManager.list(folder + "/" + dir[i]);
                if (fileList == null || fileList.length == 0) {
                    // no file
                } else {
                    List<Sticker> stickers = new ArrayList<>();
                    for (String aFileList : fileList) {
                        Sticker sticker = new Sticker();
                        sticker.setFileName(aFileList);
                        // Example: with the resource set to S, group love and file a.png give the
                        // path S/love/a.png.
                        sticker.setFilePath(context.getResources().getString(R.string.assets_sticker_folder) + "/" + dir[i] + "/" + aFileList);
                        stickers.add(sticker);
                    }
                    StickerItems items = new StickerItems(dir[i], stickers);
                    groups.add(items);
                }

            }
        } catch (IOException e) {
        }
        // An IOException on any list call ends the scan, but the groups built before it are still
        // kept and delivered.
        mItems = groups;
    }

    public void loadSticker(final Context mContext, final String mAssetPath) {
        if (mItems == null || mItems.size() == 0) {
            if (mThread == null || !mThread.isAlive()) {
                mThread = createThread(mContext, mAssetPath);
            } else {
                // the running load posts its stickers to every listener when it ends
                return;
            }
            mThread.start();
        } else {
            // Re-posting the cached groups lets a listener registered later get them without a
            // rescan.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Listener listener : getListeners()) {
                        listener.stickersLoaded(mItems);
                    }
                }
            });

        }
    }

    public interface Listener {
        void stickersLoaded(List<StickerItems> stickers);
    }
}
