/*
 * Host callback for text edits and for the text being cleared.
 */
package app.ui.editor.text;

public interface TextInputListener {
  void onTextChanged(String text);

  void onTextCleared();
}
