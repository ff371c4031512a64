/*
 * Shows or hides the progress bar and the content container from two Boolean LiveData on the view
 * model. setViewModel marks bit 0x4, and changes to the loading or loaded LiveData arrive through
 * onFieldChange as bits 0x1 or 0x2. executeBindings reads and clears the bits, re-registers an
 * observer for whichever LiveData it reads and sets the matching visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dreamhouseapps.love_frame.R;
import app.mywork.MyWorksViewModel;

public class MyWorksBindingImpl extends MyWorksBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views listed in this table land at slots 3 and 4 of the five-slot array built by
    // mapBindings. Slots 0 to 2 hold the root LinearLayout, the container and the progress bar, as
    // the casts below show.
    sViewsWithIds.put(R.id.listMyWorks, 3);
    sViewsWithIds.put(R.id.bg_image, 4);
  }
  // views
  public final android.widget.LinearLayout mboundView0;

  public MyWorksBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private MyWorksBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // The 2 is the number of observed fields: slot 0 is the loading LiveData and slot 1 the loaded
    // LiveData, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    this.progressBar.setTag(null);
    this.container.setTag(null);
    // init mboundView0
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-rebind bit. Both masks 0xd and 0xe include it, so a full pass reads both
        // LiveData and sets both visibilities.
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
  public void setViewModel(MyWorksViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a change from an observed slot to the handler that marks its dirty bit; any other
    // slot is ignored and returns false.
    switch (localFieldId) {
      case 0 : {
        LiveData<java.lang.Boolean> viewModelLoading = (LiveData<java.lang.Boolean>) object;
        return onChangeViewModelLoading(fieldId);
      }
      case 1 : {
        LiveData<java.lang.Boolean> viewModelLoaded = (LiveData<java.lang.Boolean>) object;
        return onChangeViewModelLoaded(fieldId);
      }
    }
    return false;
  }
  public final boolean onChangeViewModelLoading(int fieldId) {
    // Only fieldId 0 counts as a change; any other id leaves the flags untouched and returns
    // false, so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelLoaded(int fieldId) {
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
    java.lang.Boolean viewModelLoadingGetValueJavaLangBoolean = null;
    boolean viewModelLoadingGetValue = false;
    java.lang.Boolean viewModelLoadedGetValueJavaLangBoolean = null;
    LiveData<java.lang.Boolean> viewModelLoaded = null;
    int viewModelLoadingBooleanVISIBLEGONE = 0;
    LiveData<java.lang.Boolean> viewModelLoading = null;
    boolean viewModelLoadedGetValue = false;
    int viewModelLoadedBooleanGONEVISIBLE = 0;
    MyWorksViewModel viewModel = this.viewModel;

    // 0xf covers all four input bits; a pass with none of them set touches no view.
    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd means loading (0x1), viewModel (0x4) or full rebind (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getLoading();
            }
            // Registering again on each such pass moves observation to the current view model's
            // LiveData; with a null view model, null is registered for slot 0.
            updateLiveDataRegistration(0, viewModelLoading);

            if (viewModelLoading != null) {
                // read viewModel.loading.getValue()
                viewModelLoadingGetValueJavaLangBoolean = viewModelLoading.getValue();
            }
            // safeUnbox turns a null value into false. So loading true gives VISIBLE, while false
            // or a value not yet set gives GONE.
            viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValueJavaLangBoolean);
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelLoadingGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // viewModel.loading.getValue() ? View.VISIBLE : View.GONE
            viewModelLoadingBooleanVISIBLEGONE = ((viewModelLoadingGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        // 0xe means loaded (0x2), viewModel or full rebind. The steps match the loading branch,
        // but the visibility is reversed: true hides the container, and false or null shows it.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.loaded
                viewModelLoaded = viewModel.getLoaded();
            }
            updateLiveDataRegistration(1, viewModelLoaded);

            if (viewModelLoaded != null) {
                // read viewModel.loaded.getValue()
                viewModelLoadedGetValueJavaLangBoolean = viewModelLoaded.getValue();
            }
            viewModelLoadedGetValue = ViewDataBinding.safeUnbox(viewModelLoadedGetValueJavaLangBoolean);
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModelLoadedGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // viewModel.loaded.getValue() ? View.GONE : View.VISIBLE
            viewModelLoadedBooleanGONEVISIBLE = ((viewModelLoadedGetValue) ? (View.GONE) : (View.VISIBLE));
        }
    }
    // This uses the same mask as the read, so a loaded-only change leaves the progress bar as it
    // was.
    if ((dirtyFlags & 0xdL) != 0) {
        this.progressBar.setVisibility(viewModelLoadingBooleanVISIBLEGONE);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        this.container.setVisibility(viewModelLoadedBooleanGONEVISIBLE);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.loaded
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.loaded.getValue() is false
        flag 5 (0x20L): viewModel.loaded.getValue() is true
        flag 6 (0x40L): viewModel.loading.getValue() is false
        flag 7 (0x80L): viewModel.loading.getValue() is true
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
