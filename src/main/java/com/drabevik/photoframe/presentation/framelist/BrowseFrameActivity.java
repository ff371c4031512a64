package com.drabevik.photoframe.presentation.framelist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ads.banner.RewardedAdManager;

import app.browse.FrameRefresher;
import app.di.FrameStore;
import app.dialog2.ImageDownloadDialog;
import app.dialog2.PremiumDialog;
import app.ui.base2.BaseActivity;
import app.ui.frame.FrameBrowseView;
import app.ui.frame.FrameSelectable;

import com.drabevik.photoframe.application.GlobalApplication;
import com.drabevik.photoframe.controller.activity.FrameEditingActivity;
import com.drabevik.photoframe.model.FrameTask;
import com.drabevik.photoframe.model.pojo.Frame;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame browser: the top categories, then a category's sub-categories or collections; Back goes
 * up a level. A locked frame opens only after the rewarded ad's reward, a remote one after its
 * download; a leaf opens the editor.
 */
public class BrowseFrameActivity extends BaseActivity implements FrameSelectable.FrameClickListener, FrameTask.Listener, ImageDownloadDialog.DownloadResultListener {
    public FrameBrowseView view;
    public FrameTask frameTask;
    /** The lists shown, the current one last. */
    public final List<List<Frame>> levels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new FrameBrowseView(getComponents().inflater, null, getComponents().createContextHolder(), getComponents().createInflaterHolder());
        setContentView(view.rootView);
        view.listeners.add(this);
        frameTask = new FrameTask(new Handler(Looper.getMainLooper()));
        // Loaded lists arrive in onFramesLoaded. The listener is removed in onDestroy.
        frameTask.registerListener(this);
        // the root: a category (parent id set) whose children are the top categories (parent id 0)
        Frame root = new Frame();
        root.setParentId(0);
        frameTask.loadFrames(root, 0);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy(), so no loaded list reaches a destroyed
        // activity.
        frameTask.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onFrameClick(final Frame frame, int pos) {
        if (frame.getSettings() != null && frame.getSettings().isLocked()) {
            // This callback, given to PremiumDialog, starts the rewarded ad.
            new PremiumDialog(this, () -> {
                RewardedAdManager ads = GlobalApplication.instance.getRewardedAdManager();
                // The listener is set before showAd so that every ad callback refers to this
                // frame.
                ads.listener = new FrameRequestListener(this, frame);
                // The spinner stays up until the listener hears the ad opened, closed or failed to
                // load.
                view.adProgress.setVisibility(View.VISIBLE);
                ads.showAd();
            }, frame).show(null);
        } else {
            // The children arrive through onFramesLoaded and become a new level.
            frameTask.loadFrames(frame, pos);
        }
    }

    @Override
    public void onFramesLoaded(List<Frame> frames) {
        // Each loaded list is pushed as a new level, and onBackPressed pops it.
        levels.add(frames);
        view.frameAdapter.setFrames(frames);
    }

    @Override
    public void onFrameCollectionItemClicked(Frame frame) {
        // A thumb or a non-asset frame with no stored key must be downloaded first. Anything else
        // goes straight to onChoice with 2, the result that opens the editor.
        if ((frame.isThumb() || !frame.isAssetFile()) && getAppComponent().getFrameKey(frame).isEmpty()) {
            new ImageDownloadDialog(this, this, frame).show(null);
        } else {
            onChoice(frame, 2);
        }
    }

    @Override
    public void onFramesEmpty() {
    }

    @Override
    public void onChoice(Frame frame, int result) {
        // Only result 2 opens the editor; other results are ignored.
        if (result == 2) {
            FrameStore.frame = frame;
            startActivity(new Intent(this, FrameEditingActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // With fewer than two levels the top list is shown, so Back leaves the activity.
        if (levels.size() < 2) {
            super.onBackPressed();
            return;
        }
        // With 3 levels, the third is dropped and the second is shown again.
        levels.remove(levels.size() - 1);
        view.frameAdapter.setFrames(levels.get(levels.size() - 1));
    }

    /** The reward was earned: the frame is unlocked, in the database too, and the grid redrawn. */
    public static void refreshFrame(BrowseFrameActivity activity, Frame frame) {
        // getSettings() must be non-null here. The ad path starts only for frames whose settings
        // report locked.
        frame.getSettings().setLocked(false);
        activity.frameTask.unlockFrameItem(frame);
        activity.view.frameAdapter.notifyDataSetChanged();
    }

    /**
     * Hears the rewarded ad shown for a locked frame; only its reward callback (onRewarded) unlocks
     * the frame, through FrameRefresher on the main thread.
     */
    public static class FrameRequestListener implements RewardedAdManager.RewardedAdListener {
        public final BrowseFrameActivity activity;
        public final Frame frame;

        public FrameRequestListener(BrowseFrameActivity activity, Frame frame) {
            this.activity = activity;
            this.frame = frame;
        }

        @Override
        public void onRewarded() {
            // The unlock touches views, so it is posted to the main thread.
            new Handler(Looper.getMainLooper()).post(new FrameRefresher(this));
        }

        @Override
        public void onAdOpened() {
            activity.view.adProgress.setVisibility(View.GONE);
        }

        @Override
        public void onAdClosed() {
            activity.view.adProgress.setVisibility(View.GONE);
        }

        @Override
        public void onAdFailedToLoad() {
            activity.view.adProgress.setVisibility(View.GONE);
        }
    }
}
