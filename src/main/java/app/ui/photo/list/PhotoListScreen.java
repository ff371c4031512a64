package app.ui.photo.list;

/**
 * The saved images screen.
 */
public interface PhotoListScreen {
    interface Listener {
        /**
         * Called with the path of the saved image that was picked.
         */
        void onImageSelected(String path);
    }
}
