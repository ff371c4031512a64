/*
 * Lists the files in a named folder under the public DCIM directory, newest first, and hands their
 * absolute paths to listeners. loadWorks runs the scan on a new thread. The scan creates the
 * folder if needed, sorts its files by the millisecond timestamp at the start of each name, and
 * publishes the paths through the volatile imageList field. A runnable is then posted per listener
 * that delivers either the list or an empty notice.
 */
package com.drabevik.photoframe.model;

import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MyWorkTask extends ObservableTask<MyWorkTask.Listener> {
    public Handler mHandler;
    /**
     * Each scan replaces the field with a new list, and volatile makes that list visible to the
     * handler thread that reads it.
     */
    public volatile List<String> imageList;
    /**
     * The sort reads entries 1 and 2 as file-name suffixes, so at least three formats must be
     * passed.
     */
    public String[] imageFormat;
    public String folderName;

    public MyWorkTask(Handler handler, String folderName, String... imageFormat) {
        mHandler = handler;
        this.folderName = folderName;
        this.imageFormat = imageFormat;
    }

    /**
     * Returns at once; results arrive through the listeners on the handler's thread.
     */
    public void loadWorks() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadMyWorks();
            }
        }).start();
    }

    /**
     * Returns all files inside a folder, newest first by the timestamp in their names.
     */
    private List<File> getAllFiles(File parentDir) {
        List<File> inFiles = new ArrayList<>();
        // A missing or unreadable folder makes list() return null, which yields an empty list
        // instead of an exception.
        if (parentDir == null || parentDir.list() == null) {
            return inFiles;
        }
        for (String fileName : parentDir.list()) {
            File file = new File(parentDir, fileName);
            inFiles.add(file);
        }

        Collections.sort(inFiles, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                String str1 = "";
                String str2 = "";

                // The timestamp is the part of the name before the first occurrence of the
                // matching suffix; if imageFormat[1] is ".jpg", "1700000000000.jpg" yields
                // "1700000000000", and a name ending in neither suffix yields "".
                if (o1.getName().endsWith(imageFormat[1])) {
                    str1 = o1.getName().substring(0, o1.getName().indexOf(imageFormat[1]));
                } else if (o1.getName().endsWith(imageFormat[2])) {
                    str1 = o1.getName().substring(0, o1.getName().indexOf(imageFormat[2]));
                }

                if (o2.getName().endsWith(imageFormat[1])) {
                    str2 = o2.getName().substring(0, o2.getName().indexOf(imageFormat[1]));
                } else if (o2.getName().endsWith(imageFormat[2])) {
                    str2 = o2.getName().substring(0, o2.getName().indexOf(imageFormat[2]));
                }

                try {
                    // Names that are not one to eighteen digits count as time zero and sort last;
                    // eighteen digits always fit in a long.
                    Date date1 = new Date(str1.matches("\\d{1,18}") ? Long.parseLong(str1) : 0);
                    Date date2 = new Date(str2.matches("\\d{1,18}") ? Long.parseLong(str2) : 0);
                    // Comparing date2 with date1 reverses the order, so larger timestamps come
                    // first; ties keep their listing order because Collections.sort is stable.
                    return date2.compareTo(date1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        return inFiles;
    }

    private void loadAllImages(String folderName) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folderName);
        try {
            // mkdirs creates the folder on first use; any exception it throws is swallowed and the
            // scan goes on.
            folder.mkdirs();
        } catch (Exception e) {}
        folder.list();
        List<String> images = new ArrayList<>();
        for (File imageFile : getAllFiles(folder)) {
            images.add(imageFile.getAbsolutePath());
        }
        imageList = images;
    }

    /**
     * Synchronized so overlapping loadWorks threads scan and publish one at a time.
     */
    private synchronized void loadMyWorks() {
        loadAllImages(folderName);
        for (final Listener l : getListeners()) {
            post(new Runnable() {
                @Override
                public void run() {
                    // imageList is read when the runnable runs, not when it is posted, so a later
                    // scan's list may be the one delivered.
                    if (imageList != null && !imageList.isEmpty()) {
                        l.onWorkItemLoaded(imageList);
                    } else {
                        l.onEmptyWorks();
                    }
                }
            });
        }
    }

    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public interface Listener {
        void onWorkItemLoaded(List<String> list);
        void onEmptyWorks();
    }
}
