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
import photoframe.editor.fragment.EditorCallbacks;
import app.ui.editor.sticker.StickerTabsFragment;
import app.ui.editor.text.AlignmentListener;
import app.ui.editor.text.OpacityListener;
import app.ui.editor.text.ShadowListener;
import app.ui.editor.text.SpacingListener;
import app.ui.editor.text.TextFragment;
import app.ui.editor.text.TextInputDialog;
import app.ui.editor.text.TextInputListener;
import photoframe.presenter.contract.editor.EditorPresenter;
import app.ui.sticker2.StickerClickListener;
import photoframe.presenter.impl.editor.BaseEditorView;

import b.o.a.i_2;
import b.o.a.q;

import c.l.a.a.j_2;
import c.l.a.a.l;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.application.GlobalApplication;
import com.drabevik.photoframe.model.pojo.Sticker;

import java.io.IOException;

/**
 * Shared editor behaviour; every text edit handler acts only when the current sticker is a text
 * layer, and assumes the presenter is a BaseEditorView.
 */
public abstract class FrameEditingBase extends BaseActivity implements EditorPresenter.EditorListener, StickerClickListener, EditorCallbacks, AlignmentListener, OpacityListener, ShadowListener, SpacingListener, ColorListener, FontSelectListener, TextInputListener {

    public TextInputDialog textEditorFragment;

    public abstract EditorPresenter getPresenter();
    public abstract int getEditorContainerId();
    public abstract int getFragmentContainerId();


    @Override
    public void onAlignmentChanged(Layout.Alignment alignment) {
        BaseEditorView editorCallbacks=  (BaseEditorView)getPresenter();
        j_2 currentLayer = editorCallbacks.getCurrentSticker();
        if (currentLayer != null && currentLayer instanceof l) {
            l textLayer = (l) currentLayer;
            textLayer.a(alignment);
            // Relayout must follow the property change before invalidating, or the view draws
            // stale text bounds.
            textLayer.e();
            editorCallbacks.stickerView.invalidate();
        }
    }

    @Override
    public void onTextChanged(String text) {
        // An empty string is rejected with a toast and the dialog stays open.
        if (text.isEmpty()) {
            Toast.makeText(this, "Empty text is not allowed", Toast.LENGTH_LONG).show();
        } else {
            BaseEditorView editor = (BaseEditorView) getPresenter();
            j_2 selectedLayer = editor.getCurrentSticker();

            if (selectedLayer != null && selectedLayer instanceof l) {
                l layer = (l) selectedLayer;
                layer.r = text;
                layer.e();
                editor.stickerView.invalidate();
            }

            // Closes and forgets the input dialog only after a non-empty text was applied.
            if (textEditorFragment != null && textEditorFragment.isVisible()) {
                textEditorFragment.hideKeyboard();
                textEditorFragment.a(false,false);
                textEditorFragment = null;
            }

        }
    }

    @Override
    public void onOpacityChanged(int opacity) {
        BaseEditorView editor = (BaseEditorView) getPresenter();
        j_2 selectedLayer = editor.getCurrentSticker();
        if (selectedLayer != null && selectedLayer instanceof l) {
            l layer = (l) selectedLayer;
            layer.n.setAlpha(opacity);
            layer.e();
            editor.stickerView.invalidate();
        }
    }

    @Override
    public void onColorSelected(int color) {
        BaseEditorView editor = (BaseEditorView) getPresenter();
        j_2 selectedLayer = editor.getCurrentSticker();

        if (selectedLayer != null && selectedLayer instanceof l) {
            l layer = (l) selectedLayer;
            layer.a(color);
            layer.e();
            editor.stickerView.invalidate();
        }
    }

    /**
     * Slides the tool panel down and removes its fragment once the animation ends.
     */
    @Override
    public void onPageSelected(int i) {
        i_2 fm = w();
        Fragment currentFragment = fm.a(getFragmentContainerId());
        if (currentFragment != null) {
            final View fragmentContainer = findViewById(getFragmentContainerId());
            final View editorContainer = findViewById(getEditorContainerId());
            // Moves the panel by its own height, so it ends fully below its resting position.
            TranslateAnimation slideDown = new TranslateAnimation(0, 0, 0, fragmentContainer.getHeight());
            slideDown.setDuration(400);
            slideDown.setFillBefore(true);
            slideDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Visibility switches at the start; the animation still draws the sliding
                    // panel until it ends.
                    fragmentContainer.setVisibility(View.INVISIBLE);
                    editorContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The fragment is removed only after the slide, so its content stays visible
                    // while animating.
                    q manager = w().a();
                    manager.a(currentFragment);
                    manager.a();

                    fragmentContainer.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            fragmentContainer.startAnimation(slideDown);
            j_2 selectedLayer = ((BaseEditorView) getPresenter()).getCurrentSticker();
            // Page 0 discards a layer that was never confirmed; any other page marks it confirmed.
            if (i == 0 && selectedLayer != null && !selectedLayer.j) {;
                ((BaseEditorView) getPresenter()).removeSticker(selectedLayer);
            } else if (selectedLayer != null) {
                selectedLayer.j = true;
            }
            ((BaseEditorView) getPresenter()).setEditing(false);
        }

    }

    @Override
    public void onLineSpacingChanged(int spacing) {
        BaseEditorView editor = (BaseEditorView) getPresenter();
        j_2 selectedLayer = editor.getCurrentSticker();
        if (selectedLayer != null && selectedLayer instanceof l) {
            l layer = (l) selectedLayer;
            // Multiplier is reset to 1 so spacing acts as a pure additive extra.
            layer.u = 1f;
            layer.v = spacing;
            layer.e();
            editor.stickerView.invalidate();
        }
    }

    @Override
    public void onShadowChanged(int shadow) {
        BaseEditorView editor = (BaseEditorView) getPresenter();
        j_2 selectedLayer = editor.getCurrentSticker();
        if (selectedLayer != null && selectedLayer instanceof l) {
            l layer = (l) selectedLayer;
            TextPaint tp = layer.n;
            // Radius is half the offset; for 50 this gives radius 2.5 and offset 5 in both axes,
            // in black.
            tp.setShadowLayer(shadow / 20f, shadow / 10f, shadow / 10f, Color.BLACK);
            layer.e();
            editor.stickerView.invalidate();
        }
    }

    @Override
    public void onAddStickerClicked() {

        GlobalApplication.Companion.getInstance().onEditorToolOpened();

        i_2 fm = w();
        findViewById(getEditorContainerId()).setVisibility(View.INVISIBLE);
        findViewById(getFragmentContainerId()).setVisibility(View.VISIBLE);
        q manager = fm.a();
        manager.a(getFragmentContainerId(), new StickerTabsFragment());
        manager.a();
    }

    @Override
    public void onAddTextClicked() {
        GlobalApplication.Companion.getInstance().onEditorToolOpened();

        i_2 fm = w();

        findViewById(getEditorContainerId()).setVisibility(View.INVISIBLE);
        findViewById(getFragmentContainerId()).setVisibility(View.VISIBLE);

        q manager = fm.a();
        manager.a(getFragmentContainerId(), new TextFragment());
        manager.a();

        // A new text layer starts with placeholder text, black bold centred type on a transparent
        // background.
        l textLayer = new l(getActivityContext());
        textLayer.o = b.j.f.a_2.c(getActivityContext(), R.drawable.sticker_transparent_background);
        // Both rectangles are sized to the layer's own width and height before the first relayout.
        textLayer.l.set(0, 0, textLayer.c(), textLayer.b());
        textLayer.m.set(0, 0, textLayer.c(), textLayer.b());
        textLayer.r ="Double Tap Here";
        // Same value as Color.BLACK as an ARGB int.
        textLayer.w =-16777216;
        textLayer.n.setColor(Color.BLACK);
        textLayer.q = Layout.Alignment.ALIGN_CENTER;
        textLayer.n.setTypeface(Typeface.DEFAULT_BOLD);
        textLayer.e();
        ((BaseEditorView) (getPresenter())).addSticker(textLayer);
    }

    @Override
    public void onTextCleared() {
        if (textEditorFragment != null && textEditorFragment.isVisible()) {
            textEditorFragment.hideKeyboard();
            textEditorFragment.a(false,false);
            textEditorFragment = null;
        }
    }

    @Override
    public void onFontSelected(c.l.a.a.f_2 fontItem) {

        EditorPresenter presenter = getPresenter();
         Typeface font = ((c.l.a.a.a_2) fontItem).a(this);
        BaseEditorView editorCallbacks= (BaseEditorView) presenter;
        j_2 currentLayer = editorCallbacks.getCurrentSticker();
        if (currentLayer != null && currentLayer instanceof l) {

            l textLayer = (l) currentLayer;
            textLayer.n.setTypeface(font);
            textLayer.e();
            editorCallbacks.stickerView.invalidate();

        }
    }

    @Override
    public void onItemDoubleTap(j_2 layer) {
        Log.wtf("xyz","double tapped");
        if (layer instanceof l) {
            // The first double tap only reopens the text panel; a further one while it is visible
            // opens the input dialog.
            if(findViewById(getFragmentContainerId()).getVisibility()!= View.VISIBLE){
                i_2 fm = w();
                q manager = fm.a();
                manager.a(getFragmentContainerId(), new TextFragment());
                manager.a();

                findViewById(getFragmentContainerId()).setVisibility(View.VISIBLE);
                findViewById(getEditorContainerId()).setVisibility(View.INVISIBLE);
            }else{
                String text = ((l) layer).r;
                Log.wtf("xyz",text);

                i_2 fm = w();

                Typeface  textFont = ((l) layer).n.getTypeface();

                // The dialog receives the layer's current text and typeface so editing starts from
                // what is shown.
                TextInputDialog dialog = new TextInputDialog();
                dialog.typeface = textFont;
                Bundle bundle = new Bundle();
                bundle.putString("text", text);
                dialog.setArguments(bundle);
                dialog.a(fm, TextInputDialog.class.getSimpleName());
                // Kept so text submission or clearing can hide and dismiss it later.
                textEditorFragment = dialog;

            }

        }
    }

    @Override
    public void onLetterSpacingChanged(int spacing) {
        BaseEditorView editor = (BaseEditorView) getPresenter();
        j_2 selectedLayer = editor.getCurrentSticker();
        if (selectedLayer != null && selectedLayer instanceof l) {
            l layer = (l) selectedLayer;
            // Slider value is hundredths of an em; 25 gives 0.25.
            layer.n.setLetterSpacing(spacing/ 100f);
            layer.e();
            editor.stickerView.invalidate();
        }
    }

    @Override
    public void onStickerClick(Sticker sticker) {
        String stickerPath = sticker.getFilePath();
        // A current sticker not yet confirmed is replaced; otherwise the new sticker is added.
        if (((BaseEditorView) getPresenter()).getCurrentSticker() != null && !((BaseEditorView) getPresenter()).getCurrentSticker().j) {
            loadAssetStickerAsync(stickerPath);
        } else {
            loadAssetSticker(stickerPath);
        }
    }

    public void loadAssetSticker(String assetPath) {
        // Extension test is case-insensitive; SVGs are rendered to a picture, other files decoded
        // as drawables.
        if (assetPath.toLowerCase().endsWith(".svg")) {
            try {
                c.c.a.g_2 svg = c.c.a.g_2.a(getAssets(), assetPath);
                Picture picture = svg.b();
                ((BaseEditorView) getPresenter()).addSticker(new c.l.a.a.g_2(new PictureDrawable(picture)));
            } catch (c.c.a.i_2 e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                ((BaseEditorView) getPresenter()).addSticker(new c.l.a.a.d_2(Drawable.createFromStream(getAssets().open(assetPath), null)));
            } catch (IOException e) {
                // A missing or unreadable asset adds nothing.
                return;
            }
        }
    }



    /**
     * Despite the name it runs on the calling thread and replaces rather than adds; failures are
     * silently ignored.
     */
    public void loadAssetStickerAsync(String assetPath) {
        if (assetPath.toLowerCase().endsWith(".svg")) {
            try {
                c.c.a.g_2 svg = c.c.a.g_2.a(getAssets(), assetPath);
                Picture picture = svg.b();
                ((BaseEditorView) getPresenter()).replaceSticker(new c.l.a.a.g_2(new PictureDrawable(picture)));
            } catch (c.c.a.i_2 e) {

            } catch (IOException e) {
            }
        } else {
            try {
                Drawable d = Drawable.createFromStream(getAssets().open(assetPath), null);
                ((BaseEditorView) getPresenter()).replaceSticker(new c.l.a.a.d_2(d));
            } catch (IOException ignored) {

            }
        }
    }
}
