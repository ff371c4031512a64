/*
 * Tests how PosterAdView, inflated from two app layouts, reports ad failures when every load
 * answers no fill, error 3, on the main looper. The adView helper clears recorded analytics
 * events, and the callback collects event codes; each test runs the looper so that the posted
 * failure is delivered.
 */
package com.velnonor.library.advert.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import com.dreamhouseapps.love_frame.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PosterAdViewTest {

    /** Inflates a layout's ad view and collects the failures it reports. */
    private static PosterAdView adView(int layout, List<Integer> failures) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing the events first means that events.get(0) below is this view's own event.
        FirebaseAnalytics.getInstance(activity).events.clear();
        View root = LayoutInflater.from(activity).inflate(layout, null);
        PosterAdView view = root.findViewById(R.id.adFrameLayout);
        // Keeps only the event code, not the message.
        view.setCallback((event, message) -> failures.add(event));
        return view;
    }

    @Test
    public void bannerNoFillReachesCallbackAndIsLogged() {
        List<Integer> failures = new ArrayList<>();
        // In this layout the view takes the banner path.
        PosterAdView view = adView(R.layout.activity_share, failures);

        ShadowLooper.idleMainLooper();

        // Exactly one failure, code 3, before any retry.
        assertEquals(List.of(3), failures);
        Pair<String, Bundle> event = FirebaseAnalytics.getInstance(view.getContext()).events.get(0);
        assertEquals("ADVERB_ERROR", event.first);
        // The code is logged as the string "3" under ERROR_CODE.
        assertEquals("3", event.second.getString("ERROR_CODE"));
    }

    @Test
    public void bannerNoFillIsRetriedAfterThirtySeconds() {
        List<Integer> failures = new ArrayList<>();
        adView(R.layout.activity_share, failures);

        ShadowLooper.idleMainLooper();
        // Moves the main looper's clock 30 seconds ahead, running the retry posted after the first
        // failure; the retry fails with 3 again.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);

        assertEquals(List.of(3, 3), failures);
    }

    @Test
    public void nativeFirstFallsBackToTheBannerOnNoFill() {
        List<Integer> failures = new ArrayList<>();
        PosterAdView view = adView(R.layout.dialog_simple_view, failures);
        // A non-null native loader shows that this layout took the native path.
        assertNotNull(view.nativeLoader);

        ShadowLooper.idleMainLooper();

        // the native ad's failure loads the banner, whose own no fill reaches the callback
        assertEquals(List.of(3), failures);
    }
}
