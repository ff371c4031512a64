/*
 * Widens an EditText by a tenth of whatever width the normal measure pass produces and centers its
 * text.
 */
package com.drabevik.photoframe.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();

        // Widen the measured width by 10% and center the text.
        setMeasuredDimension(width+(int)(width*0.1f), getMeasuredHeight());
        // Runs on every measure pass, so the gravity is reset to centered each time the view is
        // measured. The cast truncates the extra width: a width of 200 becomes 220, but a width of
        // 15 gains only 1 (1.5 truncated), giving 16.
        setGravity(Gravity.CENTER);



    }

}
