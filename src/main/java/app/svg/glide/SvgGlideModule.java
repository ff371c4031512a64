package app.svg.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

/**
 * The app's Glide module: SVG streams are decoded by SvgDecoder and drawn by SvgDrawableTranscoder;
 * encrypted frames (PageModel) are read through PageModelLoader.
 */
public class SvgGlideModule extends AppGlideModule {
    @Override
    @SuppressWarnings("unchecked")
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // register adds the SVG to PictureDrawable transcoder; append puts the decoder and the
        // PageModel loader after any Glide already holds for those types.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder())
                .append(PageModel.class, InputStream.class, new PageModelLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide modules declared in the manifest are not loaded with this one.
        return false;
    }
}
