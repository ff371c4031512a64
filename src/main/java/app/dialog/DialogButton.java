package app.dialog;

import android.graphics.Color;

/**
 * Text, colour and click listener of one of the dialog's positive, negative or neutral buttons.
 * <p>
 * Each set bit of {@code defaults} replaces an argument with its default value:
 * bit 1 the text (""), bit 2 the colour (Color.BLACK), bit 4 the listener (null).
 *
 * @param text text to display in the button.
 * @param textColor color int applied to the button's text.
 * @param action {@link DialogAction.Callback} that will be
 * executed on button click.
 * @param defaults bit mask of the arguments that take their default value.
 */
@SuppressWarnings("WeakerAccess")
public final class DialogButton {

    public final String text;
    public final int textColor;
    public final DialogAction.Callback listener;

    /**
     * Example: defaults 6 keeps text but uses black and no listener; defaults 0 keeps all three
     * arguments.
     */
    public DialogButton(String text, int textColor, DialogAction.Callback action, int defaults) {
        this.text = (defaults & 1) != 0 ? "" : text;
        this.textColor = (defaults & 2) != 0 ? Color.BLACK : textColor;
        this.listener = (defaults & 4) != 0 ? null : action;
    }
}
