/*
 * Renders one picked image under each of the 51 named GPUImage filters as small previews, and
 * renders a single larger filtered image on request. loadFilteredPreviews starts a background
 * thread that runs loadFilteredImages. That method builds one Frame per entry of FILTER_NAMES,
 * loads the image through Glide and scales it to 256 pixels wide. It then gives each frame its own
 * bitmap by setting getFilter(flag) on the shared GPUImage and rendering. The GPUImage, the frame
 * list, the completed Uri and the loaded flag are shared state, and the two synchronized render
 * methods keep renders on the one GPUImage from overlapping. Callers check isFIlteredPreviewLoaded
 * and read getFilterList for the results.
 */
package com.drabevik.photoframe.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.drabevik.photoframe.application.GlobalApplication;
import com.drabevik.photoframe.model.pojo.Frame;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNonMaximumSuppressionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

public class FilterTask extends ObservableTask<FilterTask.Listener> {

    /**
     * Index i is both the display name and the getFilter position of the same filter, so the
     * entries run from 0, meaning no filter, to 50. A new filter needs a name here and a matching
     * case in getFilter, or its frame gets a null filter from getFilter.
     */
    public static final String[] FILTER_NAMES = {
            "None",
            "Contrast",
            "Gamma",
            "Invert",
            "Pixelation",
            "Hue",
            "Brightness",
            "B&W",
            "Sepia",
            "Sharpen",
            "Sobel",
            "Thresh",
            "Three",
            "Emboss",
            "Poster",
            "Group",
            "Saturation",
            "Exposure",
            "Shadow",
            "Monochrome",
            "Opacity",
            "RGB",
            "White Balance",
            "Vignette" ,
    "Luminance",
    "Gaussian",
    "Crosshatch",
    "Box",
    "CGA" ,
    "Dilation",
    "Kuwahara",
    "RGB Dilation",
    "Sketch",
    "Toon" ,
    "Smooth Toon",
    "Bulge",
    "Glass",
    "Haze",
    "Laplacian" ,
    "Non",
    "Sphere",
    "Swirl",
    "Weak Pixel",
    "False" ,
    "Balance",
    "Level",
    "Halftone",
    "Bilateral",
    "Transform",
    "Solarize" ,
    "Vibrance"

    };

    /**
     * Created lazily by whichever of loadFilteredImages or getFilteredBitmap runs first; it holds
     * a single current filter that each render replaces, which is why both of those methods are
     * synchronized.
     */
    public GPUImage mGpuImage;
    public Context context;

    /**
     * Thread of the latest preview load started by loadFilteredPreviews; null until the first
     * call.
     */
    public Thread mCurrentThread;
    /**
     * Uri whose previews are complete: set only at the end of a load that finished, and cleared at
     * the start of each new load.
     */
    public Uri mCurrentImageUri;
    /**
     * One Frame per FILTER_NAMES entry, built on the first load and then reused, so later loads
     * only replace the bitmaps.
     */
    public List<Frame> mFilterList;
    /**
     * Created on the first load; on each later load its bitmaps are recycled and it is emptied.
     */
    public Map<Integer, Bitmap> mHashMap;

    /**
     * True only after a load ran to completion for mCurrentImageUri; isFIlteredPreviewLoaded reads
     * it together with that Uri.
     */
    public boolean mFIlteredPreviewLoaded = false;

    /**
     * Bound to the looper of the thread that constructs the task.
     */
    public Handler mHandler = new Handler(Looper.myLooper());

    public FilterTask(){

        // Takes its context from GlobalApplication.instance, so that must already be set when a
        // task is constructed.
        context = GlobalApplication.instance;
    }

    public Uri getmCurrentImageUri() {
        return mCurrentImageUri;
    }

    /**
     * Returns null for 0 and for any position outside 1 to 50. Position 15 chains three filters,
     * with the contrast filter at 1.2f first, then directional Sobel, then grayscale.
     */
    public static GPUImageFilter getFilter(int position){
        GPUImageFilter filter = null;
        switch (position){
            case 1:
                filter = new GPUImageContrastFilter(2.0f);
                break;
            case 2:
                filter = new GPUImageGammaFilter(2.0f);
                break;
            case 3:
                filter = new GPUImageColorInvertFilter();
                break;
            case 4:
                filter = new GPUImagePixelationFilter();
                break;
            case 5:
                filter = new GPUImageHueFilter(90.0f);
                break;
            case 6:
                filter = new GPUImageBrightnessFilter(0.39f);
                break;
            case 7:
                filter = new GPUImageGrayscaleFilter();
                break;
            case 8:
                filter = new GPUImageSepiaToneFilter();
                break;
            case 9:
                filter = new GPUImageSharpenFilter();
                break;
            case 10:
                filter = new GPUImageSobelEdgeDetectionFilter();
                break;
            case 11:
                filter = new GPUImageThresholdEdgeDetectionFilter();
                break;
            case 12:
                filter = new GPUImage3x3ConvolutionFilter();
                break;
            case 13:
                filter = new GPUImageEmbossFilter();
                break;
            case 14:
                filter = new GPUImagePosterizeFilter();
                break;
            case 15:
                List<GPUImageFilter> filters = Arrays.asList(new GPUImageFilter[]{new GPUImageContrastFilter(1.2f), new GPUImageDirectionalSobelEdgeDetectionFilter(), new GPUImageGrayscaleFilter()});
                filter = new GPUImageFilterGroup(filters);
                break;
            case 16:
                filter = new GPUImageSaturationFilter(1.0f);
                break;
            case 17:
                filter = new GPUImageExposureFilter(0.0f);
                break;
            case 18:
                filter = new GPUImageHighlightShadowFilter(0.0f, 1.0f);
                break;
            case 19:
                filter = new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                break;
            case 20:
                filter = new GPUImageOpacityFilter(1.0f);
                break;
            case 21:
                filter = new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);
                break;
            case 22:
                filter = new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
                break;
            case 23:
                filter = new GPUImageVignetteFilter(new PointF(0.5f, 0.5f),
                        new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
                break;
            case 24:
                filter = new GPUImageLuminanceThresholdFilter(0.5f);
                break;
            case 25:
                filter = new GPUImageGaussianBlurFilter();
                break;
            case 26:
                filter = new GPUImageCrosshatchFilter();
                break;
            case 27:
                filter = new GPUImageBoxBlurFilter();
                break;
            case 28:
                filter = new GPUImageCGAColorspaceFilter();
                break;
            case 29:
                filter = new GPUImageDilationFilter();
                break;
            case 30:
                filter = new GPUImageKuwaharaFilter();
                break;
            case 31:
                filter = new GPUImageRGBDilationFilter();
                break;
            case 32:
                filter = new GPUImageSketchFilter();
                break;
            case 33:
                filter = new GPUImageToonFilter();
                break;
            case 34:
                filter = new GPUImageSmoothToonFilter();
                break;
            case 35:
                filter = new GPUImageBulgeDistortionFilter();
                break;
            case 36:
                filter = new GPUImageGlassSphereFilter();
                break;
            case 37:
                filter = new GPUImageHazeFilter();
                break;
            case 38:
                filter = new GPUImageLaplacianFilter();
                break;
            case 39:
                filter = new GPUImageNonMaximumSuppressionFilter();
                break;
            case 40:
                filter = new GPUImageSphereRefractionFilter();
                break;
            case 41:
                filter = new GPUImageSwirlFilter();
                break;
            case 42:
                filter = new GPUImageWeakPixelInclusionFilter();
                break;
            case 43:
                filter = new GPUImageFalseColorFilter();
                break;
            case 44:
                filter = new GPUImageColorBalanceFilter();
                break;
            case 45:
                filter = new GPUImageLevelsFilter();
                break;
            case 46:
                filter = new GPUImageHalftoneFilter();
                break;
            case 47:
                filter = new GPUImageBilateralBlurFilter();
                break;
            case 48:
                filter = new GPUImageTransformFilter();
                break;
            case 49:
                filter = new GPUImageSolarizeFilter();
                break;
            case 50:
                filter = new GPUImageVibranceFilter();
                break;
            // Position 0 also lands here, so "None" gets null. loadFilteredImages never asks for
            // 0, and getFilteredBitmap answers 0 with the plain load.
            default:
                break;
        }
        return filter;
    }

    /**
     * Rebuilds every preview for uri unless that uri's previews are already complete. It blocks on
     * a Glide load, so it runs on the thread from loadFilteredPreviews, and being synchronized it
     * also waits for any getFilteredBitmap render in progress.
     */
    private synchronized void loadFilteredImages(Uri uri){
        if (mFIlteredPreviewLoaded && mCurrentImageUri != null) {
            if (mCurrentImageUri.equals(uri)) return;                               // If already processed same uri
        }

        // Resetting first means isFIlteredPreviewLoaded reports false during the rebuild, and it
        // stays false if the load below fails.
        mFIlteredPreviewLoaded = false;
        mCurrentImageUri = null;

        if (mHashMap == null) mHashMap = new ConcurrentHashMap<>();
        else{
            for (Map.Entry<Integer, Bitmap> entry : mHashMap.entrySet()) {

                // A failure on one entry is swallowed so the loop goes on to recycle the rest.
                try {
                    Bitmap bitmap = mHashMap.get(entry.getKey());
                    bitmap.recycle();
                }catch (Exception | OutOfMemoryError e){
                    //Do Nothing
                }
            }
            mHashMap.clear();
        }

        // First load only: id and gpu flag are both the index, so getFilter(flag) and
        // getFilterName(id) refer to the same filter.
        if (mFilterList == null || mFilterList.size() == 0) {

            mFilterList = new ArrayList<>();

            for (int i = 0; i < FILTER_NAMES.length; i++) {

                Frame frame = new Frame();
                frame.setId(i);
                frame.setGpuFlag(i);
                frame.setType(Frame.TYPE_FILTER);
                frame.setName(getFilterName(i));
                mFilterList.add(frame);
            }
        }else {

            for (Frame frame: mFilterList){

                // Frames with no bitmap yet throw here and are skipped. Frame 0 holds the scaled
                // source itself, so it is recycled along with the filtered bitmaps.
                try{
                    frame.getBitmap().recycle();
                }catch (Exception e){}
            }
        }

        if (mGpuImage == null) {
            mGpuImage = new GPUImage(context.getApplicationContext());
            mGpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        }

        Bitmap bitmapOriginal = null;

        try {
            Bitmap deccodedBitmap;

            // Blocks this thread until Glide decodes the Uri within 512 by 512; any failure is
            // caught below and leaves bitmapOriginal null.
            Bitmap bitmap = Glide.with(this.context)
                    .asBitmap().load(uri).submit(512, 512).get();

            int widthNew = 256;
            int heightNew = 256;
            int widthOriginal = bitmap.getWidth();
            int heightOriginal = bitmap.getHeight();

            // Scale to a width of 256 keeping the aspect ratio
            heightNew = (widthNew * heightOriginal) / widthOriginal;
            // Example: a 512 by 384 load gives 256 * 384 / 512 = 192, so the preview source is 256
            // by 192. A portrait 384 by 512 gives 256 * 512 / 384 = 341, since integer division
            // drops the fraction.
            deccodedBitmap = Bitmap.createScaledBitmap(bitmap, widthNew, heightNew, true);

            bitmapOriginal = deccodedBitmap;
        } catch (Exception e) {

        }
        // The image did not load: the previews stay unloaded, so a later request tries again.
        if (bitmapOriginal == null) return;

        // Frames are done one at a time in list order: set the shared filter, then render with it.
        for (Frame frame :mFilterList){

            if (frame.getGpuFlag() == 0){

                // The "None" frame gets the scaled source bitmap itself, not a copy.
                frame.setBitmap(bitmapOriginal);
                continue;
            }

            mGpuImage.setFilter(getFilter(frame.getGpuFlag()));
            // Passing false keeps bitmapOriginal from being recycled, so it can feed the next
            // frame.
            Bitmap bmp = mGpuImage.getBitmapWithFilterApplied(bitmapOriginal, false);
            frame.setBitmap(bmp);
        }

        // Marked loaded and stamped with uri only after every frame has a bitmap. An exception
        // part-way through the loop leaves the state unloaded.
        mFIlteredPreviewLoaded = mFilterList.size() > 0;
        mCurrentImageUri = uri;
    }

    /**
     * Renders one result from the image loaded within 512 by 512, without the 256-pixel scaling
     * used for previews. Glide failures reach the caller as the declared InterruptedException or
     * ExecutionException.
     */
    public synchronized Bitmap getFilteredBitmap(Frame frame, Uri uri) throws InterruptedException, ExecutionException {

        // Flag 0 is "None", so the plain Glide load is returned without touching mGpuImage.
        if(frame.getGpuFlag() == 0){

            return  Glide.with(this.context)
                    .asBitmap().load(uri).submit(512, 512).get();
        }else{

            if (mGpuImage == null) {
                mGpuImage = new GPUImage(context.getApplicationContext());
                mGpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
            }

            // This changes the shared filter on mGpuImage, so, like a preview load, it holds the
            // task's lock until its render is done.
            mGpuImage.setFilter(getFilter(frame.getGpuFlag()));

            Bitmap bitmap = Glide.with(this.context)
                    .asBitmap().load(uri).submit(512, 512).get();

            // Passing false leaves the loaded source bitmap unrecycled.
            return mGpuImage.getBitmapWithFilterApplied(bitmap, false);
        }


    }

    /**
     * Positions outside 0 to 50 throw ArrayIndexOutOfBoundsException.
     */
    public static String getFilterName(int position){
        return FILTER_NAMES[position];
    }

    public List<Frame> getFilterList() {
        return mFilterList;
    }

    /**
     * True only when the completed previews belong to a Uri equal to uri. During a load it sees
     * the reset state and returns false.
     */
    public boolean isFIlteredPreviewLoaded(Uri uri){

        if (mFIlteredPreviewLoaded && mCurrentImageUri != null) {
            if (mCurrentImageUri.equals(uri)) return true;                               // If already processed same uri
        }

        return false;
    }

    /**
     * Starts a preview load on a new thread. After the first call, the caller first waits for the
     * previous load thread to finish, then decides whether another load is needed.
     */
    public void loadFilteredPreviews(final Uri uri){

        if (mCurrentThread == null){

            mCurrentThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    loadFilteredImages(uri);
                }
            });

            mCurrentThread.start();
            return;
        }

        try {
            // The join makes the caller wait, so preview loads never overlap and mCurrentImageUri
            // holds the previous load's outcome when it is checked below.
            mCurrentThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {

            // Runs even if the wait was interrupted. A new thread starts only when the finished
            // load did not already produce this Uri, so a repeat call with the same Uri costs only
            // the wait. A failed load left the Uri null, so it is tried again.
            if (mCurrentImageUri == null || !mCurrentImageUri.equals(uri)) {

                mCurrentThread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        loadFilteredImages(uri);
                    }
                });

                mCurrentThread.start();
            }
        }

    }

    /**
     * Declares no callbacks; results are read through getFilterList and isFIlteredPreviewLoaded
     * rather than pushed to listeners.
     */
    public interface Listener{

    }
}
