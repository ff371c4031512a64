/*
 * Inflates the saved images layout and finds its progress bar, grid and empty view. It then
 * attaches a PhotoAdapter in a two-column vertical staggered grid, passing itself to the adapter
 * as a PhotoAdapter.OnPhotoClickListener.
 */
package app.ui.photo.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.base.BaseFrameHolder;
import app.ui.base.photo.PhotoAdapter;
import app.ui.base2.ContextHolder;
import app.ui.base2.InflaterHolder;

import com.dreamhouseapps.love_frame.R;

/**
 * The saved images screen: toolbar, a two-column grid of the images, progress and the empty view.
 */
public class PhotoListView extends BaseFrameHolder<PhotoListScreen.Listener>
        implements PhotoListScreen, PhotoAdapter.OnPhotoClickListener {
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public View emptyView;
    public RecyclerView.Adapter adapter;

    public PhotoListView(LayoutInflater inflater, ViewGroup parent, ContextHolder contextHolder, InflaterHolder inflaterHolder) {
        // With attachToRoot false, the parent only supplies layout params; the caller adds
        // rootView to it.
        rootView = inflater.inflate(R.layout.activity_my_works, parent, false);
        // findViewById searches rootView, so the inflate above must come first.
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.emptyView);
        adapter = new PhotoAdapter(contextHolder.context, false, this, inflaterHolder);
        // Two columns that scroll vertically; each item keeps its own height.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
    }
}
