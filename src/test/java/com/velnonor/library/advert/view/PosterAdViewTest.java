package com.velnonor.library.advert.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import com.dreamhouseapps.love_frame.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PosterAdViewTest {

    @Test
    public void bannerNoFillReachesCallbackAndIsLogged() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        analytics.events.clear();
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_simple_view, null);
        PosterAdView view = root.findViewById(R.id.adFrameLayout);
        List<Integer> failures = new ArrayList<>();
        view.loadAd((event, message) -> failures.add(event));

        ShadowLooper.idleMainLooper();

        assertEquals(List.of(3), failures);
        Pair<String, Bundle> event = analytics.events.get(0);
        assertEquals("ADVERB_ERROR", event.first);
        assertEquals("3", event.second.getString("ERROR_CODE"));
    }
}
