/*
 * Reads frame items from the app database on new background threads and hands them to the UI
 * through a Handler. loadFrames walks a category hierarchy: a category with child categories
 * yields those, a category without them yields its collections, and a category with neither, or
 * any collection item, is reported to listeners as clicked. loadFramesForFrameEditingActivity
 * stores its list in mCurrentItem and sets a volatile flag that callers check through
 * isFrameItemListLoadedForFrameEditing, rather than notifying listeners. unlockFrameItem writes a
 * frame's settings back. The database methods are synchronized, so work started on separate
 * threads runs one task at a time.
 */
package com.drabevik.photoframe.model;

import android.os.Handler;

import com.drabevik.photoframe.model.pojo.Frame;
import com.drabevik.photoframe.model.room_db.AppDatabase;
import com.drabevik.photoframe.model.room_db.entity.CategoryEntity;
import com.drabevik.photoframe.model.room_db.entity.CollectionEntity;

import java.util.ArrayList;
import java.util.List;

public class FrameTask extends AppDatabaseTask<FrameTask.Listener>{

    /**
     * Every listener callback is posted here, so it runs on this handler's thread rather than on
     * the database thread.
     */
    public Handler mHandler;
    /**
     * volatile so a thread checking isFrameItemListLoadedForFrameEditing sees the value set by the
     * loader thread; mCurrentItem is written before this flag is set.
     */
    public volatile boolean frameEditingItemsLoaded = false;
    public volatile List<Frame> mCurrentItem;

    public FrameTask(Handler handler) {
        mHandler = handler;
    }

    public List<Frame> getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * A category is editable only when both counts queried by its id are 0, which costs two extra
     * queries per entity.
     */
    private List<Frame> getFrameListFromCategoryEntities(List<CategoryEntity> categoryEntities){

        List<Frame> result = new ArrayList<>();

        if (categoryEntities == null || categoryEntities.size() == 0) return result;

        for (CategoryEntity categoryEntity: categoryEntities){

            Frame frame = new Frame();
            frame.setPrimaryId(categoryEntity.getPrimary_id());
            frame.setId(categoryEntity.getId());
            frame.setParentId(categoryEntity.getParent_id());
            frame.setImageUrl(categoryEntity.getImage_url());
            frame.setThumb(categoryEntity.isThumb());
            frame.setSettings(categoryEntity.getSettings());
            frame.setEditable(getAppDatabase().getCategoryDao().getCategorySize(categoryEntity.getId()) == 0
                    && getAppDatabase().getCollectionDao().getCollectionSize(categoryEntity.getId()) == 0);
            frame.setType(Frame.TYPE_FRAME);
            frame.setEncrypted(categoryEntity.isEncrypted());
            result.add(frame);
        }

        return result;
    }

    /**
     * Collection frames are always editable and carry a category id rather than a parent id.
     */
    private List<Frame> getFrameListFromCollectionEntities(List<CollectionEntity> collectionEntities){

        List<Frame> result = new ArrayList<>();

        if (collectionEntities == null || collectionEntities.size() == 0)
            return result;

        for (CollectionEntity collectionEntity: collectionEntities){

            Frame frame = new Frame();
            frame.setPrimaryId(collectionEntity.getPrimary_id());
            frame.setId(collectionEntity.getId());
            frame.setCategoryId(collectionEntity.getCategory_id());
            frame.setImageUrl(collectionEntity.getImage_url());
            frame.setThumb(collectionEntity.isThumb());
            frame.setSettings(collectionEntity.getSettings());
            frame.setEditable(true);
            frame.setType(Frame.TYPE_FRAME);
            frame.setEncrypted(collectionEntity.isEncrypted());
            result.add(frame);
        }

        return result;

    }

    /**
     * The result goes to mCurrentItem, not to listeners. Both fields are reset first, and an empty
     * category table returns before the flag is set, so the flag stays false for that request.
     */
    private synchronized void loadFramesForFrameEditingFromDB(Frame frame){

        frameEditingItemsLoaded = false;
        mCurrentItem = null;

        AppDatabase db = getAppDatabase();
        List<Frame> result;

        if(frame.isCategoryEntity()){

            List<CategoryEntity> categoryEntities = db.getCategoryDao().getCategoryEntities();
            if (categoryEntities == null || categoryEntities.size() == 0)
                return;
            else{
                List<CategoryEntity> categoryEntities1 = new ArrayList<>();
                // Keeps only categories whose collection count is 0.
                for (CategoryEntity categoryEntity: categoryEntities){

                    if (db.getCollectionDao().getCollectionSize(categoryEntity.getId()) == 0)
                        categoryEntities1.add(categoryEntity);
                }

                result = getFrameListFromCategoryEntities(categoryEntities1);
            }
        }else{
            // For a collection item, the list is the collections under the item's category id.
            List<CollectionEntity> collectionEntities = db.getCollectionDao()
                    .getCollectionEntities(frame.getCategoryId());

            result = getFrameListFromCollectionEntities(collectionEntities);

        }

        mCurrentItem = result;

        frameEditingItemsLoaded = true;

    }

    /**
     * Posts exactly one kind of callback per listener: onFramesLoaded with the child categories,
     * or with a leaf category's collections, or onFrameCollectionItemClicked when the category has
     * neither or the item is a collection.
     */
    private synchronized void loadFramesFromDB(final Frame frame, int parentID) {

        AppDatabase db = getAppDatabase();

        List<Frame> result;

        if (frame.isCategoryEntity()) {

            List<CategoryEntity> categoryEntities = db.getCategoryDao().getCategoryEntities(frame.getId());
            if (categoryEntities == null || categoryEntities.size() == 0) {

                CategoryEntity categoryEntity= db.getCategoryDao()
                        .getCategoryEntity(frame.getId());
                List<CollectionEntity> collectionEntities = db.getCollectionDao()
                        .getCollectionEntities(categoryEntity.getId());
                if(collectionEntities == null || collectionEntities.size() == 0){

                    for (final Listener listener : getListeners()) {

                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFrameCollectionItemClicked(frame);
                            }
                        });
                    }
                    return;

                }else
                    result = getFrameListFromCollectionEntities(collectionEntities);

            }else {

                result = getFrameListFromCategoryEntities(categoryEntities);
            }
        } else{

            for (final Listener listener : getListeners()) {

                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFrameCollectionItemClicked(frame);
                    }
                });
            }
            return;
        }


        pushFrameListToUI(result);
    }

    private void post(Runnable runnable){ mHandler.post(runnable); }

    /**
     * Every listener receives the same list instance.
     */
    private void pushFrameListToUI(final List<Frame> frames){

        for (final Listener listener : getListeners()) {

            post(new Runnable() {
                @Override
                public void run() {
                    listener.onFramesLoaded(frames);
                }
            });
        }
    }

    /**
     * Each call starts its own thread, and the synchronized loader makes these threads run one at
     * a time, in no fixed order.
     */
    public void loadFrames(final Frame frame, final int parentID){

        new Thread(new Runnable() {
            @Override
            public void run() {
                loadFramesFromDB(frame, parentID);
            }
        }).start();
    }

    /**
     * Writes the frame's current settings to the row with its id, in the category or collection
     * table as chosen by isCategoryEntity; no listener is told when it finishes.
     */
    private synchronized void unlockFrameItemInDB(Frame frame){

        AppDatabase db = getAppDatabase();

        if(frame.isCategoryEntity()){

            db.getCategoryDao().updateSettings(frame.getSettings(), frame.getId());
        }else {

            db.getCollectionDao().updateSettings(frame.getSettings(), frame.getId());

        }
    }

    public void unlockFrameItem(final Frame frame){

        new Thread(new Runnable() {
            @Override
            public void run() {
                unlockFrameItemInDB(frame);
            }
        }).start();
    }

    public boolean isFrameItemListLoadedForFrameEditing(){
        return frameEditingItemsLoaded;
    }

    public void loadFramesForFrameEditingActivity(final Frame frame){

        new Thread(new Runnable() {
            @Override
            public void run() {
                loadFramesForFrameEditingFromDB(frame);
            }
        }).start();

    }
    public interface Listener{
        void onFramesLoaded(List<Frame> frames);
        void onFrameCollectionItemClicked(Frame frame);
        void onFramesEmpty();
    }

}
