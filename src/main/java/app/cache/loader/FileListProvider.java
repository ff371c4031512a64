/*
 * Finds files in one media directory, creating the directory if it is missing, and returns their
 * absolute paths sorted by TimestampComparator. From Android 10 the directory lives in
 * app-specific external storage, and before that under the shared DCIM folder. listFilesAsync does
 * this on a new thread and posts the result to the main thread. A non-empty list becomes onSuccess
 * and an empty one becomes onError. The suffixes are not used to filter entries; they only drive
 * the sort.
 */
package app.cache.loader;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import app.callback.ResultCallback;
import app.callback.marker.ErrorCode;
import app.callback.marker.FileSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileListProvider implements FileSource {
    /**
     * Only entries 1 and 2 are read, by TimestampComparator, so at least three must be passed or
     * sorting throws ArrayIndexOutOfBoundsException.
     */
    public String[] suffixes;
    public String directoryName;
    public Handler mainHandler;
    public Context context;

    public FileListProvider(Context context, String directoryName, String... suffixes) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.directoryName = directoryName;
        this.suffixes = suffixes;
        this.context = context;
    }

    @Override
    public void listFilesAsync(int requestCode, final ResultCallback<List<String>> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    final List<String> result = listFiles(context, directoryName);
                    // No files, or a directory that could not be listed, is reported as an error
                    // rather than an empty list.
                    if (result.size() != 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(ErrorCode.GENERAL, "No Item Found!");
                            }
                        });
                    }

                }
            }
        }).start();
    }

    // Lists the absolute paths of the files in the directory, newest first.
    public final List<String> listFiles(Context context, String dirName) {
        File mediaStorage;
        // On API 29 and up the name gets a leading dot, so "Photos" becomes ".Photos" under
        // getExternalFilesDir. Older versions use DCIM/Photos. mkdirs also creates missing
        // parents; its result is not checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mediaStorage = new File(context.getExternalFilesDir("." + dirName).toString());
            if (!mediaStorage.exists()) {
                mediaStorage.mkdirs();
            }
        } else {
            mediaStorage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), dirName);
            if (!mediaStorage.exists()) {
                mediaStorage.mkdirs();
            }
        }
        mediaStorage.list();

        List<String> paths = new ArrayList<>();
        List<File> files = new ArrayList<>();


        // list returns null if the path is not a readable directory, which leaves paths empty.
        String[] fileNames = mediaStorage.list();
        if (fileNames != null) {
            for (String fileName : fileNames) {
                files.add(new File(mediaStorage, fileName));
            }
            // Sorting happens before paths are built, so the returned order is the sorted order.
            Collections.sort(files, new TimestampComparator(this));
        }
        for (File f : files) {
            paths.add(f.getAbsolutePath());
        }

        return paths;
    }
}
