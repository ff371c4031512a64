/*
 * Holds the click callback type that dialog buttons run.
 */
package app.dialog;

@SuppressWarnings("WeakerAccess")
public interface DialogAction {

    interface Callback {
        void onClick();
    }

}
