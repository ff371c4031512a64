/*
 * Callback that receives the color chosen from the color list.
 */
package app.ui.base.color;

public interface ColorListener {
    void onColorSelected(int color);
}
