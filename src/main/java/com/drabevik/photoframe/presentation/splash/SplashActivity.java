package com.drabevik.photoframe.presentation.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import app.data.context.AppContextHolderPlaceholder;
import app.cache.loader.AppDataSynchronizer;
import app.databinding.AbstractProgressBinding;
import app.photo.frame.screen.splash.ContextHolder;
import app.viewmodel.LoadingViewModel;
import app.viewmodel.StringDecryptor;
import app.ui.base2.ActivityComponents;
import app.ui.base2.BaseActivity;

import b.b.a.f_2;
import b.r.q;

import c.e.e.e_2;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.presentation.home.HomeActivity;

/**
 * Entry screen: loads app data, then always moves to the home screen.
 */
public final class SplashActivity extends BaseActivity {
    public LoadingViewModel viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The synchronizer takes the app context holder, an activity-scoped holder, an object
        // built by e_2 and a string decryptor.
        this.viewModel = (LoadingViewModel) f_2.a(this, new LoadingViewModel.ViewModelFactory(new AppDataSynchronizer(AppContextHolderPlaceholder.getInstance(this), new ContextHolder(this), new e_2().a(), new StringDecryptor()))).a(LoadingViewModel.class);
        AbstractProgressBinding dataBinding = (AbstractProgressBinding) b.m.f_2.a(this, R.layout.activity_splash);
        dataBinding.setModel(this.viewModel);
        dataBinding.setLifecycleOwner(this);
        // Observes before loadData so a result posted right away still triggers navigation.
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
                result.a(this, new q() {
                    @Override
                    public void a(Object obj) {
                        ActivityComponents components = SplashActivity.this.getComponents();
                        Activity activity = components.imageCache.activity;
                        Intent intent = new Intent(activity, HomeActivity.class);
                        intent.putExtra("bundle", (Bundle) null);
                        SplashActivity.this.startActivity(intent);
                        // Finishing removes the splash from the back stack so Back from home does
                        // not return here.
                        SplashActivity.this.finish();
                    }
                });
            }
        }
    }
}
