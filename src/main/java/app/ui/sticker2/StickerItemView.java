/*
 * Sticker list row holder that inflates item_sticker through data binding and uses the binding's
 * root as its view. It sets no content itself; callers reach the layout through the public binding
 * field.
 */
package app.ui.sticker2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.StickerItemBinding;

import app.ui.base.BaseFrameHolder;

import com.dreamhouseapps.love_frame.R;

public class StickerItemView extends BaseFrameHolder<StickerSource.StickerSourceListener> implements StickerSource{


    public StickerItemBinding binding;

    public StickerItemView(LayoutInflater inflater, ViewGroup parent){
        binding = DataBindingUtil.inflate(inflater, R.layout.item_sticker, parent, false);
        rootView = binding.getRoot();
    }

}
