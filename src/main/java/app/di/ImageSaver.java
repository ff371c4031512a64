/*
 * Copies an image file into shared storage and chooses a save folder according to the Android
 * version. On API 29 and later, saveToMediaStore inserts a pending Download entry, streams the
 * file into it and then clears the pending flag. On older versions it inserts into the external
 * images collection. Both copy paths rethrow checked exceptions unchecked through sneakyThrow, so
 * callers must catch Exception to see them. The companion's getSaveFolder does not use the held
 * context.
 */
package app.di;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImageSaver {
    public static final CompanionHelper Companion = new CompanionHelper((DefaultConstructorMarker)null);
    public final Context context;

    public final void saveToMediaStore(Context context, File file, String fileName) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", fileName);
            // relative_path and is_pending exist only from API 29, so they are set only there.
            // is_pending keeps the entry hidden from other apps until the copy ends.
            if (Build.VERSION.SDK_INT >= 29) contentValues.put("relative_path", "Download");
            contentValues.put("mime_type", "image/jpeg");
            if (Build.VERSION.SDK_INT >= 29) contentValues.put("is_pending", 1);
            ContentResolver contentResolver = context.getContentResolver();
            Uri contentUri;
            if (Build.VERSION.SDK_INT >= 29) {
                contentUri = MediaStore.Files.getContentUri("external");
                Intrinsics.checkNotNullExpressionValue(contentUri, "MediaStore.Files.getCont\u2026ME_EXTERNAL\n            )");
            } else {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(contentUri, "MediaStore.Images.Media.EXTERNAL_CONTENT_URI");
            }

            // If insert returns null, nothing is copied and no error is raised.
            Uri uri = contentResolver.insert(contentUri, contentValues);
            if (uri != null) {
                // If openOutputStream returns null, the copy is skipped, but the pending flag is
                // still cleared below.
                OutputStream outputStream = contentResolver.openOutputStream(uri);
                if (outputStream != null) {
                    Throwable outputError = null;
                    try {
                        InputStream input = new FileInputStream(file);
                        Throwable inputError = null;

                        try {
                            // The file is copied in 8 KB chunks until read returns -1. A
                            // 20,000-byte file takes writes of 8192, 8192 and 3616 bytes.
                            byte[] buffer = new byte[8192];

                            while(true) {
                                int bytes = input.read(buffer);
                                if (bytes < 0) {
                                    break;
                                }

                                outputStream.write(buffer, 0, bytes);
                            }
                        } catch (Throwable t) {
                            inputError = t;
                            throw t;
                        } finally {
                            // closeFinally closes the stream and, if an error is already in
                            // flight, attaches any close failure to it as suppressed instead of
                            // replacing it.
                            CloseableKt.closeFinally(input, inputError);
                        }
                    } catch (Throwable t) {
                        outputError = t;
                        throw t;
                    } finally {
                        CloseableKt.closeFinally(outputStream, outputError);
                    }
                }

                // The values are cleared so the update below changes only is_pending and leaves
                // the name, path and type as they are.
                contentValues.clear();
                contentValues.put("is_pending", 0);
                // No update is made below API 29, so the is_pending value put here is never sent
                // there.
                if (Build.VERSION.SDK_INT >= 29) contentResolver.update(uri, contentValues, (String)null, (String[])null);
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves this method unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static bridge that lets callers reach copyFile by passing the saver in as an argument.
     */
    public static final void copyFileWith(ImageSaver saver, File src, File dst) {
        saver.copyFile(src, dst);
    }

    public final void copyFile(File src, File dst) {
        try {
            OutputStream output = null;
            InputStream input = null;

            try {
                input = new FileInputStream(src);
                output = new FileOutputStream(dst);
                // Copies in 1 KB chunks; the loop stops when read returns -1 at end of file.
                byte[] buffer = new byte[1024];

                int read;
                while((read = input.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                }
            } finally {
                // Each stream is closed only if it was opened, with input closed before output.
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    public ImageSaver(Context context) {
        // A null context makes the null check throw before the field is set.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        this.context = context;
    }

    public static final class CompanionHelper {
        public CompanionHelper(DefaultConstructorMarker marker) {
        }

        public final File getSaveFolder(Context context, String folderName) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
            if (folderName == null) {
                Intrinsics.checkNotNullParameter(folderName, "folderName");
                throw null;
            }
            File rootFolder;
            if (Build.VERSION.SDK_INT >= 29) {
                // On API 29 and later, the folder is the dot-prefixed name inside the app's
                // external files directory, created with its parents if missing. It is null when
                // that storage is unavailable.
                rootFolder = context.getExternalFilesDir("." + folderName);
                if ((rootFolder != null ? !rootFolder.exists() : true) && rootFolder != null) {
                    rootFolder.mkdirs();
                }
            } else {
                // Older versions use a subfolder of the public DCIM directory, and mkdir creates
                // only that last level.
                File rootPic = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folderName);
                if (!rootPic.exists()) {
                    rootPic.mkdir();
                }

                rootFolder = rootPic;
            }

            return rootFolder;
        }
    }
}
