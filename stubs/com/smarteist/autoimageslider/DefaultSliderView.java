package com.smarteist.autoimageslider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** Stand-in for the image slider library's plain slide: the image alone, filling the slider. */
public class DefaultSliderView extends SliderView {
    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView view = new ImageView(context);
        bindImage(view);
        return view;
    }
}
