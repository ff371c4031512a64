/*
 * Checks what GlobalApplication's start-up leaves behind under Robolectric. The companion instance
 * must be the running application, and both ad managers must exist. The last six messaging topics
 * must be, in order, the package name and then the upper-cased timezone, brand, model, OS release
 * and carrier from AdHelper and Build. The last analytics event must be "device_prop", carrying
 * the same model and carrier.
 */
package com.drabevik.photoframe.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import app.di.AdHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {

    @Test
    public void onCreate_subscribesTopicsAndLogsDeviceProps() {
        GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
        assertSame(app, GlobalApplication.Companion.getInstance());
        assertNotNull(app.getInterstitialAdManager());
        assertNotNull(app.getRewardedAdManager());
        String carrier = AdHelper.getCarrier(app).toUpperCase();
        List<String> expected = Arrays.asList(app.getPackageName(), AdHelper.getTimezone().toUpperCase(),
                Build.BRAND.toUpperCase(), Build.MODEL.toUpperCase(), Build.VERSION.RELEASE.toUpperCase(), carrier);
        // the stand-ins live for the whole run: this start's calls are the last ones
        List<String> topics = FirebaseMessaging.getInstance().topics;
        // Only the package name is compared as it is; the other five topics are upper-cased.
        assertEquals(expected, topics.subList(topics.size() - 6, topics.size()));
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app).events;
        Pair<String, Bundle> last = events.get(events.size() - 1);
        assertEquals("device_prop", last.first);
        assertEquals(Build.MODEL.toUpperCase(), last.second.getString("device_model"));
        assertEquals(carrier, last.second.getString("device_carrier"));
        // Repeated getComponent calls return the same object.
        assertSame(app.getComponent(), app.getComponent());
    }
}
