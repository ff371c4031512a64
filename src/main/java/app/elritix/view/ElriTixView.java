/*
 * Drives a photo-frame editor: it shows a frame overlay above a StickerView, finds the frame's
 * zones in the decoded bitmap, and places one tappable photo slot per zone. bindFrame picks how to
 * get the frame: a PageModel for an encrypted asset or cache file, a plain asset stream, or a
 * Glide download. Each path gets the source size, fits it to the measured view size, sizes both
 * views to the fitted size and ends in showBitmap. showBitmap rebuilds the shared
 * FrameStore.cropRects and ZoneStore.zones, and addZoneViews then creates the slot views whose ids
 * setImages and setPreviewImage look up. Button taps, frame picks and frame-shown events go to
 * every registered EditorListener, and the view must be measured before a frame is bound because
 * viewWidth and viewHeight feed every size calculation.
 */
package app.elritix.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.SpacingDecoration;
import app.ui.base.frame.FrameAdapter;
import app.ui.base.frame.FrameAdapterBase;
import app.ui.base2.ContextHolder;
import app.ui.base2.InflaterHolder;
import app.svg.glide.PageModel;
import app.di.FrameStore;
import app.di.FramePreferences;
import app.di.PairTypeToken;
import app.elritix.base.BaseEditorView;
import app.elritix.touch.ZoneTouchCallback;
import app.elritix.touch.ZoneTouchListener;
import app.svg.glide.GlideApp;
import app.util.ImageSizeProbe;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.application.GlobalApplication;
import com.drabevik.photoframe.controller.activity.FrameEditingActivity;
import com.drabevik.photoframe.model.pojo.Frame;
import com.drabevik.photoframe.model.pojo.Image;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import shared.frame.zones.ZoneStore;

import org.java.jniwrapper.NativeLib;
import org.java.jniwrapper.pojo.Zone;

public class ElriTixView extends BaseEditorView<EditorCallbacks.EditorListener> implements EditorCallbacks, FrameAdapter.OnFrameClickListener {
    /**
     * Id of the slot that single-photo and preview loads write into; -1 means none selected, and
     * findViewById finds no view for it.
     */
    public int selectedIndex = -1;
    /**
     * Slot records keyed by number: addZoneViews stores keys 1..n, while setImages may add entries
     * under slot view ids such as 10, 20 or 30.
     */
    public HashMap<Integer, Image> images = new HashMap<Integer, Image>();
    /**
     * Frame now bound; bindFrame compares identifiers against it to skip rebinding.
     */
    public Frame frame = null;

    public ImageView foreground;

    public RecyclerView frameList;
    /**
     * Measured size of the sticker view, recorded once after the first layout; both stay 0 until
     * then and bound every frame fit.
     */
    public int viewWidth, viewHeight;
    /**
     * Set once showBitmap has displayed a frame and built its zone views.
     */
    public boolean ready;

    public FrameAdapterBase adapter;

    /**
     * Wires the controls to the listeners and schedules a one-shot measurement; the context must
     * be a FrameEditingActivity, because the layout callback casts it.
     */
    public ElriTixView(LayoutInflater inflater, ViewGroup parent, ContextHolder contextHolder, InflaterHolder inflaterHolder) {
        rootView = inflater.inflate(R.layout.activity_frame_editing_front_1, parent, false);

        stickerView = (StickerView) findViewById(R.id.sticker_view);
        stickerView.setMinClickDelayTime(250);
        stickerView.setLocked(false);
        stickerView.setConstrained(false);
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(Sticker sticker) {
            }

            public void onStickerClicked(Sticker sticker) {
            }

            public void onStickerDeleted(Sticker sticker) {

            }

            // Only double taps are forwarded; the other sticker events are ignored.
            public void onStickerDoubleTapped(Sticker sticker) {
                for (Object listener : getListeners())
                    ((EditorListener) listener).onItemDoubleTap(sticker);
            }

            public void onStickerDragFinished(Sticker sticker) {
            }
        });
        Drawable closeDrawable = ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_close_white_18dp);
        BitmapStickerIcon closeIcon = new BitmapStickerIcon(closeDrawable, 0);
        closeIcon.iconEvent = new DeleteIconEvent();
        Drawable scaleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_scale_white_18dp);
        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(scaleDrawable, 3);
        scaleIcon.iconEvent = new ZoomIconEvent();
        Drawable flipDrawable = ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_flip_white_18dp);
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(flipDrawable, 1);
        flipIcon.iconEvent = new FlipHorizontallyEvent();
        stickerView.setIcons(Arrays.asList(closeIcon, scaleIcon, flipIcon));
        // The catch lets construction go on to set up the frame list and the measurement listener
        // even if wiring a button throws.
        try {

            findViewById(R.id.btnPickImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (Object listener : getListeners())
                        ((EditorListener) listener).onPickImageClicked();
                }
            });

            findViewById(R.id.btnPickSticker).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (Object listener : getListeners())
                        ((EditorListener) listener).onAddStickerClicked();
                }
            });
            findViewById(R.id.btnAddText).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (Object listener : getListeners())
                        ((EditorListener) listener).onAddTextClicked();
                }
            });
            findViewById(R.id.btnSaveImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sticker view renders its bitmap before the listeners are told to save.
                    stickerView.createBitmap();
                    for (Object listener : getListeners())
                        ((EditorListener) listener).onSaveImageClicked();
                }
            });

            findViewById(R.id.btnFrame).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    for (Object listener : getListeners())
                        ((EditorListener) listener).onFrameListClicked();
                }
            });

            findViewById(R.id.btnFilter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // images.get(selectedIndex) throws when no slot is selected or filled; each
                    // listener then gets its own toast instead of a filter request.
                    for (Object listener : getListeners())
                        try {
                            ((EditorListener) listener).loadImage(images.get(selectedIndex).getUri(), true);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.image_not_selected), Toast.LENGTH_LONG).show();
                        }
                }
            });
        } catch (Exception e) {

        }
        foreground = (ImageView) findViewById(R.id.foreground);
        frameList = (RecyclerView) findViewById(R.id.listFrame);
        // Frame taps in the list come back to onFrameClick.
        adapter = new FrameAdapter(contextHolder.context, false, this, inflaterHolder);

        frameList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        frameList.setHasFixedSize(true);
        frameList.addItemDecoration(new SpacingDecoration(13, 0));
        frameList.setAdapter(adapter);
        stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the measurement and the activity callback run once, on the
                // first layout pass only.
                stickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewHeight = stickerView.getMeasuredHeight();
                viewWidth = stickerView.getMeasuredWidth();
                ((FrameEditingActivity) getContext()).onEditorMeasured();

            }
        });
    }

    @Override
    public void bindFrame(Frame frame) {
        // Rebinding the same identifier, case ignored, returns early and keeps the current zones
        // and slot photos.
        if (this.frame != null && this.frame.getIdentifier().equalsIgnoreCase(frame.getIdentifier()))
            return;
        this.frame = frame;

        Log.wtf("xyz", "bind frame");

        // Cleared before loading so no size from the previous frame survives if this load fails.
        FrameStore.frameSize = null;
        FrameStore.scale = 1f;
        String key = frame.getImageUrl();
        PageModel pageModel = null;

        // Asset frames keep their image URL as key; thumbnail frames use a key from the app
        // component, which also names the cache file read below.
        if (frame.isAssetFile()) {
            key = frame.getImageUrl();
        } else if (frame.isThumb())
            key = GlobalApplication.instance.getComponent().getFrameKey(frame);

        if (frame.isAssetFile() && frame.getSettings() != null && frame.getSettings().isEncrypted()) {
            // decrypt asset
            try {
                // The asset path is the identifier with its first nine characters dropped.
                AssetFileDescriptor assetFileDescriptor = getContext().getAssets().openFd(frame.getIdentifier().substring(9));
                FileInputStream inputStream = assetFileDescriptor.createInputStream();
                pageModel = new PageModel(key, inputStream);
            } catch (IOException e) {
                e.printStackTrace();
                // A PageModel with no stream is still built, so this frame goes to loadFrameImage
                // and the plain-asset path below is not tried.
                pageModel = new PageModel(key, null);
            }
        } else if (frame.isEncrypted()) {
            // decrypt local file
            File file = new File(getContext().getCacheDir(), key);
            // If the cache file is missing, the stream stays null and the PageModel is created
            // with it anyway.
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            pageModel = new PageModel(key, fileInputStream);
        }
        // Any PageModel means the stored-size path in loadFrameImage; only unencrypted frames fall
        // through.
        if (pageModel != null) {
            loadFrameImage(pageModel, key);
            return;
        }
        if (frame.isAssetFile()) {
            try {
                AssetFileDescriptor assetFileDescriptor = getContext().getAssets().openFd(frame.getIdentifier().substring(9));
                InputStream inputStream = assetFileDescriptor.createInputStream();
                // The stream only supplies the size; loadFrameStream closes it and has Glide
                // decode the frame from key.
                loadFrameStream(inputStream, key);
            } catch (IOException e) {
                //do nothing
            }
        } else {
            // Other frames are first fetched as a File so their real pixel size can be read before
            // the bitmap is decoded.
            GlideApp.with(getContext()).asFile().load(key).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    e.printStackTrace();
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    Pair<Integer, Integer> sizeOld = ImageSizeProbe.imageSize(getContext(), resource);
                    // The probed source size is kept in FrameStore.frameSize, as the other load
                    // paths do with theirs.
                    FrameStore.frameSize = sizeOld;
                    Pair<Integer, Integer> size = ImageSizeProbe.fitSize(new Pair<>(viewWidth, viewHeight), sizeOld);
                    double scale = ImageSizeProbe.decodeScale(size, sizeOld);
                    int width = (int) Math.floor(size.first * scale);
                    int height = (int) Math.floor(size.second * scale);
                    // FrameBitmapTarget requests the decode at width by height but lays out the
                    // views at the fitted size.
                    GlideApp.with(getContext()).asBitmap().load(resource).into(new FrameBitmapTarget(ElriTixView.this, width, height, size));
                    return false;
                }

            }).submit();
        }
    }

    @Override
    public void setImages(List<Uri> uris) {
        // A null list counts as empty, so nothing is loaded.
        int count = uris == null ? 0 : uris.size();
        stickerView.clearSelection();
        int width = stickerView.getLayoutParams().width;
        for (int i = 0; i < count; i++) {
            final Uri uri = uris.get(i);
            Zone zone = null;
            // Photos are matched to zones by position; with more photos than zones, the extras all
            // target selectedIndex, so four photos over three zones go to ids 10, 20, 30 and then
            // selectedIndex.
            if (ZoneStore.zones != null && ZoneStore.zones.size() > i)
                zone = ZoneStore.zones.get(i);
            // The slot is fixed now, not when the load finishes: one photo goes into the selected
            // window, several fill the windows in zone order (an image id is its zone number * 10).
            final int index = count > 1 && zone != null ? (i + 1) * 10 : selectedIndex;
            // The frame list is refreshed once per photo.
            if (adapter instanceof FrameAdapter) {
                ((FrameAdapter) adapter).notifyDataSetChanged();
            }
            // Each photo is requested at 680 by 680 pixels.
            Glide.with(getContext())
                    .asBitmap()
                    .load(uri)
                    .into(new CustomTarget<Bitmap>(680, 680) {
                        @Override
                        public void onResourceReady(Bitmap myBitmap, Transition<? super Bitmap> transition) {
                            try {
                                // With no matching slot view, for example when selectedIndex is
                                // -1, the lookup yields null and the exception is only logged.
                                ImageView temp = stickerView.findViewById(index);
                                temp.setImageBitmap(myBitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // When no Image is stored under this key, the catch creates and
                                // stores one holding the uri.
                                images.get(index).setUri(uri);
                            } catch (Exception e) {

                                Image temp = new Image(index);
                                temp.setUri(uri);
                                images.put(index, temp);
                                e.printStackTrace();
                            }
                            // Listeners hear once per photo, in whatever order the loads finish.
                            for (Object listener : getListeners())
                                ((EditorListener) listener).loadImage(uri, false);

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {


                        }
                    });

        }


    }

    public void setFrames(List<Frame> frames) {
        // Casts to FrameAdapter, which the constructor creates; the list fades in only when there
        // is something to show.
        FrameAdapter frameAdapter = (FrameAdapter) adapter;
        frameAdapter.frames = frames;
        frameAdapter.notifyDataSetChanged();
        if (frames != null && frames.size() != 0)
            animateVisibility(frameList, true, null);
    }

    @Override
    public void onFrameClick(final Frame frame, final int position) {
        // Type 2 frames hide the list before listeners hear of the choice; other types keep it
        // shown, and listeners hear after the fade-in, or at once if it is already visible.
        if (frame.getType() == 2) {
            FrameCallback callback = new FrameCallback() {
                @Override
                public void execute() {

                    for (Object listener : getListeners())
                        ((EditorListener) listener).onFrameSelected(frame, position);
                }
            };
            animateVisibility(frameList, false, callback);
        } else {
            FrameCallback callback = new FrameCallback() {
                @Override
                public void execute() {
                    for (Object listener : getListeners()) {
                        ((EditorCallbacks.EditorListener) listener).onFrameSelected(frame, position);
                    }
                }
            };
            animateVisibility(frameList, true, callback);
        }
    }

    public final void loadFrameImage(PageModel pageModel, final String key) {
        Pair<Integer, Integer> size;
        try {
            FramePreferences preferences = GlobalApplication.instance.getComponent();
            // The source size was saved earlier as JSON under the frame key; missing or unreadable
            // data falls back to (-1, -1).
            String json = preferences.prefs.getString(key);
            size = (Pair<Integer, Integer>) GlobalApplication.instance.getGson().fromJson(json, new PairTypeToken(preferences).getType());
            if (size == null) {
                size = new Pair<>(-1, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            size = new Pair<>(-1, -1);
        }
        FrameStore.frameSize = size;
        final Pair<Integer, Integer> newSize = ImageSizeProbe.fitSize(new Pair<>(viewWidth, viewHeight), size);
        float scale = ImageSizeProbe.decodeScale(newSize, size);
        // The decode size is the fitted size times the decode scale, floored: a fitted 540 by 720
        // with scale 2 asks Glide for 1080 by 1440.
        int newWidth = (int) Math.floor(newSize.first * scale);
        int newHeight = (int) Math.floor(newSize.second * scale);
        GlideApp.with(getContext())
                .asBitmap().load(pageModel).into(new CustomTarget<Bitmap>(newWidth, newHeight) {
            @Override
            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                int width = newSize.first;
                int height = newSize.second;
                // Views get the fitted display size, not the decode size, and this must come
                // before showBitmap, which takes the zone ratio from the sticker view's layout
                // width.
                foreground.getLayoutParams().height = height;
                foreground.getLayoutParams().width = width;
                stickerView.getLayoutParams().height = height;
                stickerView.getLayoutParams().width = width;
                showBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    public interface FrameCallback {
        void execute();
    }

    /**
     * Fades the view in or out and runs the callback when the fade ends; if the view is already
     * visible and visible is asked, the callback runs at once.
     */
    public void animateVisibility(final View view, boolean visible, @Nullable final FrameCallback callback) {
        // Stops any running fade so the new one starts from the view's current state.
        view.animate().cancel();
        if (view.getVisibility() == View.VISIBLE && visible) {
            if (callback != null)
                callback.execute();
            return;
        }

        ViewPropertyAnimator animator;
        AnimatorListenerAdapter listener;
        if (visible) {
            view.setVisibility(View.VISIBLE);
            // Starting from alpha 0 makes a gone view fade in instead of popping in.
            view.setAlpha(0);
            animator = view.animate().alpha(1f);
            listener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setAlpha(1f);
                    if (callback != null)
                        callback.execute();
                }
            };
        } else {
            // Hiding has no early return: a view that is already gone still runs the fade and
            // calls back when it ends.
            animator = view.animate().alpha(0f);
            listener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Alpha is restored while the view goes gone, so it is opaque the next time it
                    // is shown.
                    view.setAlpha(1f);
                    view.setVisibility(View.GONE);
                    if (callback != null)
                        callback.execute();
                }
            };
        }
        animator.setListener(listener);
    }

    public final void hideFrames(FrameCallback callback) {
        animateVisibility(frameList, false, callback);
    }

    /**
     * Uses the stream only to read the source size, then decodes the frame again from key.
     */
    public final void loadFrameStream(InputStream inputStream, final String key) {
        Pair<Integer, Integer> sizeOld = ImageSizeProbe.imageSize(inputStream);
        try {
            inputStream.close();
        } catch (IOException | NullPointerException e) {

        }
        // Same fit-and-decode steps as loadFrameImage, but with the size probed from the stream.
        FrameStore.frameSize = sizeOld;
        Pair<Integer, Integer> size = ImageSizeProbe.fitSize(new Pair<>(viewWidth, viewHeight), sizeOld);
        float scale = ImageSizeProbe.decodeScale(size, sizeOld);
        int width = (int) Math.floor(size.first * scale);
        int height = (int) Math.floor(size.second * scale);
        GlideApp.with(getContext()).asBitmap().load(key)
                .into(new CustomTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = size.first;
                        int height = size.second;
                        foreground.getLayoutParams().height = height;
                        foreground.getLayoutParams().width = width;
                        stickerView.getLayoutParams().height = height;
                        stickerView.getLayoutParams().width = width;
                        showBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

    }

    @Override
    public void setPreviewImage(Bitmap bitmap) {
        try {
            // Writes the preview into the selected slot; if no view matches, the failure is
            // silently ignored.
            ImageView temp = stickerView.findViewById(selectedIndex);
            Glide.with(getContext()).load(bitmap).into(temp);
        } catch (Exception e) {

        }
    }

    /**
     * Final step shared by every frame load path.
     */
    public final void showBitmap(Bitmap bitmap) {

        // Posting to the main looper runs the view and zone work in a later main-thread message,
        // whatever thread calls this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                foreground.setImageBitmap(bitmap);

                if (NativeLib.instance == null) {
                    // The native helper is created lazily and reused through its static instance.
                    NativeLib.instance = new NativeLib();
                }
                // Zones are computed on the bitmap as shown, so their indexes are in bitmap
                // pixels, not view pixels.
                ZoneStore.zones = NativeLib.instance.transparentZonesFromJNI(bitmap);

                stickerView.removeAllStickers();
                // Old slot views are removed before cropRects is cleared, because the previous
                // rect count bounds the loop; containers have ids 1..n and their images 10..10n,
                // and x running to the size inclusive covers both.
                if (FrameStore.cropRects != null && FrameStore.cropRects.size() != 0)
                    for (int x = 0; x <= FrameStore.cropRects.size(); x++) {
                        try {
                            stickerView.removeView(stickerView.findViewById(x));
                            stickerView.removeView(stickerView.findViewById(x * 10));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                if (FrameStore.cropRects != null)
                    FrameStore.cropRects.clear();
                else
                    FrameStore.cropRects = new ArrayList<>();

                // Bitmap pixels per view pixel; it relies on the caller having set the sticker
                // view's layout width.
                double ratio = bitmap.getWidth() / (double) stickerView.getLayoutParams().width;

                if (ZoneStore.zones != null) {
                    for (Zone zone : ZoneStore.zones) {
                        // Zone corners are row-major pixel indexes: column is index % width and
                        // row is index / width, each divided by ratio; with a 1000 px wide bitmap
                        // shown 500 px wide, ratio 2, index 250300 gives x 149 and y 124 after the
                        // 1 px outward step.
                        int x = (int) Math.floor((zone.getUpperLeftIndex() % bitmap.getWidth()) / ratio) - 1;
                        int y = (int) Math.floor((zone.getUpperLeftIndex() / bitmap.getWidth()) / ratio) - 1;
                        // The bottom-right corner is rounded up and pushed out 1 px, so each rect
                        // grows by about a pixel per side; right and bottom hold coordinates, not
                        // sizes.
                        int width = (int) Math.ceil((zone.getBottomRightIndex() % bitmap.getWidth()) / ratio) + 1;
                        int height = (int) Math.ceil((zone.getBottomRightIndex() / bitmap.getWidth()) / ratio) + 1;

                        Rect newRect = new Rect();
                        newRect.left = x;
                        newRect.top = y;
                        newRect.right = width;
                        newRect.bottom = height;
                        FrameStore.cropRects.add(newRect);
                    }
                    addZoneViews();
                }

                stickerView.invalidate();
                // ready is set, and listeners are told, only after the zone views exist.
                ready = true;
                for (Object listener : getListeners())
                    ((EditorListener) listener).onFrameShown();
            }
        })
        ;
    }

    /**
     * Creates one slot per crop rect in list order: containers get ids 1, 2, 3 and each
     * container's first child image ten times that, 10, 20, 30, the ids setImages looks up.
     */
    public final void addZoneViews() {
        int count = 0;
        for (Rect cropRect : FrameStore.cropRects) {
            @SuppressLint("InflateParams") final FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.touch_image_view, null);
            frameLayout.setId(++count);
            final ImageView image = (ImageView) frameLayout.getChildAt(0);
            image.setId(count * 10);
            image.setImageResource(R.drawable.ic_image_plus_black_24dp);
            // The zone touch callback overrides nothing.
            image.setOnTouchListener(new ZoneTouchListener(getContext(), new ZoneTouchCallback() {
            }, image));
            // Each slot resets its images entry, replacing any earlier Image with the same number.
            Image temp = new Image(count);
            images.put(count, temp);
            stickerView.addView(frameLayout);
            // Layout params are read only after addView, because a view inflated with a null
            // parent has none until it is added.
            frameLayout.getLayoutParams().height = cropRect.height();
            frameLayout.getLayoutParams().width = cropRect.width();
            ((FrameLayout.LayoutParams) frameLayout.getLayoutParams()).setMargins(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
            frameLayout.invalidate();
            stickerView.invalidate();
        }
        // Brought to front last so the frame overlay draws over every slot just added.
        foreground.bringToFront();
    }
}
