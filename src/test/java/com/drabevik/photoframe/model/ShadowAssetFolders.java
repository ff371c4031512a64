package com.drabevik.photoframe.model;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.TreeSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Robolectric lists the files at every depth below an asset folder ("basic/circle.svg"); a device
 * lists the folder's own entries ("basic"), which the sticker tabs rely on.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowAssetFolders extends ShadowArscAssetManager14 {
    @Implementation(minSdk = 34)
    protected static String[] nativeList(long ptr, String path) throws IOException {
        TreeSet<String> names = new TreeSet<>();
        for (String name : ShadowArscAssetManager10.nativeList(ptr, path)) names.add(name.split("/")[0]);
        return names.toArray(new String[0]);
    }
}
