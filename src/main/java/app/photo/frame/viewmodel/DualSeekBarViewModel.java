package app.photo.frame.viewmodel;

import androidx.databinding.BaseObservable;

import app.ui.editor.text.SpacingListener;

/**
 * Model of the two spacing sliders and the listener of their changes.
 */
public class DualSeekBarViewModel extends BaseObservable {
    /**
     * The fields are plain; a bound view sees a later change only after notifyChange or
     * notifyPropertyChanged.
     */
    public int firstLetterSpacing;
    public int secondLetterSpacing;
    public SpacingListener listener;

    public DualSeekBarViewModel(int firstLetterSpacing, int secondLetterSpacing, SpacingListener listener) {
        this.firstLetterSpacing = firstLetterSpacing;
        this.secondLetterSpacing = secondLetterSpacing;
        this.listener = listener;
    }
}
