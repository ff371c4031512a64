/*
 * Glide transcoder that renders a decoded SVG once into a Picture and wraps it as a
 * PictureDrawable.
 */
package app.svg.glide;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

  @Override public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
    final SVG svg = toTranscode.get();
    // Convert the SVG into a PictureDrawable object.
    final Picture picture = svg.renderToPicture(128, 128, null);
    // The size is fixed at 128 by 128 whatever the request's target size, and the drawable's
    // intrinsic size follows the picture.
    final PictureDrawable result = new PictureDrawable(picture);
    return new SimpleResource<>(result);
  }
}
