/*
 * Shows a progress screen while LoadingViewModel loads app data through an AppDataSynchronizer
 * built with context holders, Gson and a StringDecryptor, then moves on to HomeActivity. The
 * result observer is registered before loadData is called, and any value the result emits, true or
 * false, opens the home screen and closes the splash.
 */
package com.drabevik.photoframe.presentation.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import app.crypto.AppContextHolder;
import app.cache.loader.AppDataSynchronizer;
import app.databinding.AbstractProgressBinding;
import app.viewmodel.ContextHolder;
import app.viewmodel.LoadingViewModel;
import app.viewmodel.StringDecryptor;
import app.ui.base2.ActivityComponents;
import app.ui.base2.BaseActivity;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import com.google.gson.GsonBuilder;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.presentation.home.HomeActivity;

public final class SplashActivity extends BaseActivity {
    public LoadingViewModel viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The factory only runs when no view model exists yet, while loadData is called on every
        // onCreate, including after recreation.
        this.viewModel = new ViewModelProvider(this, new LoadingViewModel.ViewModelFactory(new AppDataSynchronizer(AppContextHolder.getInstance(this), new ContextHolder(this), new GsonBuilder().create(), new StringDecryptor()))).get(LoadingViewModel.class);
        AbstractProgressBinding dataBinding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_splash);
        dataBinding.setModel(this.viewModel);
        dataBinding.setLifecycleOwner(this);
        observeAndNavigateHome();
        LoadingViewModel loadingViewModel = this.viewModel;
        if (loadingViewModel != null) {
            loadingViewModel.loadData();
        }
    }

    public final void observeAndNavigateHome() {
        LoadingViewModel loadingViewModel = this.viewModel;
        if (loadingViewModel != null) {
            LiveData<Boolean> result = loadingViewModel.getResult();
            if (result != null) {
                // Bound to this activity's lifecycle, so navigation happens only while the splash
                // is started.
                result.observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean obj) {
                        ActivityComponents components = SplashActivity.this.getComponents();
                        Activity activity = components.activityHolder.activity;
                        Intent intent = new Intent(activity, HomeActivity.class);
                        // Adds a "bundle" extra that holds null.
                        intent.putExtra("bundle", (Bundle) null);
                        SplashActivity.this.startActivity(intent);
                        // finish removes the splash from the back stack, so pressing back on the
                        // home screen does not return here.
                        SplashActivity.this.finish();
                    }
                });
            }
        }
    }
}
