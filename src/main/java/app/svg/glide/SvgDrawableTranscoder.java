package app.svg.glide;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class SvgDrawableTranscoder implements ResourceTranscoder<c.c.a.g_2, PictureDrawable> {

  /**
   * The picture is always rendered at 128 by 128, whatever size the target asks for.
   */
  @Override public Resource<PictureDrawable> transcode(Resource<c.c.a.g_2> toTranscode, Options options) {
    final c.c.a.g_2 svg = toTranscode.get();
    // Convert the SVG into a PictureDrawable object.
    final Picture picture = svg.a(128, 128, null);
    final PictureDrawable result = new PictureDrawable(picture);
    return new SimpleResource<>(result);
  }
}
