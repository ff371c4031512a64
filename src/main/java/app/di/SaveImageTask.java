/*
 * Background task that copies the image at path into the Downloads area and then shows a toast
 * with the outcome. On API 29 and later it goes through ImageSaver.saveToMediaStore; older
 * versions copy the file straight into the public Downloads directory. doInBackground returns true
 * or false, and onPostExecute picks the message from that result on the main thread.
 */
package app.di;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

public final class SaveImageTask extends AsyncTask {
    public final ImageSaver saver;
    public final String path;

    @Override
    public Object doInBackground(Object[] voids) {
        if(voids==null) {
            Intrinsics.checkNotNullParameter(voids, "voids");
            throw null;
        }
        // Only the last path segment is kept as the saved name; for example, "/x/y/photo.jpg"
        // gives "photo.jpg".
        String fileName = (new File(path)).getName();
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                Intrinsics.checkNotNullExpressionValue(fileName, "fileName");
                this.saver.saveToMediaStore(this.saver.context, new File(this.path), fileName);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);

            try {
                // copyFileWith throws IOException without declaring it
                if (false) {
                    // This throw never runs; it lets the IOException catch compile, because
                    // copyFileWith declares none. Unchecked failures are not caught here.
                    throw (IOException) null;
                }

                ImageSaver.copyFileWith(this.saver, new File(this.path), target);
                return true;
            } catch (IOException ignored) {
            }
        }

        return false;
    }

    @Override
    public void onPostExecute(Object o) {
        Boolean result = (Boolean) o;
        super.onPostExecute(result);
        Context context;
        String message;
        // A null result counts as failure.
        if (result != null ? result.booleanValue() : false) {
            context = this.saver.context;
            message = "Image saved to downloads folder";
        } else {
            context = this.saver.context;
            message = "Image download failed!";
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public SaveImageTask(ImageSaver saver, String path) {
        this.saver = saver;
        this.path = path;
    }
}
