/*
 * Builds the home screen. It lists slide images from an assets folder, passes them with the app
 * icon id to a SliderViewModel, binds that model to the layout, connects four of the model's
 * events to actions and then starts image loading. Slot 0 opens frame browsing, slot 1 runs a
 * storage permission check answered by MyWorkPermissionListener, and slots 2 and 3 open store
 * pages through HomeActionListener. A back press shows an exit dialog that cannot be cancelled,
 * and its yes button runs FinishAction with this activity.
 */
package com.drabevik.photoframe.presentation.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.cache.loader.AssetFileLister;
import livedata.SingleLiveEvent;
import app.dialog.DialogAction;
import app.dialog.DialogButton;
import app.dialog.SimpleDialogFragment;
import app.home.FinishAction;
import app.home.MyWorkPermissionListener;
import app.home.SliderViewModel;
import app.databinding.ThemeSliderBinding;

import com.dreamhouseapps.love_frame.R;
import com.karumi.dexter.Dexter;

import java.util.List;

@SuppressWarnings({"ConstantConditions", "RedundantSuppression"})
public final class HomeActivity extends AppCompatActivity {
    public SliderViewModel viewModel;
    public ThemeSliderBinding binding;
    // Holds the exit dialog currently shown, so a repeated back press can dismiss it before
    // building a new one.
    public DialogAction exitDialog;

    @Override
    public void onBackPressed() {
        // Dismissing first keeps dialogs from stacking when back is pressed while one is already
        // open.
        if (exitDialog != null) {
            ((SimpleDialogFragment) exitDialog).dismissDialog();
        }
        String title = getResources().getString(R.string.exit_dialog_title);
        String message = getResources().getString(R.string.exit_dialog_message);
        String yesLabel = getResources().getString(R.string.yes);
        // the last argument marks which parameters take their default values
        DialogButton yesButton = new DialogButton(yesLabel, 0, new FinishAction(this), 2);
        String noLabel = getResources().getString(R.string.no);
        DialogButton noButton = new DialogButton(noLabel, 0, null, 6);
        final String prefkey = "exit_app";
        SimpleDialogFragment dialog = new SimpleDialogFragment(this, prefkey, null);
        dialog.title = title;
        dialog.message = message;
        dialog.negativeButton = null;
        // No goes in the positive slot and Yes in the neutral slot, and the negative slot stays
        // empty.
        dialog.positiveButton = noButton;
        dialog.neutralButton = yesButton;
        dialog.cancelable = false;
        dialog.host = dialog;
        exitDialog = dialog;
        if (exitDialog != null) {
            ((SimpleDialogFragment) exitDialog).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AssetManager am = getAssets();
        String dir = getResources().getString(R.string.assets_slide_folder);
        AssetFileLister lister = new AssetFileLister(am, dir);
        // iconId is -1 when the package's own info cannot be read; the factory receives that value
        // unchanged.
        int iconId;
        try {
            iconId = getPackageManager().getApplicationInfo(
                    getPackageName(),
                    PackageManager.GET_META_DATA).icon;
        } catch (PackageManager.NameNotFoundException e) {
            iconId = -1;
        }
        // The factory lets ViewModelProvider build the model with the lister and icon id; after a
        // configuration change the provider returns the existing model instead of building a new
        // one.
        SliderViewModel.SliderViewModelFactory factory = new SliderViewModel.SliderViewModelFactory(lister, iconId);
        viewModel = new ViewModelProvider(this, factory).get(SliderViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        if (binding != null) {
            // Setting a lifecycle owner lets LiveData bound in the layout update the views and
            // stop when the activity is no longer active.
            binding.setLifecycleOwner(this);
        }
        if (binding != null) {
            binding.setViewModel(viewModel);
        }
        observeActions();
        if (viewModel != null) {
            viewModel.loadImages();
        }
    }

    // Attaches one observer to each of the first four entries of getImageSlots, by position. The
    // list must hold at least four entries, because get past its size throws
    // IndexOutOfBoundsException. Observers are tied to this activity's lifecycle, so they stop
    // receiving events once it is destroyed.
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void observeActions() {
        if (viewModel != null) {
            List<SingleLiveEvent<String>> slots = viewModel.getImageSlots();
            if (slots != null) {
                SingleLiveEvent event = slots.get(0);
                if (event != null) {
                    event.observe(this, new HomeActionListener(0, this));
                }
            }
        }
        if (viewModel != null) {
            List<SingleLiveEvent<String>> slots = viewModel.getImageSlots();
            if (slots != null) {
                SingleLiveEvent event = slots.get(1);
                if (event != null) {
                    event.observe(this, new Observer() {
                        @Override
                        public void onChanged(Object p1) {
                            // Dexter requests READ_EXTERNAL_STORAGE and reports the result to
                            // MyWorkPermissionListener; onSameThread delivers that callback on the
                            // calling thread.
                            Dexter.withActivity(HomeActivity.this)
                                    .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .withListener(new MyWorkPermissionListener(HomeActivity.this))
                                    .onSameThread()
                                    .check();
                        }
                    });
                }
            }
        }
        if (viewModel != null) {
            List<SingleLiveEvent<String>> slots = viewModel.getImageSlots();
            if (slots != null) {
                SingleLiveEvent event = slots.get(2);
                if (event != null) {
                    // From here on the listener index is one less than the slot: slot 2 uses index
                    // 1 for the app's store page, and slot 3 uses index 2 for the publisher page.
                    event.observe(this, new HomeActionListener(1, this));
                }
            }
        }
        if (viewModel != null) {
            List<SingleLiveEvent<String>> slots = viewModel.getImageSlots();
            if (slots != null) {
                SingleLiveEvent event = slots.get(3);
                if (event != null) {
                    event.observe(this, new HomeActionListener(2, this));
                }
            }
        }
    }
}
