/*
 * Reads a link from the dl extra of the launching intent, opens it with a VIEW intent and finishes
 * at once. A value without a market, http or https scheme is treated as a package id and turned
 * into a market details link. openLink pulls the id out of store links and skips those that point
 * to another app already installed. Links are read only in onCreate.
 */
package com.drabevik.photoframe.controller.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.di.AdUtils;

public class KPClickActionActivity extends AppCompatActivity {
    
    /**
     * Raw value of the dl extra; stays empty when no such extra arrives.
     */
    public String link = "";

    public void handleDeepLink() {
        if (this.getIntent().getExtras() != null) {
            Bundle extras = this.getIntent().getExtras();
            if (extras.containsKey("dl")) {
                this.link = extras.getString("dl");
                String url = Uri.parse(this.link).normalizeScheme().toString();
                String scheme = Uri.parse(url).getScheme();
                if (!"market".equals(scheme) && !"http".equals(scheme) && !"https".equals(scheme)) {
                    url = "market://details?id=" + url;
                }

                this.openLink(url);
            }
        }
    }

    public final void openLink(String url) {
        // store links to another app that is already installed are not opened
        boolean skipOpen = false;
        if (url.contains("market:")) {
            String id = url.substring(url.indexOf("?id=") + 4, url.length());
            if (id.contains("&")) {
                id = id.replace(url.substring(url.indexOf("&"), url.length()), "");
            }

            // This app's own id is never skipped, so a link to itself still opens its store page.
            if (!id.equalsIgnoreCase(this.getApplicationContext().getPackageName()) && AdUtils.getInstalledPackages(this.getApplicationContext(), true).contains(id)) {
                skipOpen = true;
            }
        } else if (url.contains("https:") && url.contains("play.google.com")) {
            String id = url.substring(url.indexOf("?id=") + 4, url.length());
            if (id.contains("&")) {
                id = id.replace(url.substring(url.indexOf("&"), url.length()), "");
            }

            if (!id.equalsIgnoreCase(this.getApplicationContext().getPackageName()) && AdUtils.getInstalledPackages(this.getApplicationContext(), true).contains(id)) {
                skipOpen = true;
            }
        }

        if (!skipOpen) {
            Uri uri = Uri.parse(url);
            this.viewIntent = new Intent("android.intent.action.VIEW", uri);
            // NO_HISTORY keeps the opened screen off the back stack once it is left, and
            // NEW_DOCUMENT with MULTIPLE_TASK starts it in a separate task.
            this.viewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                this.startActivity(this.viewIntent);
            } catch (ActivityNotFoundException e) {
                // nothing on the device opens this link
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handleDeepLink();
        // the screen only forwards the link, whether it was opened or not
        this.finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only delegates to the superclass, so a dl extra in a later intent is not read.
        super.onNewIntent(intent);
    }

    /**
     * The last intent passed to startActivity; null until a link is opened.
     */
    public Intent viewIntent;
}
