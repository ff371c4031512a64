package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import app.svg.glide.SvgGlideModule;
import app.svg.glide.SvgRequestManager;

/**
 * What Glide's annotation processor writes for an app: Glide finds this class by name and runs the
 * app's module through it, and builds SvgRequestManagers as the request managers.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final SvgGlideModule appGlideModule = new SvgGlideModule();

    /**
     * Glide creates this class by reflection through a constructor that takes a Context, so that
     * parameter has to stay.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No library GlideModules are excluded; all of them still register alongside the app
        // module.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every request manager Glide makes comes from this factory, so Glide.with(...) hands back
        // an SvgRequestManager.
        return SvgRequestManager::new;
    }
}
