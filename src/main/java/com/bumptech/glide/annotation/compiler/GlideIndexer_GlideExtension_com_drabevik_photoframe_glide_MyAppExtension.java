/*
 * Lists the app's Glide extension class in an Index annotation so Glide's annotation processing
 * can find it.
 */
package com.bumptech.glide.annotation.compiler;

@Index(
    extensions = {"com.drabevik.photoframe.glide.MyAppExtension"}
)
public class GlideIndexer_GlideExtension_com_drabevik_photoframe_glide_MyAppExtension {
}
