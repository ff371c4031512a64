/*
 * Robolectric tests that drive generated binding classes against the app's real layouts. They
 * check that the splash progress bar follows the loading LiveData, that SingleLiveEvent gives each
 * value to one observer only, that the opacity slider binds in both directions, that rows bind
 * null values without failing, and that colour swatches do not share a background.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dreamhouseapps.love_frame.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.photo.frame.viewmodel.OpacityViewModel;
import app.viewmodel.LoadingViewModel;
import livedata.SingleLiveEvent;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, taken through
     * setup() to the resumed state.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void splashBindingFollowsTheLoadingLiveData() {
        AbstractProgressBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_splash);
        // Without a lifecycle owner the binding does not observe LiveData, and the progress bar
        // would never change.
        binding.setLifecycleOwner(activity);
        // The callback is never used, so it is a no-op.
        LoadingViewModel model = new LoadingViewModel(callback -> { });
        binding.setModel(model);
        model.loading.setValue(true);
        // The LiveData change reaches the views through the main looper, which must be run before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.progressBar.getVisibility());
        model.loading.setValue(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.progressBar.getVisibility());
    }

    @Test
    public void singleLiveEventDeliversEachValueOnce() {
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> seen = new ArrayList<>();
        event.observe(activity, seen::add);
        event.setValue("a");
        // a later observer (as after a rotation) does not get the value again
        event.observe(activity, seen::add);
        event.setValue("b");
        // Two observers are registered, yet "b" appears only once: a single observer receives each
        // value.
        assertEquals(List.of("a", "b"), seen);
    }

    @Test
    public void opacitySliderWritesBackToModelAndListener() {
        List<Integer> reported = new ArrayList<>();
        AbstractOpacityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_opacity, null, false);
        // At the maximum value of 255, opacity 255 is shown as "100%".
        OpacityViewModel model = new OpacityViewModel(255, 255, reported::add);
        binding.setModel(model);
        binding.executePendingBindings();
        assertEquals(255, binding.slider.getProgress());
        assertEquals("100%", binding.valueText.getText().toString());
        // Example: 51 of 255 is 51 * 100 / 255 = 20, hence "20%".
        binding.slider.setProgress(51);
        binding.executePendingBindings();
        assertEquals(51, model.opacity);
        // Moving the slider writes the value back into the model and reports it to the listener
        // exactly once.
        assertEquals(List.of(51), reported);
        assertEquals("20%", binding.valueText.getText().toString());
    }

    @Test
    public void opacitySetByTheModelMovesTheSlider() {
        AbstractOpacityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_opacity, null, false);
        OpacityViewModel model = new OpacityViewModel(255, 255, opacity -> { });
        binding.setModel(model);
        binding.executePendingBindings();
        model.opacity = 51;
        model.notifyPropertyChanged(15);
        // The property notification marks the binding dirty, so this call reads model.opacity back
        // into the slider and the text.
        binding.executePendingBindings();
        assertEquals("20%", binding.valueText.getText().toString());
        assertEquals(51, binding.slider.getProgress());
    }

    @Test
    public void fontRowBindsWithoutAFont() {
        FontItemBinding row = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_font, null, false);
        row.setFont(null);
        row.executePendingBindings();
        // A null font binds to empty text instead of throwing.
        assertEquals("", row.fontText.getText().toString());
    }

    @Test
    public void savedWorkTileBindsWithoutAPath() {
        ImageItemBinding tile = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_my_work, null, false);
        tile.setImagePath(null);
        tile.executePendingBindings();
        // A null path leaves the image empty.
        assertNull(tile.imageView.getDrawable());
    }

    @Test
    public void eachColourSwatchKeepsItsOwnColour() {
        ColorBinding red = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_color, null, false);
        ColorBinding blue = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_color, null, false);
        red.setColor(0xFFFF0000);
        blue.setColor(0xFF0000FF);
        red.executePendingBindings();
        blue.executePendingBindings();
        // Each inflated swatch must get its own GradientDrawable; if the background were shared,
        // setting blue would also turn red's swatch blue.
        assertEquals(0xFFFF0000, ((GradientDrawable) red.getRoot().getBackground()).getColor().getDefaultColor());
        assertEquals(0xFF0000FF, ((GradientDrawable) blue.getRoot().getBackground()).getColor().getDefaultColor());
    }
}
