/*
 * RecyclerView adapter that shows a list of image paths, one data-bound row per path. Each row is
 * inflated from item_my_work into an ImageItemBinding held by MyWorkViewHolder, and binding a row
 * sets the path and the shared ItemCallback on that binding, so taps go to whatever the layout
 * binds to the listener. The list starts empty.
 */
package app.mywork;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageItemBinding;

import com.dreamhouseapps.love_frame.R;


import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MyWorkAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an immutable empty list, so getItemCount is 0 until this field is replaced; a
     * replacement needs a RecyclerView notify call before rows redraw.
     */
    public List<String> items;
    public final Context context;
    public final ItemCallback callback;

    public MyWorkAdapter(Context context, ItemCallback callback) {
        super();
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (callback != null) {
            this.context = context;
            this.callback = callback;
            this.items = java.util.Collections.emptyList();
            return;
        }
        Intrinsics.checkNotNullParameter(callback, "callback");
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (viewGroup != null) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself;
            // the view type argument is ignored, so every row uses this layout.
            ImageItemBinding binding = (ImageItemBinding) DataBindingUtil.inflate(
                LayoutInflater.from(this.context), R.layout.item_my_work, viewGroup, false
            );
            Intrinsics.checkExpressionValueIsNotNull(binding, "itemView");
            return new MyWorkViewHolder(binding);
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Passed to each row binding as its listener; told the path of the tapped image.
     */
    public interface ItemCallback {
        void onImageClick(String path);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // The cast holds because onCreateViewHolder returns only MyWorkViewHolder instances in
            // this adapter.
            MyWorkViewHolder vh = (MyWorkViewHolder) holder;
            String data = this.items.get(position);
            ItemCallback callback = this.callback;
            // A null entry in items throws here rather than binding an empty row.
            if (data == null) {
                Intrinsics.checkNotNullParameter(data, "data");
                throw null;
            } else if (callback != null) {
                vh.binding.setImagePath(data);
                // The same callback object is given to every row; the row is told its path but not
                // its position.
                vh.binding.setListener(callback);
                return;
            } else {
                Intrinsics.checkNotNullParameter(callback, "callback");
                throw null;
            }
        }
        Intrinsics.checkNotNullParameter(holder, "holder");
        throw null;
    }

    public static final class MyWorkViewHolder extends RecyclerView.ViewHolder {

        public final ImageItemBinding binding;

        public MyWorkViewHolder(ImageItemBinding itemView) {
            super(itemView.getRoot());
            if (itemView != null) {
                this.binding = itemView;
            } else {
                Intrinsics.checkNotNullParameter(itemView, "itemView1");
                throw null;
            }
        }
    }
}
