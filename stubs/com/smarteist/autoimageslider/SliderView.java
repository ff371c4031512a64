package com.smarteist.autoimageslider;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the image slider library's slide (com.smarteist:autoimageslider, not on Maven
 * Central): one image, from a drawable resource or a URL (file:///android_asset/... too), and a
 * click listener.
 */
public abstract class SliderView {
    protected final Context context;
    private int imageRes;
    private String imageUrl;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private OnSliderClickListener onSliderClickListener;

    protected SliderView(Context context) {
        this.context = context;
    }

    public void setImageDrawable(int imageDrawable) {
        if (!TextUtils.isEmpty(imageUrl)) {
            throw new IllegalStateException("Can't set multiple images");
        }
        imageRes = imageDrawable;
    }

    public void setImageUrl(String imageUrl) {
        if (imageRes != 0) {
            throw new IllegalStateException("Can't set multiple images");
        }
        this.imageUrl = imageUrl;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        onSliderClickListener = listener;
    }

    /** The view that shows this slide. */
    public abstract View getView();

    /** Shows the slide's image in the view and reports its clicks. */
    protected void bindImage(ImageView view) {
        view.setScaleType(scaleType);
        if (imageUrl != null) {
            Glide.with(context).load(imageUrl).into(view);
        } else {
            view.setImageResource(imageRes);
        }
        view.setOnClickListener(v -> {
            if (onSliderClickListener != null) {
                onSliderClickListener.onSliderClick(this);
            }
        });
    }

    public interface OnSliderClickListener {
        void onSliderClick(SliderView sliderView);
    }
}
