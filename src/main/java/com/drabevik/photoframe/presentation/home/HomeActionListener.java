/*
 * Runs one of three fixed home-screen actions, chosen by index, whenever the observed LiveData
 * changes; the emitted value is ignored. Index 0 opens BrowseFrameActivity, 1 opens this app's
 * store page and 2 opens a publisher search using the store_name string. host must be a
 * HomeActivity, since every case casts it to one.
 */
package com.drabevik.photoframe.presentation.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.presentation.framelist.BrowseFrameActivity;

@SuppressWarnings({"ConstantConditions", "RedundantSuppression"})
public final class HomeActionListener<T> implements Observer {
    public final int index;
    public final Object host;

    public HomeActionListener(int index, Object host) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onChanged(Object p1) {
        switch (index) {
            case 0:
                ((HomeActivity) host).startActivity(new Intent((HomeActivity) host, BrowseFrameActivity.class));
                break;
            case 1:
                // The market: scheme needs an installed store app; when none handles it,
                // ActivityNotFoundException triggers a retry with the web URL, which a browser can
                // open.
                try {
                ((HomeActivity) host).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ((HomeActivity) host).getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    ((HomeActivity) host).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ((HomeActivity) host).getPackageName())));
                }
                break;
            case 2:
                // Same fallback as above, using the publisher search and the developer web page
                // built from the same store_name string.
                try {
                ((HomeActivity) host).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + ((HomeActivity) host).getResources().getString(R.string.store_name))));
                } catch (ActivityNotFoundException anfe) {
                    ((HomeActivity) host).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + ((HomeActivity) host).getResources().getString(R.string.store_name))));
                }
                break;
            default:
                // Any index outside 0 to 2 throws a NullPointerException, because throwing null
                // raises one.
                throw null;
        }

    }

}
