package app.photo.frame.viewmodel;

import androidx.databinding.BaseObservable;

import app.ui.editor.text.OpacityListener;

/**
 * Model of the opacity slider; its binding writes the slider position into opacity and notifies
 * the listener.
 */
public class OpacityViewModel extends BaseObservable {
    /**
     * Plain fields: a change made in code reaches bound views only after notifyChange is called.
     */
    public int opacity;
    public int maxOpacity;
    public OpacityListener listener;

    public OpacityViewModel(int opacity, int maxOpacity, OpacityListener listener) {
        this.opacity = opacity;
        this.maxOpacity = maxOpacity;
        this.listener = listener;
    }
}
