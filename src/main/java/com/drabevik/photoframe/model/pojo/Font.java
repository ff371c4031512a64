package com.drabevik.photoframe.model.pojo;

import c.l.a.a.f_2;

/**
 * Mutable pairing of a font name with its f_2 value; both start null until set.
 */
public class Font {

    public String mFontName;
    public f_2 mITypeface;

    public String getFontName() {
        return this.mFontName;
    }

    public f_2 getITypeface() {
        return this.mITypeface;
    }

    public void setFontName(String fontName) {
        this.mFontName = fontName;
    }

    public void setITypeface(f_2 iTypeface) {
        this.mITypeface = iTypeface;
    }
}
