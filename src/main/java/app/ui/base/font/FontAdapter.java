/*
 * Lists Fonto entries through data binding on a NativeAdAdapter whose ads are switched off, so
 * adapter positions equal list indices. Each row gets its font and the hosting context as its
 * FontSelectListener view model.
 */
package app.ui.base.font;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FontItemBinding;

import androidx.databinding.DataBindingUtil;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.model.pojo.Fonto;

import java.util.List;

public class FontAdapter extends NoAdFontAdapter {
    public List<Fonto> fonts;
    /**
     * Hides the inherited context field; both hold the same object passed to the constructor.
     */
    public Context context;

    public FontAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontItemBinding binding = ((FontViewHolder)holder).binding;
        binding.setFont(fonts.get(position));
        // The context must implement FontSelectListener, or this cast throws.
        binding.setViewModel((FontSelectListener)this.context);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        FontItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_font, parent, false);
        return new FontViewHolder(binding);
    }

    @Override
    public int getItemType(int position) {
        // Every row uses the same view type.
        return 0;
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder {
        public FontItemBinding binding;

        public FontViewHolder(FontItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getDataCount() {
        // A null list shows no rows.
        return fonts == null ? 0 : fonts.size();
    }
}
