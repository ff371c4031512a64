/*
 * Adapter that shows image files from a list of paths as thumbnails, with optional native ad slots
 * from the base class. Each row is a PhotoHolder built from the shared inflater and registered
 * with this adapter as its listener. Binding loads the file through Glide into a PhotoLoadCallback
 * and attaches a click handler that carries the path.
 */
package app.ui.base.photo;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base2.InflaterHolder;

import app.svg.glide.GlideApp;

import app.ui.base.BaseFrameHolder;
import com.editor.app.view.item.photo.PhotoClickHandler;
import com.editor.app.view.item.photo.PhotoHolder;
import com.editor.app.view.item.photo.PhotoItem;
import com.editor.app.view.item.photo.PhotoLoadCallback;

import com.dreamhouseapps.love_frame.R;

import java.io.File;
import java.util.List;

public class PhotoAdapter extends PhotoAdapterBase implements PhotoItem.PhotoItemListener {
    /**
     * File paths indexed by data position; null shows an empty list.
     */
    public List<String> paths;
    public InflaterHolder photoConfig;
    public OnPhotoClickListener listener;

    public interface OnPhotoClickListener {

    }

    public PhotoAdapter(Context context, boolean enabled, OnPhotoClickListener listener, InflaterHolder photoConfig) {
        super(context, enabled);
        this.listener = listener;
        this.photoConfig = photoConfig;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoItem holder2 = ((PhotoViewHolder)holder).item;
        String path = paths.get(position);
        // The cast holds because createItemViewHolder builds only PhotoHolder items.
        PhotoHolder photoHolder = (PhotoHolder) holder2;
        // The placeholder drawable shows until the bitmap arrives, and the load targets this
        // holder wrapped in a PhotoLoadCallback.
        GlideApp.with(photoHolder.getContext()).asBitmap().load(new File(path)).placeholder(R.drawable.ic_image_grey600_48dp)
                .into(new PhotoLoadCallback(photoHolder, 360, 360));
        // A new handler is set on every bind, so a recycled row reports the path it now shows
        // rather than an earlier one.
        photoHolder.findViewById(R.id.container).setOnClickListener(new PhotoClickHandler(photoHolder, path));
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final PhotoItem item;

        public PhotoViewHolder(PhotoItem item) {
            super(((BaseFrameHolder)item).rootView);
            this.item = item;
        }
    }

    @Override
    public int getItemType( int position) {
        // Every row uses the same view type.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PhotoHolder item = new PhotoHolder(photoConfig.inflater, parent);
        // Registered once per holder at creation, so rebinding adds no listeners.
        item.listeners.add(this);
        return new PhotoViewHolder(item);
    }

    @Override
    public int getDataCount() {
        return paths == null ? 0 : paths.size();
    }
}
