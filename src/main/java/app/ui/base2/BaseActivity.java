package app.ui.base2;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.di.FramePreferences;

import com.drabevik.photoframe.application.GlobalApplication;

/**
 * Activity base that creates per-activity components lazily.
 */
public class BaseActivity extends AppCompatActivity {
  public ActivityComponents components;

  public final FramePreferences getAppComponent() {
    return GlobalApplication.instance.getComponent();
  }

  public final Context getActivityContext() {
    return this;
  }

  /**
   * Built on first call and reused after that, so every fragment in this activity shares one
   * inflater and activity holder.
   */
  public ActivityComponents getComponents() {
    if (components == null) {
      components = new ActivityComponents(this);
    }
    return components;
  }
}
