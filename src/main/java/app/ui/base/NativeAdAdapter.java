/*
 * Base RecyclerView adapter that mixes native ad slots into a subclass's data list. Subclasses
 * supply the data count, view types, holder creation and binding, all in data positions. This
 * class converts adapter positions with toAdjustedPosition and keeps view type 900 for ad slots.
 * Ads appear only while adsEnabled, adConfig.enabled and adConfig.loaded are all true; otherwise
 * positions pass through unchanged. The layout manager is captured on attach so subclasses can
 * hand it to their views.
 */
package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.di.AdUtils;

import com.dreamhouseapps.love_frame.R;

public abstract class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the value 333 changes behavior: ad slots then take the full span of a staggered grid.
     */
    public int adViewType = 111;
    public Context context;
    public boolean adsEnabled = false;
    public int columnCount = 1;
    public AdConfig adConfig;
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public int getItemCount() {
        int n = getDataCount();
        // One ad is added per complete group of interval items. For example, 10 items with
        // interval 5 give 10 + 2 = 12 positions with ads at 5 and 11, and 5 items give 6 positions
        // ending with an ad. interval must be nonzero whenever ads are active.
        return (adsEnabled & adConfig.enabled  && adConfig.loaded ? (n + n /adConfig.interval) : n);
    }

    public NativeAdAdapter(Context context, boolean enabled) {
        // loaded is forced true and interval is fixed at 5, so whether ads show depends only on
        // the global flag from AdUtils and the enabled argument.
        this.adsEnabled = AdUtils.isAdsEnabled(context);
        this.context = context;
        adConfig = new AdConfig();
        adConfig.loaded = true;
        adConfig.enabled = enabled;
        adConfig.interval = 5;
        adConfig.adapter = this;
    }

    @Override
    public int getItemViewType(int position) {
        // every (interval + 1)-th slot holds a native ad
        if(adsEnabled && adConfig.enabled && adConfig.loaded && (position + 1) % (adConfig.interval + 1) == 0) {
            return 900;
        }
        // Non-ad positions are shifted back to data positions before the subclass is asked; with
        // interval 5, position 7 becomes 6.
        return getItemType(toAdjustedPosition(position));
    }

    public abstract int getItemType(int position);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are bound only while columnCount is 1; with any other value this method binds
        // nothing.
        if(columnCount == 1) {
            if (adsEnabled && adConfig.enabled && adConfig.loaded && getItemViewType(position) == 900) {
                // The cast assumes ad items are laid out by a StaggeredGridLayoutManager whenever
                // adViewType is 333.
                if (adViewType == 333) {
                    ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
                }
                // Ad holders carry no per-position data, so nothing more is bound for them.
                return;
            }
            bindItemViewHolder(holder, toAdjustedPosition(position));
        }
    }
    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Checks the same three flags as getItemViewType, so while ads are off a subclass type
        // equal to 900 still reaches createItemViewHolder.
        if(adsEnabled && viewType == 900 && adConfig.enabled && adConfig.loaded) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_admob_native_ad, parent, false);
            return new NativeAdViewHolder(view);
        }
        return createItemViewHolder(parent, viewType);
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for subclasses that pass it to their item views; it stays null until the adapter is
        // attached.
        layoutManager = recyclerView.getLayoutManager();
    }

    public abstract int getDataCount();

    // maps an adapter position to a data position by skipping the ad slots before it
    public final int toAdjustedPosition(int position) {
        if(adsEnabled && adConfig.enabled && adConfig.loaded) {
            // (position + 1) / (interval + 1) counts the ad slots at or before this position; with
            // interval 5, position 12 has 13 / 6 = 2 of them and maps to data index 10.
            position -= (position + 1) / (adConfig.interval + 1);
        }
        return position;
    }

    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public NativeAdViewHolder(View v) {
            super(v);
            LinearLayout container = (LinearLayout) v.findViewById(R.id.container);
        }
    }

    /**
     * Holds the ad settings read by every check above; adapter points back to the owning
     * NativeAdAdapter.
     */
    public static class AdConfig {
        public boolean loaded, enabled;
        public int interval;
        public RecyclerView.Adapter adapter;
    }
}
