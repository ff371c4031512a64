/*
 * Shows one filter preview row in a frame list. The item layout is chosen from the list's layout
 * manager, and bindFrame loads the frame's bitmap with Glide, sets its name, and passes taps to
 * the click listener of each registered FrameAdapter.
 */
package app.ui.frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.frame.FrameAdapter;

import app.ui.base.BaseFrameHolder;

import com.bumptech.glide.Glide;
import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.model.pojo.Frame;

public class FilterItemView extends BaseFrameHolder<FilterItem.FilterItemListener> implements FilterItem{
    public ImageView preview;

    public TextView filterName;

    public FilterItemView(LayoutInflater inflater, ViewGroup parent, RecyclerView.LayoutManager layoutManager){
        // GridLayoutManager extends LinearLayoutManager, so grids get the horizontal layout too;
        // only other managers, such as staggered grids, get item_filter.
        rootView = inflater.inflate(layoutManager instanceof LinearLayoutManager ? R.layout.item_filter_horizontalmanager : R.layout.item_filter, parent, false);

        preview = findViewById(R.id.preview);

        filterName = findViewById(R.id.labelFilterName);
    }

    @Override
    public void bindFrame(final Frame frame, final int position) {
        Glide.with(getContext())
                .load(frame.getBitmap())
                .placeholder(R.drawable.ic_image_grey600_48dp)
                .into(preview);

        filterName.setText(frame.getName());

        // The handler is replaced on each bind, so a recycled row reports the frame and position
        // of its latest bind.
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each registered listener is cast to FrameAdapter, so only adapters may be
                // registered here; an adapter with no listener set is skipped.
                for (final Object item : getListeners()) {
                    FrameAdapter.OnFrameClickListener listener = ((FrameAdapter) item).listener;
                    if(listener != null){
                        listener.onFrameClick(frame, position);
                    }
                }
            }
        });
    }



}
