/*
 * View model for an image slider that fetches asset names through its AssetSource and also exposes
 * four per-slot events. loadImages posts the returned array to images on success, or the slider
 * type to failureCode on error, so an observer can tell which slider failed. The clear methods
 * each set one slot's event to an empty string. The nested factory builds instances with a fixed
 * repository and slider type.
 */
package app.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.cache.loader.AssetFileLister;
import app.callback.ResultCallback;
import app.callback.marker.AssetSource;
import livedata.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class SliderViewModel extends ViewModel {

    /**
     * Also the value posted to failureCode, in place of the error code.
     */
    public final int sliderType;
    public final AssetSource repository;
    public MutableLiveData<String[]> images;
    public MutableLiveData<Integer> failureCode;
    /**
     * Holds four events, indexed 0 to 3 by the clear methods; the list comes from Arrays.asList,
     * so its size cannot change.
     */
    public List<SingleLiveEvent<String>> imageSlots;

    public SliderViewModel(AssetSource repository, int sliderType) {
        super();
        this.sliderType = sliderType;
        this.images = new MutableLiveData();
        this.failureCode = new MutableLiveData();
        if (repository != null) {
            this.repository = repository;
            // one event per slider slot
            SingleLiveEvent[] elements = {
                new SingleLiveEvent(), new SingleLiveEvent(),
                new SingleLiveEvent(), new SingleLiveEvent()
            };
            List list;
            // With four literal elements this test always passes, so the empty-list branch is
            // never taken.
            if (elements.length > 0) {
                list = Arrays.asList(elements);
                Intrinsics.checkExpressionValueIsNotNull(list, "ArraysUtilJVM.asList(this)");
            } else {
                list = java.util.Collections.emptyList();
            }
            this.imageSlots = list;
            return;
        }
        Intrinsics.checkNotNullParameter(repository, "sliderImageRepository");
        throw null;
    }

    /**
     * Fires the third slot, index 2, with an empty string; index 3 is the highest valid one.
     */
    public final void clearThirdSlot() {
        this.imageSlots.get(2).setValue("");
    }

    public final LiveData<Integer> getFailureCode() {
        return this.failureCode;
    }

    public final LiveData<String[]> getImages() {
        return this.images;
    }

    public final List<SingleLiveEvent<String>> getImageSlots() {
        return this.imageSlots;
    }

    public final void clearFourthSlot() {
        this.imageSlots.get(3).setValue("");
    }

    /**
     * The repository must be an AssetFileLister or this cast throws; the result arrives through
     * the callback, and setValue requires that callback to run on the main thread.
     */
    public final void loadImages() {
        ((AssetFileLister) this.repository).listAssets(new ResultCallback<String[]>() {
            @Override
            public void onSuccess(String[] response) {
                if (response != null) {
                    images.setValue(response);
                } else {
                    Intrinsics.checkNotNullParameter(response, "response");
                    throw null;
                }
            }

            @Override
            public void onError(int code, String message) {
                if (message != null) {
                    // The error code and message text are dropped and only sliderType is posted,
                    // e.g. a view model built with sliderType 2 posts 2 whatever code arrives.
                    failureCode.setValue(sliderType);
                } else {
                    Intrinsics.checkNotNullParameter(message, "message");
                    throw null;
                }
            }
        });
    }

    public final void clearFirstSlot() {
        this.imageSlots.get(0).setValue("");
    }

    public final void clearSecondSlot() {
        this.imageSlots.get(1).setValue("");
    }

    public static final class SliderViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        public final AssetSource repository;
        public final int sliderType;

        public SliderViewModelFactory(AssetSource mSliderImageRepository, int sliderType) {
            super();
            if (mSliderImageRepository != null) {
                this.repository = mSliderImageRepository;
                this.sliderType = sliderType;
                return;
            }
            Intrinsics.checkNotNullParameter(mSliderImageRepository, "mSliderImageRepository");
            throw null;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (modelClass != null) {
                // modelClass is only null-checked; a SliderViewModel is returned for any class
                // asked for, and the unchecked cast fails only where the caller uses it as another
                // type.
                return (T) new SliderViewModel(this.repository, this.sliderType);
            } else {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                throw null;
            }
        }
    }
}
