package app.photo.frame.viewmodel;

import androidx.databinding.BaseObservable;

import app.ui.editor.text.ShadowListener;

/**
 * Model of a single slider (the shadow): position, maximum and the listener of its changes.
 */
public class SeekBarViewModel extends BaseObservable {
    /**
     * Nothing in this class keeps progress within 0 and max.
     */
    public int progress;
    public int max;
    public ShadowListener listener;

    public SeekBarViewModel(int progress, int max, ShadowListener listener) {
        this.progress = progress;
        this.max = max;
        this.listener = listener;
    }
}
