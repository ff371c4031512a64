/*
 * Adapter for a list of Frame items that can include native ad slots. setFrames swaps the list and
 * refreshes it. Each row is a FilterItem view built from the shared inflater and the layout
 * manager cached on attach, and this adapter is registered as its listener. Frame.getType picks
 * the view: type 2 builds a FrameItemView, and any other type builds a FilterItemView.
 */
package app.ui.base.frame;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base2.InflaterHolder;
import app.ui.base.BaseFrameHolder;
import app.ui.frame.FilterItem;
import app.ui.frame.FilterItemView;
import app.ui.frame.FrameItemView;

import com.drabevik.photoframe.model.pojo.Frame;

import java.util.List;

public class FrameAdapter extends FrameAdapterBase implements FilterItem.FilterItemListener {
    public List<Frame> frames;
    public OnFrameClickListener listener;
    public InflaterHolder frameConfig;

    public FrameAdapter(Context context, boolean enabled, OnFrameClickListener listener, InflaterHolder frameConfig) {
        super(context, enabled);
        this.listener = listener;
        this.frameConfig = frameConfig;
    }

    @Override
    public void setFrames(List<Frame> frames) {
        this.frames = frames;
        // Rebinds every position, ad slots included, since the new item count can move them.
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameViewHolder holder2 = (FrameViewHolder)holder;
        // position is already a data index, because the base class has removed the ad slots.
        holder2.holder.bindFrame(frames.get(position), position);
    }

    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public final FilterItem holder;

        public FrameViewHolder(FilterItem holder) {
            // Every FilterItem passed in must also be a BaseFrameHolder, since its rootView
            // becomes the item view.
            super(((BaseFrameHolder)holder).rootView);
            this.holder = holder;
        }
    }

    @Override
    public int getItemType( int position) {
        // View types come from the frames, so a frame type of 900 collides with the ad slot type
        // while ads are active.
        return frames.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        FilterItem holder2;
        if(viewType == 2) {
            // layoutManager is the one cached in onAttachedToRecyclerView and is null if this runs
            // before attachment.
            holder2 = new FrameItemView(frameConfig.inflater, parent, layoutManager);
        }
        else {
            holder2 = new FilterItemView(frameConfig.inflater, parent, layoutManager);
        }
        ((BaseFrameHolder)holder2).listeners.add(this);
        return new FrameViewHolder(holder2);
    }

    @Override
    public int getDataCount() {
        return frames == null ? 0 : frames.size();
    }

    public interface OnFrameClickListener {
        /**
         * Receives the clicked frame together with its index.
         */
        void onFrameClick(Frame frame, int i);
    }
}
