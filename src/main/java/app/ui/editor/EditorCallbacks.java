/*
 * Host callback that editor tab fragments set as their binding's presenter; takes a page position.
 */
package app.ui.editor;

public interface EditorCallbacks {
	void onPageSelected(int position);
}
