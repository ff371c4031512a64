/*
 * Glide request listener that puts the target ImageView on a software layer when a resource
 * arrives and clears the layer type when the load fails; both callbacks return false, so Glide
 * still places the result or error drawable itself.
 */
package app.svg.glide;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgLoadListener implements RequestListener {

  /**
   * Assumes an ImageViewTarget over an ImageView; other targets throw ClassCastException.
   */
  @Override
  public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

    //return false so that glide can handle setting the image on the imageview
    ((ImageView) ((ImageViewTarget) target).getView()).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    return false;
  }

  @Override public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
    ((ImageView) ((ImageViewTarget) target).getView()).setLayerType(View.LAYER_TYPE_NONE, null);
    return false;
  }
}
