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

import f.a.a.a.a.b_2;
import f.a.a.a.a.e.a0;
import f.a.a.a.a.e.a_2;
import f.a.a.a.a.e.b0;
import f.a.a.a.a.e.b1;
import f.a.a.a.a.e.c0;
import f.a.a.a.a.e.c1;
import f.a.a.a.a.e.c_2;
import f.a.a.a.a.e.d0;
import f.a.a.a.a.e.d1;
import f.a.a.a.a.e.e0;
import f.a.a.a.a.e.e1;
import f.a.a.a.a.e.e_2;
import f.a.a.a.a.e.f0;
import f.a.a.a.a.e.f_2;
import f.a.a.a.a.e.g0;
import f.a.a.a.a.e.g_2;
import f.a.a.a.a.e.h0;
import f.a.a.a.a.e.h_2;
import f.a.a.a.a.e.i0;
import f.a.a.a.a.e.i_2;
import f.a.a.a.a.e.j0;
import f.a.a.a.a.e.j_2;
import f.a.a.a.a.e.k0;
import f.a.a.a.a.e.k_2;
import f.a.a.a.a.e.l;
import f.a.a.a.a.e.l0;
import f.a.a.a.a.e.m;
import f.a.a.a.a.e.m0;
import f.a.a.a.a.e.n;
import f.a.a.a.a.e.n0;
import f.a.a.a.a.e.o;
import f.a.a.a.a.e.o0;
import f.a.a.a.a.e.p;
import f.a.a.a.a.e.p0;
import f.a.a.a.a.e.q;
import f.a.a.a.a.e.q0;
import f.a.a.a.a.e.r;
import f.a.a.a.a.e.r0;
import f.a.a.a.a.e.s0;
import f.a.a.a.a.e.t;
import f.a.a.a.a.e.u;
import f.a.a.a.a.e.u0;
import f.a.a.a.a.e.v;
import f.a.a.a.a.e.v0;
import f.a.a.a.a.e.w;
import f.a.a.a.a.e.w0;
import f.a.a.a.a.e.x;
import f.a.a.a.a.e.x0;
import f.a.a.a.a.e.y;
import f.a.a.a.a.e.y0;
import f.a.a.a.a.e.z;
import f.a.a.a.a.e.z0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

/**
 * Builds the filter thumbnail strip for one image on a worker thread and keeps the previews of the
 * last image, so that asking again for the same uri does no new work.
 */
public class FilterTask extends ObservableTask<FilterTask.Listener> {

    /**
     * Each index is used as both the frame id and the gpu flag, and getFilter switches on that
     * same index, so names and cases must stay in the same order. Index 0 means no filter.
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

    public b_2 mGpuImage;
    public Context context;

    public Thread mCurrentThread;
    public Uri mCurrentImageUri;
    public List<Frame> mFilterList;
    public Map<Integer, Bitmap> mHashMap;

    public boolean mFIlteredPreviewLoaded = false;

    /**
     * Bound to the looper of the thread that constructs the task, so the task must be created on a
     * thread that has a looper.
     */
    public Handler mHandler = new Handler(Looper.myLooper());

    public FilterTask(){

        context = GlobalApplication.instance;
    }

    public Uri getmCurrentImageUri() {
        return mCurrentImageUri;
    }

    /**
     * Returns null for 0 and for any position outside 1 to 50. Position 15 chains three filters,
     * with the k_2 filter at 1.2f first, then n, then x.
     */
    public static r getFilter(int position){
        r filter = null;
        switch (position){
            case 1:
                filter = new k_2(2.0f);
                break;
            case 2:
                filter = new u(2.0f);
                break;
            case 3:
                filter = new j_2();
                break;
            case 4:
                filter = new j0();
                break;
            case 5:
                filter = new b0(90.0f);
                break;
            case 6:
                filter = new f_2(0.39f);
                break;
            case 7:
                filter = new x();
                break;
            case 8:
                filter = new o0();
                break;
            case 9:
                filter = new p0();
                break;
            case 10:
                filter = new s0();
                break;
            case 11:
                filter = new x0();
                break;
            case 12:
                filter = new a_2();
                break;
            case 13:
                filter = new o();
                break;
            case 14:
                filter = new k0();
                break;
            case 15:
                List<r> filters = Arrays.asList(new r[]{new k_2(1.2f), new n(), new x()});
                filter = new t(filters);
                break;
            case 16:
                filter = new n0(1.0f);
                break;
            case 17:
                filter = new p(0.0f);
                break;
            case 18:
                filter = new a0(0.0f, 1.0f);
                break;
            case 19:
                filter = new g0(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                break;
            case 20:
                filter = new i0(1.0f);
                break;
            case 21:
                filter = new m0(1.0f, 1.0f, 1.0f);
                break;
            case 22:
                filter = new e1(5000.0f, 0.0f);
                break;
            case 23:
                filter = new c1(new PointF(0.5f, 0.5f),
                        new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
                break;
            case 24:
                filter = new f0(0.5f);
                break;
            case 25:
                filter = new v();
                break;
            case 26:
                filter = new l();
                break;
            case 27:
                filter = new e_2();
                break;
            case 28:
                filter = new h_2();
                break;
            case 29:
                filter = new m();
                break;
            case 30:
                filter = new c0();
                break;
            case 31:
                filter = new l0();
                break;
            case 32:
                filter = new q0();
                break;
            case 33:
                filter = new y0();
                break;
            case 34:
                filter = new r0();
                break;
            case 35:
                filter = new g_2();
                break;
            case 36:
                filter = new w();
                break;
            case 37:
                filter = new z();
                break;
            case 38:
                filter = new d0();
                break;
            case 39:
                filter = new h0();
                break;
            case 40:
                filter = new v0();
                break;
            case 41:
                filter = new w0();
                break;
            case 42:
                filter = new d1();
                break;
            case 43:
                filter = new q();
                break;
            case 44:
                filter = new i_2();
                break;
            case 45:
                filter = new e0();
                break;
            case 46:
                filter = new y();
                break;
            case 47:
                filter = new c_2();
                break;
            case 48:
                filter = new z0();
                break;
            case 49:
                filter = new u0();
                break;
            case 50:
                filter = new b1();
                break;
            default:
                break;
        }
        return filter;
    }

    /**
     * Synchronized so that two loads never recycle and refill the shared map and frame list at the
     * same time.
     */
    private synchronized void loadFilteredImages(Uri uri){
        if (mFIlteredPreviewLoaded && mCurrentImageUri != null) {
            if (mCurrentImageUri.equals(uri)) return;                               // If already processed same uri
        }

        // Cleared before the old bitmaps are recycled, so isFIlteredPreviewLoaded stays false
        // while the previews are being rebuilt.
        mFIlteredPreviewLoaded = false;

        if (mHashMap == null) mHashMap = new ConcurrentHashMap<>();
        else{
            // Any bitmap that fails to recycle is skipped, so one bad entry does not stop the map
            // from being cleared.
            for (Map.Entry<Integer, Bitmap> entry : mHashMap.entrySet()) {

                try {
                    Bitmap bitmap = mHashMap.get(entry.getKey());
                    bitmap.recycle();
                }catch (Exception | OutOfMemoryError e){
                    //Do Nothing
                }
            }
            mHashMap.clear();
        }

        // The frame list is built only once, with one frame per entry in FILTER_NAMES. Later loads
        // keep the same Frame objects and only replace their bitmaps.
        if (mFilterList == null || mFilterList.size() == 0) {

            mFilterList = new ArrayList<>();

            for (int i = 0; i < FILTER_NAMES.length; i++) {

                Frame frame = new Frame();
                frame.setId(i);
                frame.setGpuFlag(i);
                frame.setType(4);
                frame.setName(getFilterName(i));
                mFilterList.add(frame);
            }
        }else {

            for (Frame frame: mFilterList){

                try{
                    // A frame with no bitmap yet throws here, and the catch ignores it.
                    frame.getBitmap().recycle();
                }catch (Exception e){}
            }
        }

        // Created once and reused for every filter, since each call below sets a new filter on it
        // before rendering.
        if (mGpuImage == null) {
            mGpuImage = new b_2(context.getApplicationContext());
            mGpuImage.a(b_2.b_3.CENTER_INSIDE);
        }

        Bitmap bitmapOriginal = null;

        try {
            Bitmap deccodedBitmap;

            // Glide's get() blocks until the image arrives, so this must not run on the main
            // thread.
            Bitmap bitmap = Glide.with(this.context)
                    .asBitmap().load(uri).submit(512, 512).get();

            int widthNew = 256;
            int heightNew = 256;
            int widthOriginal = bitmap.getWidth();
            int heightOriginal = bitmap.getHeight();

            // Scale to a width of 256 keeping the aspect ratio
            heightNew = (widthNew * heightOriginal) / widthOriginal;
            deccodedBitmap = c.e.b.c.d.q.e_2.a(bitmap, widthNew, heightNew, true);

            bitmapOriginal = deccodedBitmap;
        } catch (Exception e) {

        }

        for (Frame frame :mFilterList){

            // The "None" entry shares the unfiltered preview itself instead of a copy.
            if (frame.getGpuFlag() == 0){

                frame.setBitmap(bitmapOriginal);
                continue;
            }

            mGpuImage.a(getFilter(frame.getGpuFlag()));
            Bitmap bmp = mGpuImage.a(bitmapOriginal, false);
            frame.setBitmap(bmp);
        }

        // The uri is recorded only after every frame has its bitmap, so a matching uri means the
        // previews are complete.
        mFIlteredPreviewLoaded = mFilterList.size() > 0;
        mCurrentImageUri = uri;
    }

    /**
     * Blocks on the Glide load and renders at up to 512 px rather than the 256 px preview size. It
     * must be called off the main thread.
     */
    public Bitmap getFilteredBitmap(Frame frame, Uri uri) throws InterruptedException, ExecutionException {

        // Flag 0 returns the loaded image with no filter applied.
        if(frame.getGpuFlag() == 0){

            return  Glide.with(this.context)
                    .asBitmap().load(uri).submit(512, 512).get();
        }else{

            if (mGpuImage == null) {
                mGpuImage = new b_2(context.getApplicationContext());
                mGpuImage.a(b_2.b_3.CENTER_INSIDE);
            }

            // This changes the shared filter on mGpuImage, so running it during a preview load can
            // mix up which filter is applied.
            mGpuImage.a(getFilter(frame.getGpuFlag()));

            Bitmap bitmap = Glide.with(this.context)
                    .asBitmap().load(uri).submit(512, 512).get();

            return mGpuImage.a(bitmap, false);
        }


    }

    public static String getFilterName(int position){
        // Throws ArrayIndexOutOfBoundsException for a position outside 0 to 50.
        return FILTER_NAMES[position];
    }

    public List<Frame> getFilterList() {
        return mFilterList;
    }

    /**
     * This is true only for the uri whose previews finished loading most recently.
     */
    public boolean isFIlteredPreviewLoaded(Uri uri){

        if (mFIlteredPreviewLoaded && mCurrentImageUri != null) {
            if (mCurrentImageUri.equals(uri)) return true;                               // If already processed same uri
        }

        return false;
    }

    /**
     * Only one load thread is kept. A later call waits for it and then starts a new load only if
     * the uri differs, so this call blocks the caller until the previous load ends.
     */
    public void loadFilteredPreviews(final Uri bmp){

        if (mCurrentThread == null){

            mCurrentThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    loadFilteredImages(bmp);
                }
            });

            mCurrentThread.start();
            return;
        }

        try {
            mCurrentThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {

            // The check runs in finally, so it still runs when join is interrupted, even if that
            // thread is still working.
            if (mCurrentImageUri == null || !mCurrentImageUri.equals(bmp)) {

                mCurrentThread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        loadFilteredImages(bmp);
                    }
                });

                mCurrentThread.start();
            }
        }

    }

    public interface Listener{

    }
}
