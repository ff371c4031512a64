/*
 * Builds the frame browsing screen: a two-column vertical staggered grid backed by a FrameAdapter
 * that also places native ad rows. The adapter reports row taps to this view, which hands each one
 * to every FrameClickListener registered through Selectable, so nothing outside sees a click
 * unless it registers here first.
 */
package app.ui.frame;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.base.NativeAdAdapter;
import app.ui.base.SpacingDecoration;
import app.ui.base.frame.FrameAdapter;
import app.ui.base.frame.FrameAdapterBase;
import app.ui.base2.ContextHolder;
import app.ui.base2.InflaterHolder;

import app.ui.base.BaseFrameHolder;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.model.pojo.Frame;

public class FrameBrowseView extends BaseFrameHolder<FrameSelectable.FrameClickListener> implements FrameSelectable, FrameAdapter.OnFrameClickListener{

    public FrameAdapterBase frameAdapter;
    public RecyclerView frameList;

    public ProgressBar adProgress;

    public FrameBrowseView(LayoutInflater inflater, ViewGroup parent, ContextHolder contextHolder, InflaterHolder inflaterHolder){
        rootView = inflater.inflate(R.layout.activity_browse_frame, parent, false);
        frameList = findViewById(R.id.listFrame);
        adProgress = findViewById(R.id.adProgress);

        // Passing this as the adapter's click listener routes row taps into onFrameClick below.
        frameAdapter = new FrameAdapter(contextHolder.context, true, this, inflaterHolder);
        // native ad placement settings of the list adapter
        NativeAdAdapter adAdapter = frameAdapter;
        // The adapter is reached through its NativeAdAdapter type to set the ad row view type and
        // the ad interval.
        adAdapter.adViewType = 333;
        adAdapter.adConfig.interval = 8;

        frameList.addItemDecoration(new SpacingDecoration(12, 2));
        frameList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Fixed size tells RecyclerView that adapter content changes don't alter the list's own
        // bounds.
        frameList.setHasFixedSize(true);
        frameList.setAdapter(frameAdapter);
    }

    @Override
    public void onFrameClick(Frame frame, int pos) {
        for (FrameClickListener frameClickListener : getListeners()) {
            frameClickListener.onFrameClick(frame, pos);
        }
    }

    /**
     * There is nothing for this view to release, so clear does nothing.
     */
    @Override
    public void clear() {

    }
}
