package com.drabevik.photoframe.model.pojo;

import c.l.a.a.f_2;

/**
 * Pairing of a font name with its f_2 value, fixed at construction since there are no setters.
 */
public class Fonto {
    public f_2 mITypeface;
    public String   mFontName;

    public Fonto(String mFontName, f_2 mITypeface) {
        this.mFontName = mFontName;
        this.mITypeface = mITypeface;
    }

    public String getFontName() {
        return mFontName;
    }

    public f_2 getITypeface() {
        return mITypeface;
    }
}
