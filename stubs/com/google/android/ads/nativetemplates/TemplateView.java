package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the native ad templates' TemplateView (a source module of the ads samples, not
 * served): a frame that takes a template size, a style and an ad, and shows a label on the style's
 * background.
 */
public class TemplateView extends FrameLayout {
    private int templateType;
    private UnifiedNativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public void setTemplateView(int templateType) {
        this.templateType = templateType;
    }

    /** Builds the template's content for the chosen size: one padded label, "Ad", so that it shows. */
    public void inflateTemplate() {
        removeAllViews();
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT,
                templateType == 0 ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT));
    }

    public void setStyles(NativeTemplateStyle styles) {
        if (styles.getMainBackgroundColor() != null) setBackground(styles.getMainBackgroundColor());
    }

    /**
     * The ad is only stored; the real template fills its views from it.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
