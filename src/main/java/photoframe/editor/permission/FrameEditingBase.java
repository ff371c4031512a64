/*
 * Base activity for the frame editor that turns text, sticker and style events into changes on the
 * editor view. Each handler casts getPresenter() to BaseEditorView, takes its current sticker and
 * acts only when it is a TextSticker. After any change it calls resizeText and then invalidates
 * stickerView so the new layout is drawn. Tool panels are fragments added to the fragment
 * container while the editor container is hidden, and onPageSelected reverses this with a
 * slide-down animation. The text input dialog is held in textEditorFragment from the double tap
 * that opens it until submit or clear closes it.
 */
package photoframe.editor.permission;

import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ui.base.color.ColorListener;
import app.ui.base.font.FontSelectListener;
import app.ui.base2.BaseActivity;
import app.ui.editor.EditorCallbacks;
import app.ui.editor.sticker.StickerTabsFragment;
import app.ui.editor.text.AlignmentListener;
import app.ui.editor.text.OpacityListener;
import app.ui.editor.text.ShadowListener;
import app.ui.editor.text.SpacingListener;
import app.ui.editor.text.TextFragment;
import app.ui.editor.text.TextInputDialog;
import app.ui.editor.text.TextInputListener;
import app.ui.base.font.TypefaceProvider;
import app.ui.sticker2.StickerClickListener;
import app.elritix.base.BaseEditorView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.PictureSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.application.GlobalApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * Implements the editor tool listener interfaces itself, so each tool event arrives at one of the
 * methods below.
 */
public abstract class FrameEditingBase extends BaseActivity implements app.elritix.view.EditorCallbacks.EditorListener, StickerClickListener, EditorCallbacks, AlignmentListener, OpacityListener, ShadowListener, SpacingListener, ColorListener, FontSelectListener, TextInputListener {

    /**
     * Set when a double tap opens the text input dialog, and reset to null when onTextChanged or
     * onTextCleared dismisses a visible dialog.
     */
    public TextInputDialog textEditorFragment;

    /**
     * Must return a BaseEditorView, because every handler here casts to it and would otherwise
     * throw ClassCastException.
     */
    public abstract app.elritix.view.EditorCallbacks getPresenter();
    /**
     * These two container ids are toggled against each other, so only one of the editor and the
     * tool panel is visible at a time.
     */
    public abstract int getEditorContainerId();
    public abstract int getFragmentContainerId();


    /**
     * Applies the alignment to the selected text sticker and re-runs resizeText before redrawing.
     * A missing or non-text selection is ignored.
     */
    @Override
    public void onAlignmentChanged(Layout.Alignment alignment) {
        BaseEditorView editorCallbacks=  (BaseEditorView)getPresenter();
        Sticker currentLayer = editorCallbacks.getCurrentSticker();
        if (currentLayer != null && currentLayer instanceof TextSticker) {
            TextSticker textLayer = (TextSticker) currentLayer;
            textLayer.setTextAlign(alignment);
            textLayer.resizeText();
            editorCallbacks.stickerView.invalidate();
        }
    }

    /**
     * Empty input only shows a toast and leaves the dialog open. Any other text is written to the
     * selected text sticker, which is resized and redrawn, and then the input dialog is closed.
     */
    @Override
    public void onTextChanged(String text) {
        if (text.isEmpty()) {
            Toast.makeText(this, "Empty text is not allowed", Toast.LENGTH_LONG).show();
        } else {
            BaseEditorView editor = (BaseEditorView) getPresenter();
            Sticker selectedLayer = editor.getCurrentSticker();

            if (selectedLayer != null && selectedLayer instanceof TextSticker) {
                TextSticker layer = (TextSticker) selectedLayer;
                layer.text = text;
                layer.resizeText();
                editor.stickerView.invalidate();
            }

            // Only a visible dialog is closed and forgotten. The keyboard is hidden first, then
            // the dialog is dismissed.
            if (textEditorFragment != null && textEditorFragment.isVisible()) {
                textEditorFragment.hideKeyboard();
                textEditorFragment.dismiss();
                textEditorFragment = null;
            }

        }
    }

    /**
     * Paint alpha runs from 0 to 255, so a value of 128 draws the text at roughly half opacity.
     */
    @Override
    public void onOpacityChanged(int opacity) {
        BaseEditorView editor = (BaseEditorView) getPresenter();
        Sticker selectedLayer = editor.getCurrentSticker();
        if (selectedLayer != null && selectedLayer instanceof TextSticker) {
            TextSticker layer = (TextSticker) selectedLayer;
            layer.textPaint.setAlpha(opacity);
            layer.resizeText();
            editor.stickerView.invalidate();
        }
    }

    /**
     * Recolors the selected text sticker through setTextColor, then resizes and redraws it.
     */
    @Override
    public void onColorSelected(int color) {
        BaseEditorView editor = (BaseEditorView) getPresenter();
        Sticker selectedLayer = editor.getCurrentSticker();

        if (selectedLayer != null && selectedLayer instanceof TextSticker) {
            TextSticker layer = (TextSticker) selectedLayer;
            layer.setTextColor(color);
            layer.resizeText();
            editor.stickerView.invalidate();
        }
    }

    /**
     * Closes the open tool panel. The fragment container slides down by its own height over 400
     * ms, the containers swap visibility when the slide starts, and the fragment is removed when
     * it ends. Nothing happens if the container holds no fragment.
     */
    @Override
    public void onPageSelected(int i) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment currentFragment = fm.findFragmentById(getFragmentContainerId());
        if (currentFragment != null) {
            final View fragmentContainer = findViewById(getFragmentContainerId());
            final View editorContainer = findViewById(getEditorContainerId());
            // Moves from a y offset of 0 to the container's height, so a 600 px tall panel ends
            // 600 px below its resting place.
            TranslateAnimation slideDown = new TranslateAnimation(0, 0, 0, fragmentContainer.getHeight());
            slideDown.setDuration(400);
            slideDown.setFillBefore(true);
            slideDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    fragmentContainer.setVisibility(View.INVISIBLE);
                    editorContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
                    // Removal waits for the animation end so the fragment stays attached while its
                    // container is still animating.
                    manager.remove(currentFragment);
                    manager.commit();

                    fragmentContainer.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            fragmentContainer.startAnimation(slideDown);
            Sticker selectedLayer = ((BaseEditorView) getPresenter()).getCurrentSticker();
            // Index 0 discards an unconfirmed selected sticker. Any other index marks the
            // selection confirmed, so a later sticker pick adds a new sticker instead of replacing
            // this one. Editing mode is turned off in every branch.
            if (i == 0 && selectedLayer != null && !selectedLayer.confirmed) {;
                ((BaseEditorView) getPresenter()).removeSticker(selectedLayer);
            } else if (selectedLayer != null) {
                selectedLayer.confirmed = true;
            }
            ((BaseEditorView) getPresenter()).setEditing(false);
        }

    }

    /**
     * The multiplier is reset to 1 so the spacing value alone sets the extra line gap. For
     * example, 10 adds 10 to the normal line height.
     */
    @Override
    public void onLineSpacingChanged(int spacing) {
        BaseEditorView editor = (BaseEditorView) getPresenter();
        Sticker selectedLayer = editor.getCurrentSticker();
        if (selectedLayer != null && selectedLayer instanceof TextSticker) {
            TextSticker layer = (TextSticker) selectedLayer;
            layer.lineSpacingMultiplier = 1f;
            layer.lineSpacingExtra = spacing;
            layer.resizeText();
            editor.stickerView.invalidate();
        }
    }

    /**
     * One value drives the whole shadow: radius shadow/20 and x and y offsets shadow/10, in black.
     * For example, 40 gives radius 2 and offsets of 4. At 0 the radius is 0, which removes the
     * paint's shadow layer.
     */
    @Override
    public void onShadowChanged(int shadow) {
        BaseEditorView editor = (BaseEditorView) getPresenter();
        Sticker selectedLayer = editor.getCurrentSticker();
        if (selectedLayer != null && selectedLayer instanceof TextSticker) {
            TextSticker layer = (TextSticker) selectedLayer;
            TextPaint tp = layer.textPaint;
            tp.setShadowLayer(shadow / 20f, shadow / 10f, shadow / 10f, Color.BLACK);
            layer.resizeText();
            editor.stickerView.invalidate();
        }
    }

    /**
     * Reports the tool opening to the application, hides the editor container, shows the fragment
     * container and adds the sticker tab panel to it.
     */
    @Override
    public void onAddStickerClicked() {

        GlobalApplication.Companion.getInstance().onEditorToolOpened();

        FragmentManager fm = getSupportFragmentManager();
        findViewById(getEditorContainerId()).setVisibility(View.INVISIBLE);
        findViewById(getFragmentContainerId()).setVisibility(View.VISIBLE);
        FragmentTransaction manager = fm.beginTransaction();
        // Uses add rather than replace, so fragments opened in a row stack up, and onPageSelected
        // removes only the one findFragmentById returns.
        manager.add(getFragmentContainerId(), new StickerTabsFragment());
        manager.commit();
    }

    /**
     * Opens the text panel the same way as onAddStickerClicked. It then adds a centered, bold,
     * black placeholder text sticker on a transparent background drawable to the editor.
     */
    @Override
    public void onAddTextClicked() {
        GlobalApplication.Companion.getInstance().onEditorToolOpened();

        FragmentManager fm = getSupportFragmentManager();

        findViewById(getEditorContainerId()).setVisibility(View.INVISIBLE);
        findViewById(getFragmentContainerId()).setVisibility(View.VISIBLE);

        FragmentTransaction manager = fm.beginTransaction();
        manager.add(getFragmentContainerId(), new TextFragment());
        manager.commit();

        TextSticker textLayer = new TextSticker(getActivityContext());
        textLayer.drawable = ContextCompat.getDrawable(getActivityContext(), R.drawable.sticker_transparent_background);
        // Bounds are sized from the sticker's own width and height before resizeText lays out the
        // placeholder text.
        textLayer.realBounds.set(0, 0, textLayer.getWidth(), textLayer.getHeight());
        textLayer.textRect.set(0, 0, textLayer.getWidth(), textLayer.getHeight());
        textLayer.text ="Double Tap Here";
        textLayer.textColor =Color.BLACK;
        textLayer.textPaint.setColor(Color.BLACK);
        textLayer.alignment = Layout.Alignment.ALIGN_CENTER;
        textLayer.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textLayer.resizeText();
        ((BaseEditorView) (getPresenter())).addSticker(textLayer);
    }

    /**
     * Closes a visible input dialog without touching the sticker text and forgets the dialog.
     */
    @Override
    public void onTextCleared() {
        if (textEditorFragment != null && textEditorFragment.isVisible()) {
            textEditorFragment.hideKeyboard();
            textEditorFragment.dismiss();
            textEditorFragment = null;
        }
    }

    /**
     * The typeface is resolved before the selection is checked, so it is loaded even when no text
     * sticker is selected. Otherwise it is applied, then the sticker is resized and redrawn.
     */
    @Override
    public void onFontSelected(TypefaceProvider fontItem) {

        app.elritix.view.EditorCallbacks presenter = getPresenter();
         Typeface font = fontItem.getTypeface(this);
        BaseEditorView editorCallbacks= (BaseEditorView) presenter;
        Sticker currentLayer = editorCallbacks.getCurrentSticker();
        if (currentLayer != null && currentLayer instanceof TextSticker) {

            TextSticker textLayer = (TextSticker) currentLayer;
            textLayer.textPaint.setTypeface(font);
            textLayer.resizeText();
            editorCallbacks.stickerView.invalidate();

        }
    }

    /**
     * A double tap on a text sticker works in two stages. If the tool panel is hidden, the text
     * panel opens. If the panel is already showing, a TextInputDialog opens seeded with the
     * sticker's text and typeface and is stored for onTextChanged or onTextCleared to close. Other
     * sticker types are ignored.
     */
    @Override
    public void onItemDoubleTap(Sticker layer) {
        Log.wtf("xyz","double tapped");
        if (layer instanceof TextSticker) {
            if(findViewById(getFragmentContainerId()).getVisibility()!= View.VISIBLE){
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction manager = fm.beginTransaction();
                manager.add(getFragmentContainerId(), new TextFragment());
                manager.commit();

                findViewById(getFragmentContainerId()).setVisibility(View.VISIBLE);
                findViewById(getEditorContainerId()).setVisibility(View.INVISIBLE);
            }else{
                String text = ((TextSticker) layer).text;
                Log.wtf("xyz",text);

                FragmentManager fm = getSupportFragmentManager();

                Typeface  textFont = ((TextSticker) layer).textPaint.getTypeface();

                TextInputDialog dialog = new TextInputDialog();
                dialog.typeface = textFont;
                Bundle bundle = new Bundle();
                // The current text goes into the dialog arguments under the key "text".
                bundle.putString("text", text);
                dialog.setArguments(bundle);
                dialog.show(fm, TextInputDialog.class.getSimpleName());
                textEditorFragment = dialog;

            }

        }
    }

    /**
     * Paint letter spacing is measured in ems, so the value is divided by 100. For example, 5
     * becomes 0.05 em.
     */
    @Override
    public void onLetterSpacingChanged(int spacing) {
        BaseEditorView editor = (BaseEditorView) getPresenter();
        Sticker selectedLayer = editor.getCurrentSticker();
        if (selectedLayer != null && selectedLayer instanceof TextSticker) {
            TextSticker layer = (TextSticker) selectedLayer;
            layer.textPaint.setLetterSpacing(spacing/ 100f);
            layer.resizeText();
            editor.stickerView.invalidate();
        }
    }

    /**
     * While the selected sticker is still unconfirmed, a picked asset replaces it, so browsing
     * swaps a single preview. Otherwise the asset is added as a new sticker. onPageSelected
     * confirms the selection when the panel closes with a nonzero index.
     */
    @Override
    public void onStickerClick(com.drabevik.photoframe.model.pojo.Sticker sticker) {
        String stickerPath = sticker.getFilePath();
        if (((BaseEditorView) getPresenter()).getCurrentSticker() != null && !((BaseEditorView) getPresenter()).getCurrentSticker().confirmed) {
            replaceWithAssetSticker(stickerPath);
        } else {
            addAssetSticker(stickerPath);
        }
    }

    /**
     * Picks the loader by extension. A path ending in .svg, in any letter case, is parsed and
     * rendered into a Picture sticker. Any other path is decoded into a Drawable sticker. On a
     * parse or read error the stack trace is printed or the method returns, and no sticker is
     * added.
     */
    public void addAssetSticker(String assetPath) {
        if (assetPath.toLowerCase().endsWith(".svg")) {
            try {
                SVG svg = SVG.getFromAsset(getAssets(), assetPath);
                Picture picture = svg.renderToPicture();
                ((BaseEditorView) getPresenter()).addSticker(new PictureSticker(new PictureDrawable(picture)));
            } catch (SVGParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                ((BaseEditorView) getPresenter()).addSticker(new DrawableSticker(Drawable.createFromStream(getAssets().open(assetPath), null)));
            } catch (IOException e) {
                return;
            }
        }
    }



    /**
     * Runs on the calling thread and replaces the current sticker; failures are
     * silently ignored.
     */
    public void replaceWithAssetSticker(String assetPath) {
        // Mirrors addAssetSticker but calls replaceSticker, so the selected sticker is swapped for
        // the asset instead of a new one being stacked on top.
        if (assetPath.toLowerCase().endsWith(".svg")) {
            try {
                SVG svg = SVG.getFromAsset(getAssets(), assetPath);
                Picture picture = svg.renderToPicture();
                ((BaseEditorView) getPresenter()).replaceSticker(new PictureSticker(new PictureDrawable(picture)));
            } catch (SVGParseException e) {

            } catch (IOException e) {
            }
        } else {
            // try-with-resources closes the asset stream once the drawable has been decoded,
            // whether or not decoding succeeds.
            try (InputStream stream = getAssets().open(assetPath)) {
                Drawable d = Drawable.createFromStream(stream, null);
                ((BaseEditorView) getPresenter()).replaceSticker(new DrawableSticker(d));
            } catch (IOException ignored) {

            }
        }
    }
}
