/*
 * Tests FilterTask. It maps each position of FILTER_NAMES to a GPUImage filter, builds one preview
 * Frame per name on a worker thread, and returns the photo untouched for entry 0. The preview test
 * installs a GL ES configuration and a collecting uncaught-exception handler, so that failures on
 * the worker thread show up as assertions rather than being lost.
 */
package com.drabevik.photoframe.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import com.drabevik.photoframe.model.pojo.Frame;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterTaskTest {

    @Test
    public void getFilterFollowsTheNamesByPosition() {
        // Position 0 has no filter, and neither does any index outside 0 to length minus 1.
        assertNull(FilterTask.getFilter(0));
        assertNull(FilterTask.getFilter(-1));
        assertNull(FilterTask.getFilter(FilterTask.FILTER_NAMES.length));
        assertEquals(GPUImageContrastFilter.class, FilterTask.getFilter(1).getClass());
        assertEquals(GPUImageGrayscaleFilter.class, FilterTask.getFilter(7).getClass());
        assertEquals(GPUImageSepiaToneFilter.class, FilterTask.getFilter(8).getClass());
        assertEquals(GPUImageLuminanceThresholdFilter.class, FilterTask.getFilter(24).getClass());
        assertEquals(GPUImageVibranceFilter.class, FilterTask.getFilter(50).getClass());
        List<Class<?>> group = new ArrayList<>();
        // Position 15 is a group whose members come in this order: contrast, directional Sobel
        // edge detection, then grayscale.
        for (GPUImageFilter f : ((GPUImageFilterGroup) FilterTask.getFilter(15)).getFilters()) group.add(f.getClass());
        assertEquals(List.of(GPUImageContrastFilter.class, GPUImageDirectionalSobelEdgeDetectionFilter.class,
                GPUImageGrayscaleFilter.class), group);
        Set<Class<?>> kinds = new HashSet<>();
        // Every position from 1 to the end must give a non-null filter, or getClass() throws.
        // Fifty distinct classes must appear among them.
        for (int i = 1; i < FilterTask.FILTER_NAMES.length; i++) kinds.add(FilterTask.getFilter(i).getClass());
        assertEquals(50, kinds.size());
    }

    @Test
    public void previewLoadBuildsOneItemPerNameAndTriesAgainWhenThePhotoFails() throws Exception {
        // GPUImage asks for GL ES 2; this photo never loads, so nothing is rendered
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        Context app = RuntimeEnvironment.getApplication();
        // Reports that version from the activity manager so GPUImage's support check passes under
        // the test runtime.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        List<Throwable> crashes = new ArrayList<>();
        // The old default handler is saved and restored in finally, so later tests keep the normal
        // crash behaviour.
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            FilterTask task = new FilterTask();
            // Points at a file in the cache directory that is never written.
            Uri missing = Uri.fromFile(new File(app.getCacheDir(), "missing.png"));
            task.loadFilteredPreviews(missing);
            // The worker is captured before the second load, so the test can tell that the second
            // call started a new thread.
            Thread first = task.mCurrentThread;
            first.join(60000);

            assertEquals(List.of(), crashes);
            List<Frame> list = task.getFilterList();
            // There is one Frame per name: id and GPU flag both equal the index, the type is
            // TYPE_FILTER and the name is taken from FILTER_NAMES.
            assertEquals(FilterTask.FILTER_NAMES.length, list.size());
            for (int i = 0; i < list.size(); i++) {
                Frame f = list.get(i);
                assertEquals(i, f.getId());
                assertEquals(i, f.getGpuFlag());
                assertEquals(Frame.TYPE_FILTER, f.getType());
                assertEquals(FilterTask.FILTER_NAMES[i], f.getName());
            }
            // A photo that failed to load is not recorded as loaded, so the next call must start a
            // fresh thread instead of reusing the old result.
            assertFalse(task.isFIlteredPreviewLoaded(missing));
            task.loadFilteredPreviews(missing);
            assertNotSame(first, task.mCurrentThread);
            task.mCurrentThread.join(60000);
            assertEquals(List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }

    @Test
    public void noneEntryGivesThePhotoUnfiltered() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A 400 by 200 bitmap, with a 2:1 ratio, is saved as PNG so the result's proportions can
        // be checked.
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FilterTask task = new FilterTask();
        Frame none = new Frame();
        // Only the name is set, copied from entry 0.
        none.setName(FilterTask.getFilterName(0));

        // the editor asks off the main thread, as Glide's get() must not block it
        Bitmap result = Executors.newSingleThreadExecutor()
                .submit(() -> task.getFilteredBitmap(none, Uri.fromFile(file))).get(20, TimeUnit.SECONDS);

        // the photo as Glide decodes it, in its own proportions, and GPUImage never started
        assertEquals(result.getWidth(), 2 * result.getHeight());
        // The GPUImage instance is created lazily and stays null when no filter is applied.
        assertNull(task.mGpuImage);
    }
}
