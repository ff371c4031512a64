/*
 * Callback invoked with the typeface provider of a chosen font.
 */
package app.ui.base.font;

import app.ui.base.font.TypefaceProvider;

public interface FontSelectListener {
    void onFontSelected(TypefaceProvider font);
}
