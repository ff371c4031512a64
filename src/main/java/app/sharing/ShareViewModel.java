/*
 * View model for the share screen, built from a fixed image string and two flags. requestShare
 * wraps that image with a platform name in a ShareImage event, while requestDelete and requestSave
 * both copy the current imagePath value into their own events, so loadImagePath must run first for
 * those events to carry a path. The premium and watermarked flags are only stored and read back
 * through getters. The nested factory creates instances with the same three values.
 */
package app.sharing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import livedata.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Share-screen state: one-shot events for share, delete and save requests, plus the current
 * image path.
 */
public final class ShareViewModel extends ViewModel {
    public SingleLiveEvent<ShareImage> shareEvents;
    public SingleLiveEvent<String> deleteRequest;
    public SingleLiveEvent<String> saveRequest;
    public MutableLiveData<String> imagePath;

    /**
     * Fixed for the life of the view model; every ShareImage and the published image path come
     * from it.
     */
    public final String image;
    public final boolean premium;
    public final boolean watermarked;

    public ShareViewModel(String image, boolean premium, boolean watermarked) {
        super();
        if (image != null) {
            this.image = image;
            this.premium = premium;
            this.watermarked = watermarked;

            this.imagePath = new MutableLiveData();
            this.shareEvents = new SingleLiveEvent();
            this.deleteRequest = new SingleLiveEvent();
            this.saveRequest = new SingleLiveEvent();
            return;
        }
        Intrinsics.checkNotNullParameter(image, "image");
        throw null;
    }

    public final void requestShare(String platform) {
        if (platform != null) {
            // A new ShareImage is made on each call; two calls with the same platform produce
            // equal objects.
            this.shareEvents.setValue(new ShareImage(this.image, platform));
        } else {
            Intrinsics.checkNotNullParameter(platform, "platform");
            throw null;
        }
    }

    public final void requestDelete() {
        // Copies the current imagePath value, which may still be null before loadImagePath has
        // run.
        this.deleteRequest.setValue(getImagePath().getValue());
    }

    public final SingleLiveEvent<String> getDeleteRequest() {
        return this.deleteRequest;
    }

    public final boolean isWatermarked() {
        return this.watermarked;
    }

    public final boolean isPremium() {
        return this.premium;
    }

    public final LiveData<String> getImagePath() {
        return this.imagePath;
    }

    public final SingleLiveEvent<String> getSaveRequest() {
        return this.saveRequest;
    }

    public final SingleLiveEvent<ShareImage> getShareEvents() {
        return this.shareEvents;
    }

    public final void loadImagePath() {
        // Publishes the image string as the image path, and requestDelete and requestSave read
        // it back.
        this.imagePath.setValue(this.image);
    }

    /**
     * Same source value as requestDelete, but goes to a separate event stream.
     */
    public final void requestSave() {
        this.saveRequest.setValue(getImagePath().getValue());
    }

    public static final class ShareViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final String image;
        public final boolean premium;
        public final boolean watermarked;

        public ShareViewModelFactory(String image, boolean premium, boolean watermarked) {
            super();
            if (image != null) {
                this.image = image;
                this.premium = premium;
                this.watermarked = watermarked;
                return;
            }
            Intrinsics.checkNotNullParameter(image, "image");
            throw null;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (modelClass != null) {
                // modelClass is only checked for null, so any requested class gets a
                // ShareViewModel.
                return (T) new ShareViewModel(this.image, this.premium, this.watermarked);
            }
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            throw null;
        }
    }
}
