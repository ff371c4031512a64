package com.drabevik.photoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.presentation.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): starts the app in its host as Android does, from the manifest's
 * MAIN/LAUNCHER activity, runs the main looper until the home screen shows its slides, and prints
 * what it shows. Run alone: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts the launcher activity and each activity started after it; the last is the home. */
    public static List<Activity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<Activity> shown = new ArrayList<>();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Up to 3000 rounds of 10 ms, about 30 s.
        for (int i = 0; i < 3000; i++) {
            // Null when the top activity started nothing in the last round; it is then polled
            // again.
            if (intent != null) {
                // Built from the component's class name, as Android resolves the launcher entry.
                shown.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get());
            }
            // The manifest must declare a launcher activity, or on the first round there is no
            // activity to read.
            Activity top = shown.get(shown.size() - 1);
            // Either loaded images or a failure code means the home screen has settled.
            if (top instanceof HomeActivity && (((HomeActivity) top).viewModel.getImages().getValue() != null
                    || ((HomeActivity) top).viewModel.getFailureCode().getValue() != null)) {
                return shown;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // Each started intent is returned once, so no activity is built twice.
            intent = shadowOf(top).getNextStartedActivity();
        }
        throw new AssertionError("the home screen did not show");
    }

    /** The slides in the home screen's slider. */
    public static int slideCount(HomeActivity home) {
        ViewGroup slider = home.findViewById(R.id.slider);
        // The slider's first child is the ViewPager2 holding the slides.
        return ((ViewPager2) slider.getChildAt(0)).getAdapter().getItemCount();
    }

    @Test
    public void start() throws Exception {
        List<Activity> shown = launch();
        HomeActivity home = (HomeActivity) shown.get(shown.size() - 1);
        for (Activity activity : shown) {
            System.out.println("Started " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        }
        String[] images = home.viewModel.getImages().getValue();
        System.out.println("Home screen \"" + home.getTitle() + "\", slides: " + slideCount(home));
        System.out.println("  " + (images != null ? String.join("\n  ", images)
                : "the app icon, resource " + home.viewModel.getFailureCode().getValue()));
        ViewGroup cards = home.findViewById(R.id.menuContent);
        for (int i = 0; i < cards.getChildCount(); i++) {
            System.out.println("Card: " + ((TextView) ((ViewGroup) cards.getChildAt(i)).getChildAt(0)).getText());
        }
    }
}
