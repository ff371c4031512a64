/*
 * Shows the user's saved images as a list. onCreate builds a PhotoListView, makes the view's
 * toolbar the action bar, and creates a MyWorkTask with a main-looper Handler and the app name and
 * save-format strings. Each onStart registers the activity, shows the progress bar and calls
 * loadWorks. The task answers through onWorkItemLoaded or onEmptyWorks, which replace the progress
 * bar with the list or the empty view. Tapping an image opens ShareActivity with its path in a
 * bundle, and onStop unregisters from the task.
 */
package com.drabevik.photoframe.controller.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.ui.base.photo.PhotoAdapter;
import app.ui.base2.BaseActivity;
import app.ui.base2.ContextHolder;
import app.ui.base2.InflaterHolder;
import app.ui.base.BaseFrameHolder;
import app.ui.photo.list.PhotoListScreen;
import app.ui.photo.list.PhotoListView;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.application.GlobalApplication;
import com.drabevik.photoframe.model.MyWorkTask;
import com.drabevik.photoframe.presentation.share.ShareActivity;

import java.util.List;

public class MyWorksActivity extends BaseActivity implements MyWorkTask.Listener, PhotoListScreen.Listener {

    public MyWorkTask myWorkTask;
    /**
     * Typed as the interface but cast to PhotoListView and BaseFrameHolder wherever views are
     * touched, so those casts rely on onCreate creating a PhotoListView.
     */
    public PhotoListScreen screen;

  
    @Override
    public void onImageSelected(String path) {
        // Image taps add to the shared click counter but never check the limit here; they only
        // bring forward the interstitial shown by GlobalApplication.onEditorToolOpened.
        GlobalApplication.instance.getComponent().incrementClickCount();
        Bundle bundle = new Bundle();
        // The keys are plain strings inside the bundle extra, so renaming one here must be matched
        // wherever that bundle is read.
        bundle.putString("_image_location_", path);
        bundle.putBoolean("_from_my_works_", true);
        bundle.putBoolean("_enable_download_", false);
        Activity activity = getComponents().activityHolder.activity;
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("bundle", bundle);
        startActivity(intent);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InflaterHolder inflater = getComponents().createInflaterHolder();
        ContextHolder contextHolder = getComponents().createContextHolder();
        screen = new PhotoListView(inflater.inflater, null, contextHolder, inflater);
        // Created once per activity instance, while listeners are attached only between onStart
        // and onStop.
        myWorkTask = new MyWorkTask(new Handler(Looper.getMainLooper()),
                getResources().getString(R.string.app_name),
                getResources().getString(com.dreamhouseapps.love_frame.R.string.saved_image_format),
                getResources().getString(com.dreamhouseapps.love_frame.R.string.format_png),
                getResources().getString(com.dreamhouseapps.love_frame.R.string.format_jpeg));
        setContentView(((BaseFrameHolder) screen).rootView);


        Toolbar toolbar = (Toolbar) ((PhotoListView) screen).findViewById(com.dreamhouseapps.love_frame.R.id.toolbar);
        // setSupportActionBar must come first, because getSupportActionBar returns the bar it
        // installs from this toolbar.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(getResources().getString(com.dreamhouseapps.love_frame.R.string.menu_my_work));
    }

    @Override
    public void onEmptyWorks() {
        PhotoListView view = (PhotoListView) screen;
        // 8 is View.GONE and 0 is View.VISIBLE: progress and list are hidden and the empty view is
        // shown.
        view.progressBar.setVisibility(8);
        view.recyclerView.setVisibility(8);
        view.emptyView.setVisibility(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        ((BaseFrameHolder) screen).listeners.add(this);
        // Registering before loadWorks lets the task's answer reach this activity.
        myWorkTask.registerListener(this);
        PhotoListView view = (PhotoListView) screen;
        // Starts in the loading state, with only the progress bar visible, until one of the
        // callbacks swaps the views.
        view.progressBar.setVisibility(0);
        view.recyclerView.setVisibility(8);
        view.emptyView.setVisibility(8);
        // load files here
        myWorkTask.loadWorks();
    }

    @Override
    public void onWorkItemLoaded(List<String> paths) {
        PhotoListView view = (PhotoListView) screen;
        view.progressBar.setVisibility(8);
        view.recyclerView.setVisibility(0);
        view.emptyView.setVisibility(8);
        PhotoAdapter adapter = (PhotoAdapter) view.adapter;
        // The adapter takes the given list itself, not a copy, and notifyDataSetChanged redraws
        // every row.
        adapter.paths = paths;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Also reached from the toolbar's home button in onOptionsItemSelected.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.dreamhouseapps.love_frame.R.menu.menu_my_works, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case com.dreamhouseapps.love_frame.R.id.menuRateUs:
                // Tries the store app first; if no activity handles market links, the store web
                // page is opened instead.
                try {
                    getActivityContext()
                            .startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    getActivityContext()
                            .startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                return true;


            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with registerListener in onStart, so the task reports only while the screen is
        // visible, and onStart loads again afterwards.
        myWorkTask.unregisterListener(this);
    }
}
