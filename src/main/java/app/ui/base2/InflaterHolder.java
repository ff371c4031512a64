/*
 * Carries one LayoutInflater in a public field for sticker rows to inflate with.
 */
package app.ui.base2;

import android.view.LayoutInflater;

public class InflaterHolder {
  public LayoutInflater inflater;

  public InflaterHolder(LayoutInflater inflater) {
    this.inflater = inflater;
  }
}
