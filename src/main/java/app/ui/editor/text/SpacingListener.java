/*
 * Host callback with separate int updates for line and letter spacing.
 */
package app.ui.editor.text;

public interface SpacingListener {
  void onLineSpacingChanged(int spacing);

  void onLetterSpacingChanged(int spacing);
}
