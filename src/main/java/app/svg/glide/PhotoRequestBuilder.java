/*
 * Glide request builder whose overrides cast the parent's result back to this type. Chained calls
 * such as load(uri).override(w, h).addListener(l) therefore keep returning PhotoRequestBuilder.
 */
package app.svg.glide;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;

/**
 * The request builder SvgRequestManager hands out; the calls chained on it keep its type.
 */
public class PhotoRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Same arguments as Glide's RequestBuilder; transcodeClass is the type the request delivers,
     * e.g. Drawable.
     */
    public PhotoRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public PhotoRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (PhotoRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public PhotoRequestBuilder<TranscodeType> load(Uri uri) {
        return (PhotoRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public PhotoRequestBuilder<TranscodeType> override(int width, int height) {
        // Sets the size in pixels the image is loaded at, instead of the target view's size.
        return (PhotoRequestBuilder<TranscodeType>) super.override(width, height);
    }
}
