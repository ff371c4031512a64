/*
 * AsyncTask that copies the image at filePath into the public Downloads folder in the background,
 * then shows a toast on the main thread saying whether the copy succeeded. doInBackground returns
 * a Boolean that onPostExecute unboxes to pick the message.
 */
package app.share;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.drabevik.photoframe.presentation.imageshare.ImageShareActivity;

import java.io.File;
import java.io.IOException;

public class SaveImageTask extends AsyncTask {

    public final String filePath;
    public final ImageShareActivity activity;

    public SaveImageTask(ImageShareActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public Object doInBackground(Object... voids) {
        // copies the image into the public Downloads folder under its own name
        String filename = new File(filePath).getName();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename);
        boolean res;
        try {
            ImageShareActivity.copyFileFrom(activity, new File(filePath), file);
            res = true;
        } catch (IOException e) {
            // Only IOException maps to false; any other exception from the copy is not caught
            // here.
            res = false;
        }
        return res;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute((Boolean) result);
        Context context;
        String message;
        // doInBackground returns a Boolean on every path, so this unboxing never meets null.
        if ((boolean) result) {
            context = ImageShareActivity.contextOf(activity);
            message = "Image saved to downloads folder";
        } else {
            context = ImageShareActivity.contextFrom(activity);
            message = "Image download failed!";
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
