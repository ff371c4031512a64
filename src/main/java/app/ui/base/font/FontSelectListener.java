package app.ui.base.font;

import c.l.a.a.f_2;

/**
 * Callback for picking a font from the font list.
 */
public interface FontSelectListener {
    void onFontSelected(f_2 font);
}
