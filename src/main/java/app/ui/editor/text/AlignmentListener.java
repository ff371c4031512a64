/*
 * Host callback receiving the chosen text Layout.Alignment.
 */
package app.ui.editor.text;

import android.text.Layout;

public interface AlignmentListener {
  void onAlignmentChanged(Layout.Alignment alignment);
}
