package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Stand-in for the sticker library com.xiaopo.flying.sticker (not served): a text box the size of
 * its background drawable; resizeText lays the text out in textRect at the largest size that fits.
 */
public class TextSticker extends Sticker {
    public final Context context;
    public final Rect realBounds = new Rect();
    public final Rect textRect = new Rect();
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Drawable drawable;
    public StaticLayout staticLayout;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public String text;
    public float maxTextSizePixels;
    public float minTextSizePixels;
    public float lineSpacingMultiplier = 1f;
    public float lineSpacingExtra = 0f;
    public int textColor;

    /**
     * There is no default background here: drawable starts null and realBounds and textRect start
     * empty, so resizeText lays nothing out until they are set, whereas the library's text sticker
     * starts with a transparent background and both boxes at its size.
     */
    public TextSticker(Context context) {
        this.context = context;
        maxTextSizePixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, context.getResources().getDisplayMetrics());
        minTextSizePixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(maxTextSizePixels);
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setTextColor(int color) {
        textColor = color;
        textPaint.setColor(color);
    }

    @Override
    public int getWidth() {
        return drawable != null ? drawable.getIntrinsicWidth() : realBounds.width();
    }

    @Override
    public int getHeight() {
        return drawable != null ? drawable.getIntrinsicHeight() : realBounds.height();
    }

    /** Lays the text out again after a change, shrinking it until it fits the height of textRect. */
    public void resizeText() {
        int width = textRect.width();
        if (text == null || width <= 0) {
            staticLayout = null;
            return;
        }
        float size = maxTextSizePixels;
        staticLayout = layout(size, width);
        while (staticLayout.getHeight() > textRect.height() && size > minTextSizePixels) {
            size = Math.max(minTextSizePixels, size - 2);
            staticLayout = layout(size, width);
        }
    }

    private StaticLayout layout(float size, int width) {
        textPaint.setTextSize(size);
        return new StaticLayout(text, textPaint, width, alignment, lineSpacingMultiplier, lineSpacingExtra, true);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (drawable != null) {
            drawable.setBounds(realBounds);
            drawable.draw(canvas);
        }
        if (staticLayout != null) {
            canvas.translate(textRect.left, textRect.top + (textRect.height() - staticLayout.getHeight()) / 2f);
            staticLayout.draw(canvas);
        }
        canvas.restore();
    }
}
