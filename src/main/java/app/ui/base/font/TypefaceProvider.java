package app.ui.base.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * A font file of the assets; the typeface is created from it when first asked for. (Named
 * fonts.typeface.TypefaceProvider in the tree: a top-level package "fonts" hides the host's own
 * fonts/ resource folder from Robolectric, so it lives beside the font list instead.)
 */
public class TypefaceProvider {
    public final String assetPath;
    public Typeface typeface;

    public TypefaceProvider(String assetPath) {
        this.assetPath = assetPath;
    }

    public Typeface getTypeface(Context context) {
        // The first call creates and caches the typeface; a missing asset makes
        // Typeface.createFromAsset throw RuntimeException.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
        }
        return typeface;
    }
}
