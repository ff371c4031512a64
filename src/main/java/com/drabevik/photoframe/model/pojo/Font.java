package com.drabevik.photoframe.model.pojo;

import app.ui.base.font.TypefaceProvider;

/**
 * Mutable pairing of a font name with its typeface; both start null until set.
 */
public class Font {

    public String mFontName;
    public TypefaceProvider mITypeface;

    public String getFontName() {
        return this.mFontName;
    }

    public TypefaceProvider getITypeface() {
        return this.mITypeface;
    }

    public void setFontName(String fontName) {
        this.mFontName = fontName;
    }

    public void setITypeface(TypefaceProvider iTypeface) {
        this.mITypeface = iTypeface;
    }
}
