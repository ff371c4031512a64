/*
 * Host callback receiving the new opacity value as an int.
 */
package app.ui.editor.text;

public interface OpacityListener {
  void onOpacityChanged(int opacity);
}
