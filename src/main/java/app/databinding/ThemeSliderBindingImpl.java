/*
 * Fills an image slider from the view model and routes taps on four cards to its slot-clearing
 * methods. setViewModel marks bit 0x4, and changes to the observed images and failure-code
 * LiveData arrive through onFieldChange as bits 0x1 and 0x2. executeBindings reads and clears the
 * bits, re-registers an observer for whichever LiveData it reads and rebuilds the slider. The four
 * click listeners are attached only on a full rebind and each calls back into onClick with its own
 * case number.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.callback.listener.ClickListener;
import com.dreamhouseapps.love_frame.R;
import com.smarteist.autoimageslider.DefaultSliderView;
import com.smarteist.autoimageslider.SliderLayout;
import com.smarteist.autoimageslider.SliderView;
import app.di.NoOpListenerA;
import app.di.NoOpListenerB;
import app.home.SliderViewModel;

public class ThemeSliderBindingImpl extends ThemeSliderBinding
    implements ClickListener.BindingHandler {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.menuContent, 7);
    // These three views fill slots 6 to 8 of the nine-slot array from mapBindings. The root, the
    // slider and the cards fill slots 0 to 5, as the casts below show.
    sViewsWithIds.put(R.id.adHolder, 8);
  }
  // views
  public final android.widget.RelativeLayout mboundView0;
  // listeners
  public final View.OnClickListener thirdSlotClick;
  public final View.OnClickListener secondSlotClick;
  public final View.OnClickListener fourthSlotClick;
  public final View.OnClickListener firstSlotClick;

  public ThemeSliderBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private ThemeSliderBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // The 2 is the number of observed LiveData slots: slot 0 holds the images and slot 1 the value
    // from getFailureCode.
    super(bindingComponent, root, 2
        , (com.velnonor.library.advert.view.PosterAdView) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (com.smarteist.autoimageslider.SliderLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
    this.cardView1.setTag(null);
    this.cardView2.setTag(null);
    this.cardView3.setTag(null);
    this.cardView4.setTag(null);
    this.sliderLayout.setTag(null);
    // init mboundView0
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The numbers given here are the cases onClick switches on: 4 calls clearThirdSlot, 2 calls
    // clearSecondSlot, 3 calls clearFourthSlot and 1 calls clearFirstSlot.
    thirdSlotClick = new ClickListener(this, 4);
    secondSlotClick = new ClickListener(this, 2);
    fourthSlotClick = new ClickListener(this, 3);
    firstSlotClick = new ClickListener(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x8 marks a full rebind. It is part of both masks 0xd and 0xe, and it is the only bit
        // that attaches the card listeners.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(SliderViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the images LiveData and slot 1 is the failure-code LiveData; any other slot is
    // ignored.
    switch (localFieldId) {
      case 0 : {
        LiveData<java.lang.String[]> viewModelImages = (LiveData<java.lang.String[]>) object;
        return onChangeViewModelImages(fieldId);
      }
      case 1 : {
        LiveData<java.lang.Integer> viewModelIndex = (LiveData<java.lang.Integer>) object;
        return onChangeViewModelIndex(fieldId);
      }
    }
    return false;
  }
  public final boolean onChangeViewModelImages(int fieldId) {
    // Only fieldId 0 marks the bit; any other id returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelIndex(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String[] viewModelImagesGetValue = null;
    int viewModelIndexGetValueInt = 0;
    LiveData<java.lang.String[]> viewModelImages = null;
    java.lang.Integer viewModelIndexGetValueJavaLangInteger = null;
    LiveData<java.lang.Integer> viewModelIndex = null;
    SliderViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd means images (0x1), viewModel (0x4) or full rebind (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.images
                    viewModelImages = viewModel.getImages();
                }
                // Registering on each such pass moves observation to the current view model's
                // LiveData; a null view model registers null.
                updateLiveDataRegistration(0, viewModelImages);

                if (viewModelImages != null) {
                    // read viewModel.images.getValue()
                    viewModelImagesGetValue = viewModelImages.getValue();
                }
        }
        // 0xe means the failure-code bit (0x2), viewModel or full rebind.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.index
                    viewModelIndex = viewModel.getFailureCode();
                }
                updateLiveDataRegistration(1, viewModelIndex);

                if (viewModelIndex != null) {
                    // read viewModel.index.getValue()
                    viewModelIndexGetValueJavaLangInteger = viewModelIndex.getValue();
                }

                // A null Integer leaves the int at 0.
                if (viewModelIndexGetValueJavaLangInteger != null) {
                    // read viewModel.index.getValue().intValue()
                    viewModelIndexGetValueInt = viewModelIndexGetValueJavaLangInteger.intValue();
                }
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {
        this.cardView1.setOnClickListener(firstSlotClick);
        // cardView2 gets case 3, which calls clearFourthSlot; cardView3 gets case 2, which calls
        // clearSecondSlot; cardView4 gets case 4, which calls clearThirdSlot.
        this.cardView2.setOnClickListener(fourthSlotClick);
        this.cardView3.setOnClickListener(secondSlotClick);
        this.cardView4.setOnClickListener(thirdSlotClick);
    }
    // This block runs before the image-list block. When both masks match in one pass, as after
    // setViewModel or invalidateAll, the list block clears the slider again, so only the
    // image-list slides remain.
    if ((dirtyFlags & 0xeL) != 0) {
        // replace the slides with the single image resource from viewModel.index
        SliderLayout layout = this.sliderLayout;
        layout.clearSliderViews();
        SliderView slide = new DefaultSliderView(layout.getContext());
        // The int from the LiveData is passed to setImageDrawable as it is; with no value it is 0.
        slide.setImageDrawable(viewModelIndexGetValueInt);
        slide.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
        slide.setOnSliderClickListener(NoOpListenerB.INSTANCE);
        layout.addSliderView(slide);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // replace the slides with one slide per image path of viewModel.images
        SliderLayout layout = this.sliderLayout;
        // A null array gives a count of 0, so the slider is cleared and left empty. For example,
        // three paths give three CENTER_CROP slides in array order.
        int imageCount = viewModelImagesGetValue != null ? viewModelImagesGetValue.length : 0;
        layout.clearSliderViews();
        for (int i = 0; i < imageCount; i++) {
            SliderView slide = new DefaultSliderView(layout.getContext());
            java.lang.String image = viewModelImagesGetValue != null ? viewModelImagesGetValue[i] : null;
            slide.setImageUrl(image);
            slide.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            slide.setOnSliderClickListener(NoOpListenerA.INSTANCE);
            layout.addSliderView(slide);
        }
    }
  }

  @Override
  public final void onClick(int _f, android.view.View callbackArg_0) {
    // Each case reads the view model at click time and does nothing when it is null; a number
    // outside 1 to 4 matches no case and has no effect.
    switch(_f) {
    case 1: {
        // localize variables for thread safety
        SliderViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.clearFirstSlot();
        }
        break;
    }
    case 2: {
        // localize variables for thread safety
        SliderViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.clearSecondSlot();
        }
        break;
    }
    case 3: {
        // localize variables for thread safety
        SliderViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.clearFourthSlot();
        }
        break;
    }
    case 4: {
        // localize variables for thread safety
        SliderViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.clearThirdSlot();
        }
        break;
    }
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.images
        flag 1 (0x2L): viewModel.index
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
