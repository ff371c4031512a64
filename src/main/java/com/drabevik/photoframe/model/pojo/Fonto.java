package com.drabevik.photoframe.model.pojo;

import app.ui.base.font.TypefaceProvider;

/**
 * Pairing of a font name with its typeface, fixed at construction since there are no setters.
 */
public class Fonto {
    public TypefaceProvider mITypeface;
    public String   mFontName;

    public Fonto(String mFontName, TypefaceProvider mITypeface) {
        this.mFontName = mFontName;
        this.mITypeface = mITypeface;
    }

    public String getFontName() {
        return mFontName;
    }

    public TypefaceProvider getITypeface() {
        return mITypeface;
    }
}
