/*
 * Lists the user's saved images in a two-column staggered grid and opens the share screen when one
 * is tapped. onCreate builds the view model around a FileListProvider set up from string
 * resources, binds the layout, sets up the toolbar and list, then subscribes to the view model's
 * works LiveData. onStart asks the view model to load the works, so the list is refreshed each
 * time the screen becomes visible, including on return from the share screen. Each list the
 * LiveData emits replaces the adapter's items wholesale. The options menu handles up navigation
 * and a rate-the-app link.
 */
package com.drabevik.photoframe.presentation.my_work;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.cache.loader.FileListProvider;
import app.databinding.MyWorksBinding;
import app.mywork.MyWorkAdapter;
import app.mywork.MyWorksViewModel;
import app.ui.base2.ActivityComponents;
import app.ui.base2.BaseActivity;
import app.ui.base.SpacingDecoration;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.application.GlobalApplication;
import com.drabevik.photoframe.presentation.share.ShareActivity;

import java.util.List;

public final class MyWorkActivity extends BaseActivity {
    /**
     * Created in onCreate before observeWorks runs; the observer checks it for null and skips the
     * update if it is missing.
     */
    public MyWorkAdapter adapter;
    public MyWorksViewModel viewModel;

    /**
     * The observer is tied to this activity's lifecycle, so it only receives values while the
     * activity is started and is removed on destroy.
     */
    public final void observeWorks() {
        MyWorksViewModel myWorksViewModel = this.viewModel;
        if (myWorksViewModel == null) {
            return;
        }
        LiveData worksData = myWorksViewModel.getWorks();
        if (worksData == null) {
            return;
        }
        worksData.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                List works = (List) obj;
                MyWorkAdapter myWorkAdapter = MyWorkActivity.this.adapter;
                if (myWorkAdapter != null) {
                    // The whole list is swapped and every row redrawn, since no item-level diff is
                    // computed.
                    myWorkAdapter.items = works;
                    myWorkAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider only calls the factory when no view model exists yet for this
        // activity, so after a configuration change the existing instance and its FileListProvider
        // are reused.
        this.viewModel = (MyWorksViewModel) new ViewModelProvider(this, new MyWorksViewModel.MyWorksViewModelFactory(new FileListProvider(this, getResources().getString(R.string.app_name), getResources().getString(R.string.saved_image_format), getResources().getString(R.string.format_png), getResources().getString(R.string.format_jpeg)))).get(MyWorksViewModel.class);
        MyWorksBinding dataBinding = (MyWorksBinding) DataBindingUtil.setContentView(this, R.layout.activity_my_work);
        dataBinding.setViewModel(this.viewModel);
        // Lets binding expressions in the layout observe the view model's LiveData with this
        // activity's lifecycle.
        dataBinding.setLifecycleOwner(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.menu_my_work));
        }
        this.adapter = new MyWorkAdapter(this, new MyWorkAdapter.ItemCallback() {
            @Override
            public void onImageClick(String path) {
                MyWorkActivity.this.openShareScreen(path);
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.listMyWorks);
        // Declares that the RecyclerView's own size does not change with adapter content, which
        // lets it skip relayout on item changes.
        list.setHasFixedSize(true);
        // Two spans; orientation 1 is the vertical orientation constant, so the columns scroll
        // vertically.
        list.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        list.addItemDecoration(new SpacingDecoration(12, 2));
        list.setAdapter(this.adapter);
        observeWorks();
    }

    @Override
    public void onStart() {
        super.onStart();
        MyWorksViewModel myWorksViewModel = this.viewModel;
        if (myWorksViewModel != null) {
            myWorksViewModel.loadWorks();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_works, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, is treated like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id != R.id.menuRateUs) {
            return super.onOptionsItemSelected(item);
        } else {
            try {
                // The market scheme needs a store app to resolve; if none does, startActivity
                // throws and the browser URL below is tried.
                getActivityContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.dreamhouseapps.love_frame")));
            } catch (ActivityNotFoundException e) {
                // no store app installed, open the store page in a browser instead
                getActivityContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.dreamhouseapps.love_frame")));
            }
            return true;
        }
    }

    /**
     * Increments the global click count that ShareActivity.onCreate checks against 4 to decide
     * whether to show an interstitial, then launches ShareActivity with the image path. The three
     * keys must match those ShareActivity reads; here the image is marked as coming from this
     * screen and download is turned off.
     */
    public final void openShareScreen(String image) {
        GlobalApplication app = GlobalApplication.instance;
        app.getComponent().incrementClickCount();
        Bundle bundle = new Bundle();
        bundle.putString("_image_location_", image);
        bundle.putBoolean("_from_my_works_", true);
        bundle.putBoolean("_enable_download_", false);
        ActivityComponents components = getComponents();
        Activity activity = components.activityHolder.activity;
        Intent i = new Intent(activity, ShareActivity.class);
        // ShareActivity reads its arguments from this nested bundle under the key "bundle", not
        // from top-level extras.
        i.putExtra("bundle", bundle);
        startActivity(i);
    }
}
