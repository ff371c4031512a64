/*
 * Shows one frame thumbnail row. bindFrame shows a lock overlay with premium text for locked
 * frames, sends taps to the click listener of each registered FrameAdapter, and loads a square
 * bitmap with Glide. Encrypted asset frames are read from an asset file stream wrapped in a
 * PageModel; every other frame loads from its image URL. A spinner is shown on each bind and
 * hidden by Glide's request listener, or directly when opening the asset stream fails.
 */
package app.ui.frame;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.svg.glide.GlideApp;
import app.svg.glide.PageModel;
import app.ui.base.frame.FrameAdapter;

import app.ui.base.BaseFrameHolder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.model.pojo.Frame;

import java.io.FileInputStream;

public class FrameItemView extends BaseFrameHolder<FilterItem.FilterItemListener> implements FilterItem{
    public ImageView preview;

    public TextView lockLabel;
    public FrameLayout lockedContainer;
    public ProgressBar progressBar;

    public FrameItemView(LayoutInflater inflater, ViewGroup parent, RecyclerView.LayoutManager layoutManager){
        // GridLayoutManager subclasses LinearLayoutManager, so grids also get the horizontal
        // layout; staggered grids get item_frame.
        rootView = inflater.inflate(layoutManager instanceof LinearLayoutManager ? R.layout.item_frame_horizontalmanager : R.layout.item_frame, parent, false);
        preview = findViewById(R.id.preview);
        lockLabel = findViewById(R.id.labelLock);
        lockedContainer = findViewById(R.id.lockedContainer);
        progressBar = findViewById(R.id.progressBar);
    }

    @Override
    public void bindFrame(final Frame frame, final int position) {
        // A frame with null settings counts as unlocked, so the overlay is hidden.
        lockedContainer.setVisibility(frame.getSettings() != null && frame.getSettings().isLocked() ? View.VISIBLE : View.GONE);

        progressBar.setVisibility(View.VISIBLE);

        // Non-editable category frames get the category unlock text and every other locked frame
        // the general one; unlocked frames leave the label as is, since its container is hidden.
        if (frame.getSettings() != null && frame.getSettings().isLocked()) {
            if (frame.isCategoryEntity() && !frame.isEditable())
                lockLabel.setText(getContext().getResources().getString(R.string.unlock_category_premium_text));
            else
                lockLabel.setText(getContext().getResources().getString(R.string.unlock_premium_text));
        }

        // Replaced on each bind so taps report this bind's frame and position; each listener is
        // cast to FrameAdapter and skipped when its own listener is null.
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (final Object item : getListeners()) {
                    FrameAdapter.OnFrameClickListener listener = ((FrameAdapter) item).listener;
                    if (listener != null) {
                        listener.onFrameClick(frame, position);
                    }
                }
            }
        });


        // Clears the image left by a previous bind of a recycled row before the new load
        // completes.
        preview.setImageBitmap(null);

        // The dimension comes back in pixels and is rounded up, e.g. 240.3 becomes 241, then used
        // as both override width and height.
        int size = (int) Math.ceil(getContext().getResources().getDimension(R.dimen._160sdp));

        // Only asset frames whose settings mark them encrypted take the stream path; null settings
        // fall through to the URL load.
        if(frame.isAssetFile() && frame.getSettings() != null && frame.getSettings().isEncrypted()){
            try {
                // The first nine characters of the identifier are dropped to form the asset path;
                // if openFd can't find it, the throw lands in the catch below.
                FileInputStream inputStream = getContext().getAssets().openFd(frame.getIdentifier().substring(9)).createInputStream();
                PageModel model = new PageModel(frame.getImageUrl(), inputStream);
                GlideApp.with(getContext()).asBitmap()
                        .load(model)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.drawable.ic_image_grey600_48dp)
                        .error(R.drawable.ic_image_broken_variant_grey600_48dp)
                        .override(size, size)
                        .listener(new RequestListener<Bitmap>() {
                            // Both callbacks return false so Glide still puts the bitmap or the
                            // error drawable into preview; they only hide the spinner.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(preview);
            } catch (Exception e) {
                // On any failure here the spinner is hidden and the error image shown.
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
                preview.setImageResource(R.drawable.ic_image_broken_variant_grey600_48dp);
            }
        }else {
            GlideApp.with(getContext()).asBitmap()
                    .load(frame.getImageUrl())
                    .priority(frame.isAssetFile() ? Priority.IMMEDIATE : Priority.LOW)
                    .placeholder(R.drawable.ic_image_grey600_48dp)
                    .error(R.drawable.ic_image_broken_variant_grey600_48dp)
                    .override(size, size)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(preview);
        }
    }
}
