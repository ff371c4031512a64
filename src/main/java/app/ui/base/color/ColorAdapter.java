/*
 * Adapter that shows one swatch per int in colors. Through data binding, it binds each color
 * together with the hosting context, which acts as the ColorListener view model.
 */
package app.ui.base.color;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ColorBinding;

import androidx.databinding.DataBindingUtil;

import com.dreamhouseapps.love_frame.R;

public class ColorAdapter extends RecyclerView.Adapter {
    /**
     * Replacing this array does not refresh the list by itself; null shows an empty list.
     */
    public int colors[];
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ColorBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_color, parent, false);
        return new ColorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        holder.binding.setColor(colors[position]);
        // The context must implement ColorListener, or this cast throws on the first bind.
        holder.binding.setViewModel((ColorListener) context);
    }

    @Override
    public int getItemCount() {
        return colors == null ? 0 : colors.length;
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        public ColorBinding binding;

        public ColorViewHolder(ColorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public ColorAdapter(Context context) {
        this.context = context;
    }
}
