/*
 * Host callback receiving the new shadow value as an int.
 */
package app.ui.editor.text;

public interface ShadowListener {
  void onShadowChanged(int shadow);
}
