/*
 * Tests the home screen. It covers slides listed from an asset folder, the exit confirmation on
 * back, the menu cards that open the frame browser, the store page and the my works screen, the
 * storage-permission flow behind the my works card, and the app icon shown when the slide folder
 * is missing. Every test builds the activity and first waits until its view model reports either
 * images or a failure code. Dialogs are found by their fragment tag.
 */
package com.drabevik.photoframe.presentation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.cache.loader.AssetFileLister;
import app.dialog.SimpleDialogFragment;
import app.home.SliderViewModel;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.StartApp;
import com.drabevik.photoframe.presentation.framelist.BrowseFrameActivity;
import com.drabevik.photoframe.presentation.my_work.MyWorkActivity;
import com.karumi.dexter.DexterActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Polls up to 500 times at 10 ms, then idles once more so that observers of the last value
     * have run. It does not assert; each caller checks the outcome itself.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeActivity home() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> home.viewModel.getImages().getValue() != null || home.viewModel.getFailureCode().getValue() != null);
        return home;
    }

    private static View card(HomeActivity home, int i) {
        // Cards are picked by child index in menuContent: 0 opens the browser, 1 opens my works
        // and 2 opens the store page.
        return ((ViewGroup) home.findViewById(R.id.menuContent)).getChildAt(i);
    }

    private static View button(HomeActivity home, String tag, int id) {
        SimpleDialogFragment dialog = (SimpleDialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        // getDialog() is non-null only while the fragment's dialog is shown, so the dialog must
        // already be open here.
        return dialog.getDialog().findViewById(id);
    }

    @Test
    public void home_showsAssetSlides_andBackAsksBeforeFinishing() throws Exception {
        HomeActivity home = home();
        String folder = home.getString(R.string.assets_slide_folder);
        String[] files = home.getAssets().list(folder);
        assertTrue(files.length > 0);
        // slideCount must match the number of files in the folder.
        assertEquals(files.length, StartApp.slideCount(home));
        // Each slide URL is the asset URI prefix, then the folder, then the file name as listed.
        assertEquals("file:///android_asset/" + folder + "/" + files[0], home.viewModel.getImages().getValue()[0]);
        // "no" only closes the dialog
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        button(home, "exit_app", R.id.btnPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("exit_app"));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The neutral button confirms the exit and finishes the activity.
        button(home, "exit_app", R.id.btnNeutral).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void cards_openBrowserAndThisAppsStorePage() throws Exception {
        HomeActivity home = home();
        card(home, 0).performClick();
        assertEquals(BrowseFrameActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        card(home, 2).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), intent.getDataString());
    }

    @Test
    public void missingSlideFolder_showsTheAppIcon() throws Exception {
        HomeActivity home = home();
        // A view model over a folder that does not exist, with the same slider type. It is bound
        // to the layout so the slider shows its result.
        SliderViewModel missing = new SliderViewModel(new AssetFileLister(home.getAssets(), "no_such_folder"), home.viewModel.sliderType);
        home.binding.setViewModel(missing);
        missing.loadImages();
        await(() -> missing.getFailureCode().getValue() != null);
        // The failure code is the launcher icon's resource id, and the slider then counts a single
        // slide.
        assertEquals(R.mipmap.ic_launcher, (int) missing.getFailureCode().getValue());
        assertEquals(1, StartApp.slideCount(home));
        // The image view is reached through ViewPager2, its inner RecyclerView and the first page.
        // Drawables are compared by constant state because each call builds a new instance.
        ViewPager2 pager = (ViewPager2) ((ViewGroup) home.findViewById(R.id.slider)).getChildAt(0);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        ImageView slide = (ImageView) ((ViewGroup) pages.getChildAt(0)).getChildAt(0);
        assertSame(home.getDrawable(R.mipmap.ic_launcher).getConstantState(), slide.getDrawable().getConstantState());
    }

    @Test
    public void myWorksCard_needsStoragePermission() throws Exception {
        HomeActivity home = home();
        // With the permission granted, card 1 starts MyWorkActivity directly.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        card(home, 1).performClick();
        assertEquals(MyWorkActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // denied for good: the settings dialog, whose button opens this app's details
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        card(home, 1).performClick();
        // When the permission is denied, the permission library starts its own activity. That
        // activity is built from the started intent and handed a denied result for the request
        // code it asked with.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The neutral button of the "open_app_settings" dialog opens this package's details
        // screen.
        button(home, "open_app_settings", R.id.btnNeutral).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
    }
}
