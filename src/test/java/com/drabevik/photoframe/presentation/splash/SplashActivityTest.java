/*
 * Launches the app through StartApp and checks two things: the splash activity is finishing once
 * home is shown, and the category table holds rows afterwards. The database, context and
 * preference singletons are cleared both before and after the test, so the run neither inherits
 * nor leaves an instance bound to another test's application.
 */
package com.drabevik.photoframe.presentation.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import app.crypto.AppContextHolder;
import app.di.FramePreferences;

import com.drabevik.photoframe.StartApp;
import com.drabevik.photoframe.model.room_db.AppDatabase;
import com.drabevik.photoframe.presentation.home.HomeActivity;

import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    // the singletons outlive a test's application: start and end without them
    @Before
    @After
    public void reset() {
        // Two database classes hold singletons; each open one is closed before its reference is
        // dropped.
        if (com.ixtaria.data.cache.db.AppDatabase.instance != null) com.ixtaria.data.cache.db.AppDatabase.instance.close();
        com.ixtaria.data.cache.db.AppDatabase.instance = null;
        // getInstance is only called when INSTANCE is already set, so no database is created just
        // to be closed.
        if (AppDatabase.INSTANCE != null) AppDatabase.getInstance(app).close();
        AppDatabase.destroy();
        AppContextHolder.instance = null;
        FramePreferences.instance = null;
    }

    @Test
    public void launcher_loadsDataThenOpensHome() throws Exception {
        // The activities come back in the order they were shown.
        List<Activity> shown = StartApp.launch();
        assertEquals(2, shown.size());
        assertTrue(shown.get(0) instanceof SplashActivity && shown.get(0).isFinishing());
        assertTrue(shown.get(1) instanceof HomeActivity);
        // The count runs on another thread and get() blocks for its result; any row shows that the
        // splash screen loaded data.
        assertTrue(Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).getCategoryDao().count()).get() > 0);
    }
}
