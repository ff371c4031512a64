/*
 * Base for observable tasks that use the app database, which it reaches through
 * GlobalApplication.instance; that instance is set only once GlobalApplication.onCreate has run.
 */
package com.drabevik.photoframe.model;

import com.drabevik.photoframe.application.GlobalApplication;
import com.drabevik.photoframe.model.room_db.AppDatabase;

public class AppDatabaseTask<ListenerType> extends ObservableTask<ListenerType> {
  public AppDatabase getAppDatabase() {
    return AppDatabase.getInstance(GlobalApplication.instance);
  }
}
