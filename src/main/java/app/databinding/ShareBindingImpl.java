/*
 * Drives the share screen from a ShareViewModel and an array of image URLs. Setters mark dirty
 * bits and request a rebind. executeBindings then sets visibilities from isPremium and
 * isWatermarked, attaches the click listeners on the first pass, observes the image-path LiveData
 * in slot 0 and loads that path into imageView with Glide. onClick reads viewModel and imageUrls
 * at click time, so the URL array needs no binding pass of its own. Image-path changes return
 * through onFieldChange as bit 0x1 and reload the image.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.dreamhouseapps.love_frame.R;
import com.velnonor.library.advert.view.PosterAdView;

import app.sharing.ShareViewModel;
import app.callback.listener.ClickListener;

/**
 * Binds the share screen: six buttons, an image, an overlay and a shadow, with each button
 * click routed to the share view model by a fixed callback id.
 */
public class ShareBindingImpl extends ShareBinding
    implements ClickListener.BindingHandler {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container and the adFrameLayout view have no binding tags, so they are found by id
        // into slots 10 and 11.
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(com.dreamhouseapps.love_frame.R.id.adFrameLayout, 11);
    }

    public final LinearLayout mRoot;

    /**
     * Each callback carries the id that onClick switches on; executeBindings decides which button
     * gets which id.
     */
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback1;

    /**
     * Starts with all bits set so the binding counts as pending until the first pass clears it.
     */
    public long mDirtyFlags = -1L;

    public ShareBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots cover indexes 0 to 11: the root at 0, the tagged views at 1 to 9 and the
        // two id-mapped views at 10 and 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, reserves one observer slot, which holds the image-path LiveData.
        super(bindingComponent, root, 1, (PosterAdView) bindings[11], (ImageButton) bindings[8],
                (ImageButton) bindings[6], (ImageButton) bindings[2], (ImageButton) bindings[3],
                (ImageButton) bindings[5], (ImageButton) bindings[4], (LinearLayout) bindings[10],
                (ImageView) bindings[1], (View) bindings[7], (View) bindings[9]);

        // Views found by tag have their tags cleared once mapped; the container and the ad view,
        // found by id, keep theirs.
        deleteButton.setTag(null);
        downloadButton.setTag(null);
        facebookButton.setTag(null);
        instagramButton.setTag(null);
        shareButton.setTag(null);
        whatsappButton.setTag(null);

        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);

        imageView.setTag(null);
        overlay.setTag(null);
        shadow.setTag(null);

        setRootTag(root);

        // listeners
        mCallback6 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback5 = new ClickListener(this, 5);
        mCallback1 = new ClickListener(this, 1);

        // Sets only 0x8, so the first pass runs every block that tests for a full rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Dirty bits: 0x1 is the image-path LiveData, 0x2 the image URLs, 0x4 the view model
        // and 0x8 a full rebind; 0x10 to 0x80 record the branch taken for each visibility.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once so the whole pass uses a single view model.
        ShareViewModel viewModel = this.viewModel;

        String imageUrl;
        // 0 equals View.VISIBLE. These defaults are applied only under 0xC, and in that case the
        // branch below always overwrites them first.
        int showPremium = 0;
        int showOverlay = 0;

        // A change of imageUrls alone (0x2) is not in 0xD, so it skips this block and the image
        // load below.
        if ((0xDL & dirtyFlags) != 0L) {

            // The premium and watermark flags depend only on the view model, so a path value
            // change (0x1) leaves the four visibilities alone.
            if ((0xCL & dirtyFlags) != 0L) {

                boolean premium;
                boolean watermarked;

                if (viewModel != null) {
                    premium = viewModel.isPremium();
                    watermarked = viewModel.isWatermarked();
                } else {
                    // With no view model, both flags are false, which hides deleteButton,
                    // downloadButton, the overlay and the shadow.
                    premium = false;
                    watermarked = false;
                }

                if ((0xCL & dirtyFlags) != 0) {
                    if (premium) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                if ((0xCL & dirtyFlags) != 0) {
                    if (watermarked) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                if (premium) {
                    showPremium = View.VISIBLE;
                } else {
                    showPremium = View.GONE;
                }

                if (watermarked) {
                    showOverlay = View.VISIBLE;
                } else {
                    showOverlay = View.GONE;
                }
            }

            // A null view model yields null here, and registering null clears slot 0.
            LiveData<String> imagePathLive =
                    viewModel != null
                        ? viewModel.getImagePath() : null;

            // Registers the LiveData in observer slot 0 and replaces any earlier one, so value
            // changes come back through onFieldChange as bit 0x1.
            updateLiveDataRegistration(0, imagePathLive);

            if (imagePathLive != null) {
                // The value can be null before the LiveData has one; that null is still passed to
                // Glide below.
                imageUrl = imagePathLive.getValue();
            } else {
                imageUrl = null;
            }
        } else {
            // Without any bit in 0xD the load below is skipped too, so this null is never used.
            imageUrl = null;
        }

        // The premium flag drives both deleteButton and the shadow, and the watermark flag drives
        // both downloadButton and the overlay.
        if ((0xCL & dirtyFlags) != 0) {
            this.deleteButton.setVisibility(showPremium);
            this.downloadButton.setVisibility(showOverlay);
            this.overlay.setVisibility(showOverlay);
            this.shadow.setVisibility(showPremium);
        }

        // Listeners are attached only on the full-rebind pass; for example, deleteButton gets id 6
        // (requestDelete) and downloadButton gets id 5 (requestSave).
        if ((0x8L & dirtyFlags) != 0) {
            this.deleteButton.setOnClickListener(this.mCallback6);
            this.downloadButton.setOnClickListener(this.mCallback5);
            this.facebookButton.setOnClickListener(this.mCallback1);
            this.instagramButton.setOnClickListener(this.mCallback2);
            this.shareButton.setOnClickListener(this.mCallback4);
            this.whatsappButton.setOnClickListener(this.mCallback3);

        }

        if ((dirtyFlags & 0xDL) != 0) {
            // Glide ties the request to imageView's context and its lifecycle, and into() replaces
            // any earlier request on the same view.
            Glide.with(imageView.getContext())
                    .load(imageUrl)
                    .into(imageView);
        }
    }

    /**
     * Ids 1 to 4 share the URL at index id minus 1; ids 5 and 6 call requestSave and requestDelete.
     * Any click is ignored while the view model, or for ids 1 to 4 the URL array, is null.
     */
    @Override
    public final void onClick(int id, View view) {
        String url;
        switch (id) {
            case 1: {
                String[] imageUrls = this.imageUrls;
                ShareViewModel viewModel = this.viewModel;

                if (!(viewModel != null) || !(imageUrls != null))
                    break;

                // getFromArray returns null when the index is past the end, so an empty array
                // still calls requestShare, with null.
                url = ViewDataBinding.getFromArray(imageUrls, 0);
                viewModel.requestShare(url);

                break;
            }
            case 2: {
                String[] imageUrls = this.imageUrls;
                ShareViewModel viewModel = this.viewModel;

                if (!(viewModel != null) || !(imageUrls != null))
                    break;

                // The same lookup at index 1; a one-element array yields null here.
                url = ViewDataBinding.getFromArray(imageUrls, 1);
                viewModel.requestShare(url);

                break;
            }
            case 3: {
                String[] imageUrls = this.imageUrls;
                ShareViewModel viewModel = this.viewModel;

                if (!(viewModel != null) || !(imageUrls != null))
                    break;

                url = ViewDataBinding.getFromArray(imageUrls, 2);
                viewModel.requestShare(url);

                break;
            }
            case 4: {
                String[] imageUrls = this.imageUrls;
                ShareViewModel viewModel = this.viewModel;

                if (!(viewModel != null) || !(imageUrls != null))
                    break;

                // Index 3 is the last one read, so an array needs four entries for every share id
                // to get a URL.
                url = ViewDataBinding.getFromArray(imageUrls, 3);
                viewModel.requestShare(url);

                break;
            }
            case 5: {
                ShareViewModel viewModel = this.viewModel;

                if (!(viewModel != null))
                    break;

                viewModel.requestSave();

                break;
            }
            case 6: {
                ShareViewModel viewModel = this.viewModel;

                if (!(viewModel != null))
                    break;

                viewModel.requestDelete();

                break;
            }
        }
    }

    @Override
    public void setViewModel(ShareViewModel viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in both 0xD and 0xC, so a new view model reloads the image and recomputes
            // all four visibilities.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setImageUrls(String[] newText) {
        this.imageUrls = newText;
        synchronized (this) {
            // No mask in executeBindings includes 0x2. Storing the array is enough, because
            // onClick reads it on each click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside 0xD and 0xC, so the first pass loads the image, sets visibilities
            // and attaches listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 holds only the image-path LiveData.
                LiveData<?> observable = (LiveData<?>) object;
                return markDirtyFlag(fieldId);
            }
        }
        return false;
    }

    public final boolean markDirtyFlag(final int fieldId) {
        // Field id 0 is a path value change. Bit 0x1 reloads the image but leaves visibilities,
        // since 0xC excludes it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Other ids trigger no rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is set by id; the typed setters are the only way in.
        return false;
    }
}
