/*
 * Glide RequestManager whose builder-returning overrides hand back PhotoRequestBuilder and whose
 * option and listener setters return this subclass, so chained calls keep the custom types. as()
 * is the only override here that constructs a builder. The others call the base class and cast,
 * relying on the base building its builders through as(). setRequestOptions wraps any plain
 * RequestOptions in PageRequestOptions before storing it.
 */
package app.svg.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * RequestManager that hands out {@link PhotoRequestBuilder}s and applies {@link PageRequestOptions}.
 */
@SuppressWarnings("deprecation")
public class SvgRequestManager extends RequestManager {

    public SvgRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * The base returns this manager, so the cast back to the subclass holds.
     */
    @Override
    public synchronized SvgRequestManager applyDefaultRequestOptions(
        RequestOptions requestOptions) {
        return (SvgRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    public <ResourceType> PhotoRequestBuilder<ResourceType> as(
        Class<ResourceType> resourceClass) {
        // Passes this manager, so requests made by the builder run under its lifecycle and default
        // options.
        return new PhotoRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public PhotoRequestBuilder<Bitmap> asBitmap() {
        // asBitmap starts from as(Bitmap.class), so the base result is already a
        // PhotoRequestBuilder.
        return (PhotoRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public PhotoRequestBuilder<Drawable> asDrawable() {
        return (PhotoRequestBuilder<Drawable>)  super.asDrawable();
    }

    @Override
    public PhotoRequestBuilder asGif() {
        return (PhotoRequestBuilder) super.asGif();
    }

    @Override
    public PhotoRequestBuilder<File> asFile() {
        return (PhotoRequestBuilder<File>) super.asFile();
    }

    /**
     * Adds a listener that is attached to every request of this manager.
     */
    @Override
    public SvgRequestManager addDefaultRequestListener(
        RequestListener<Object> listener) {

        // The base returns this manager; the cast only restores the subclass type for chaining.
        return (SvgRequestManager) super.addDefaultRequestListener(listener);
    }

    @Override
    public PhotoRequestBuilder download(Object model) {
        // download loads the model onto the downloadOnly builder, so that builder also comes from
        // as().
        return (PhotoRequestBuilder) super.download(model);
    }

    @Override
    public PhotoRequestBuilder downloadOnly() {
        // Builder whose resource type is File, for fetching the source data into Glide's disk
        // cache.
        return (PhotoRequestBuilder<File>) super.downloadOnly();
    }

    /**
     * Each load overload starts from asDrawable(), so the builder decodes to a Drawable and the
     * cast holds.
     */
    @Override
    public PhotoRequestBuilder<Drawable> load(Bitmap model) {
        return (PhotoRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public PhotoRequestBuilder<Drawable> load(Drawable model) {
        return (PhotoRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public PhotoRequestBuilder<Drawable> load(Uri model) {
        return (PhotoRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public PhotoRequestBuilder<Drawable> load(File model) {
        return (PhotoRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public PhotoRequestBuilder<Drawable> load(Integer model) {
        return (PhotoRequestBuilder<Drawable>)  super.load(model);
    }

    @Override
    public PhotoRequestBuilder<Drawable> load(Object model) {
        // Glide picks a model loader by the runtime class of the model.
        return (PhotoRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public PhotoRequestBuilder<Drawable> load(String model) {
        return (PhotoRequestBuilder<Drawable>) super.load(model);
    }

    @Deprecated
    @Override
    public PhotoRequestBuilder<Drawable> load(URL model) {
        // URL is deprecated in the base class too; this override still returns the subclass
        // builder.
        return (PhotoRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public PhotoRequestBuilder<Drawable> load(byte[] model) {
        return (PhotoRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("unchecked")
    public synchronized SvgRequestManager setDefaultRequestOptions(RequestOptions requestOptions) {
        // The base stores these defaults through setRequestOptions, so they pass the wrapping step
        // below.
        return (SvgRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    // Wraps plain options so that requests always work with PageRequestOptions
    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        // Example: a plain RequestOptions with centerCrop becomes a fresh PageRequestOptions with
        // centerCrop copied on, while a PageRequestOptions passes straight through.
        if (!(requestOptions instanceof PageRequestOptions)) {
            requestOptions = new PageRequestOptions().apply(requestOptions);
        }
        super.setRequestOptions(requestOptions);
    }
}
