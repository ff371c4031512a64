/*
 * Drives the frame editor's sticker panel and text panel on the cake frame, opened through
 * FrameEditingActivityTest.openEditorOnCake with native graphics so bitmaps and text layouts
 * really render. The helpers work together: open clicks a toolbar button and returns whatever
 * fragment fills fragmentContainer, page and tapItem step through a panel's ViewPager2 and its
 * lists, and doubleTap sends real touch events at a sticker's centre. The StickerView's private
 * sticker list is read by reflection to see exactly what the canvas holds. After each test the
 * frame database is closed and its singleton destroyed.
 */
package com.drabevik.photoframe.controller.activity;

import static com.drabevik.photoframe.controller.activity.FrameEditingActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.font.FontAdapter;
import app.ui.editor.sticker.StickerListFragment;
import app.ui.editor.sticker.StickerTabsFragment;
import app.ui.editor.text.AlignmentFragment;
import app.ui.editor.text.ColorFragment;
import app.ui.editor.text.FontFragment;
import app.ui.editor.text.OpacityFragment;
import app.ui.editor.text.ShadowFragment;
import app.ui.editor.text.SpacingFragment;
import app.ui.editor.text.TextFragment;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.model.room_db.AppDatabase;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.PictureSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class EditorStickerTextTest {
    private FrameEditingActivity activity;

    @Before
    public void openEditor() throws Exception {
        // Unlike FrameEditingActivityTest's own setup, no asset rows are inserted and no
        // permission is granted here; only the editor is opened.
        activity = FrameEditingActivityTest.openEditorOnCake();
    }

    @After
    public void closeDatabase() {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        AppDatabase.destroy();
    }

    @SuppressWarnings("unchecked")
    private List<Sticker> stickers() throws Exception {
        // Reflection returns the view's live list, so assertions see stickers as the view holds
        // them, not a copy.
        Field field = StickerView.class.getDeclaredField("stickers");
        field.setAccessible(true);
        return (List<Sticker>) field.get(activity.presenter.stickerView);
    }

    /**
     * Idling after the click lets the fragment transaction commit before the lookup; the result is
     * null when no panel is showing.
     */
    private Fragment open(int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return panel();
    }

    private Fragment panel() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The page fragment of the pager; it is made when its tab is shown. */
    private Fragment page(Fragment tabs, androidx.viewpager2.widget.ViewPager2 pager, int position) throws Exception {
        // Switching without smooth scrolling lets the page be created at once. The lookup uses "f"
        // plus the position, the tag FragmentStateAdapter gives a page when its item ids are the
        // positions.
        pager.setCurrentItem(position, false);
        await(() -> tabs.getChildFragmentManager().findFragmentByTag("f" + position) != null);
        return tabs.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    private static void tapItem(RecyclerView list, int position) throws Exception {
        // A row has no view holder until it has been laid out, so this waits for it before
        // clicking.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Sends two down/up pairs 100 ms apart, each press lasting 20 ms, at the sticker's mapped
     * centre. The sticker view's window location is added because the decor view takes window
     * coordinates.
     */
    private void doubleTap(Sticker sticker) {
        int[] at = new int[2];
        activity.presenter.stickerView.getLocationInWindow(at);
        PointF centre = sticker.getMappedCenter();
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        for (long t : new long[] {now, now + 100}) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + centre.x, at[1] + centre.y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, at[0] + centre.x, at[1] + centre.y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void closePanel(View button) throws Exception {
        button.performClick();
        // The panel closes asynchronously; this waits until the container is empty.
        await(() -> panel() == null);
    }

    @Test
    public void stickerPanelAddsReplacesConfirmsAndDiscards() throws Exception {
        StickerTabsFragment tabs = (StickerTabsFragment) open(R.id.btnPickSticker);
        await(() -> tabs.binding.viewPager.getAdapter() != null);
        // The second tab is titled "love".
        assertEquals("love", tabs.binding.tabLayout.getTabAt(1).getText());
        RecyclerView basic = ((StickerListFragment) page(tabs, tabs.binding.viewPager, 0)).binding.list;
        tapItem(basic, 0);
        Sticker circle = activity.presenter.getCurrentSticker();
        // the SVG is drawn at its own size
        assertTrue(circle instanceof PictureSticker && circle.getWidth() == 96);
        // The view holds only the new sticker.
        assertEquals(List.of(circle), stickers());
        // a second tap before confirming takes the first one's place
        tapItem(basic, 1);
        Sticker square = activity.presenter.getCurrentSticker();
        assertTrue(square instanceof DrawableSticker && !(square instanceof PictureSticker));
        assertEquals(List.of(square), stickers());
        // Next confirms the current sticker and closes the panel, after which the editor container
        // shows again.
        closePanel(tabs.binding.nextButton);
        assertTrue(square.confirmed);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editorContainer).getVisibility());

        // a confirmed sticker stays: the next one is added beside it, and discarding removes only that one
        StickerTabsFragment again = (StickerTabsFragment) open(R.id.btnPickSticker);
        await(() -> again.binding.viewPager.getAdapter() != null);
        tapItem(((StickerListFragment) page(again, again.binding.viewPager, 1)).binding.list, 0);
        assertEquals(2, stickers().size());
        // Going back discards only the unconfirmed sticker from page 1, leaving the confirmed
        // square.
        closePanel(again.binding.prevButton);
        assertEquals(List.of(square), stickers());
    }

    @Test
    public void textPanelStylesTheTextAndTheDialogReplacesIt() throws Exception {
        // Opening the text panel adds a text sticker with the default text and makes it current.
        TextFragment tools = (TextFragment) open(R.id.btnAddText);
        TextSticker text = (TextSticker) activity.presenter.getCurrentSticker();
        assertEquals("Double Tap Here", text.text);

        FontFragment font = (FontFragment) page(tools, tools.binding.viewPager, 0);
        tapItem(font.binding.list, 0);
        // Row 0 sets the paint's typeface to the first font's typeface from the adapter.
        assertSame(((FontAdapter) font.adapter).fonts.get(0).getITypeface().getTypeface(activity), text.textPaint.getTypeface());
        int[] colors = activity.getResources().getIntArray(R.array.colors);
        // Colour row 3 maps to the fourth entry of the colors array.
        tapItem(((ColorFragment) page(tools, tools.binding.viewPager, 1)).binding.list, 3);
        assertEquals(colors[3], text.textColor);
        ((OpacityFragment) page(tools, tools.binding.viewPager, 2)).binding.slider.setProgress(128);
        assertEquals(128, text.textPaint.getAlpha());
        ((ShadowFragment) page(tools, tools.binding.viewPager, 3)).binding.slider.setProgress(40);
        assertEquals(2f, text.textPaint.getShadowLayerRadius(), 0.001f);
        assertEquals(4f, text.textPaint.getShadowLayerDx(), 0.001f);
        SpacingFragment spacing = (SpacingFragment) page(tools, tools.binding.viewPager, 4);
        // Letter spacing is the first progress over 100 (25 gives 0.25); the second progress is
        // the line spacing added as is (10 gives 10).
        spacing.binding.firstSeekBar.setProgress(25);
        spacing.binding.secondSeekBar.setProgress(10);
        assertEquals(0.25f, text.textPaint.getLetterSpacing(), 0.001f);
        assertEquals(10f, text.staticLayout.getSpacingAdd(), 0.001f);
        ((AlignmentFragment) page(tools, tools.binding.viewPager, 5)).binding.alignEndButton.performClick();
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, text.staticLayout.getAlignment());
        assertSame(text.textPaint, text.staticLayout.getPaint());
        closePanel(tools.binding.nextButton);
        assertTrue(text.confirmed);

        // the first double tap brings the tools back, the second opens the text dialog
        doubleTap(text);
        assertTrue(panel() instanceof TextFragment);
        doubleTap(text);
        assertEquals("Double Tap Here", activity.textEditorFragment.binding.searchInput.getText().toString());
        // Empty text is refused with a toast; the dialog stays open and the sticker keeps its
        // text.
        activity.textEditorFragment.binding.searchInput.setText("");
        activity.textEditorFragment.binding.clearButton.performClick();
        assertEquals("Empty text is not allowed", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.textEditorFragment.isVisible());
        assertEquals("Double Tap Here", text.text);
        // Valid text goes into both the sticker and its layout, and the activity's dialog field is
        // cleared.
        activity.textEditorFragment.binding.searchInput.setText("Hello");
        activity.textEditorFragment.binding.clearButton.performClick();
        assertEquals("Hello", text.text);
        assertEquals("Hello", text.staticLayout.getText().toString());
        assertNull(activity.textEditorFragment);
    }
}
