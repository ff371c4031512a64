/*
 * Renders the sticker view to a bitmap, writes it into the given file, then opens the share screen
 * with the file's absolute path in a bundle. A write error shows a toast instead.
 */
package app.di;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.drabevik.photoframe.presentation.share.ShareActivity;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the editor's picture (photos, frame, stickers and text, without the selection) to a file
 * and opens the share screen with it.
 */
public class FileSaver {
    public void saveFile(Context context, File file, StickerView stickerView) {
        Bitmap bitmap = stickerView.createBitmap();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only a name ending in .png, in any case (e.g. shot.PNG), gets PNG; any other name,
            // such as shot.webp, gets JPEG at quality 100.
            bitmap.compress(file.getName().toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            // Returning here keeps the share screen from opening on a file that failed to write.
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("_image_location_", file.getAbsolutePath());
        context.startActivity(new Intent(context, ShareActivity.class).putExtra("bundle", bundle));
    }
}
