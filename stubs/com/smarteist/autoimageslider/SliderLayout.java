package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image slider library's slider: its slides side by side in a pager, swiped by
 * hand (no auto-cycling).
 */
public class SliderLayout extends FrameLayout {
    private final List<SliderView> sliderViews = new ArrayList<>();
    private final ViewPager2 pager;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        pager.setAdapter(new SlideAdapter());
        // No page indicator is added here, unlike the library's slider, which shows one over the
        // slides.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void clearSliderViews() {
        sliderViews.clear();
        pager.getAdapter().notifyDataSetChanged();
    }

    public void addSliderView(SliderView sliderView) {
        sliderViews.add(sliderView);
        pager.getAdapter().notifyDataSetChanged();
    }

    private class SlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout page = new FrameLayout(parent.getContext());
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout page = (FrameLayout) holder.itemView;
            page.removeAllViews();
            page.addView(sliderViews.get(position).getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        public int getItemCount() {
            return sliderViews.size();
        }
    }
}
