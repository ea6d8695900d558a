/*
 * Lazily builds one Room database named collect.db with double-checked locking and hands out its
 * DAO; only the context from the first call is used to build it.
 */
package app.collect;

import android.app.Application;

import androidx.room.Room;

import cn.lanvabex.lib.collect.db.BaseCollectInfoDao;
import cn.lanvabex.lib.collect.db.CollectInfoDatabase;

public final class CollectDbProvider {
  private static volatile CollectInfoDatabase database;

  private CollectDbProvider() {
  }

  public static BaseCollectInfoDao getDao(Application context) {
    if (database == null) {
      synchronized (CollectDbProvider.class) {
        if (database == null) {
          database = Room.databaseBuilder(context, CollectInfoDatabase.class, "collect.db")
              .build();
        }
      }
    }
    return database.getBaseCollectInfoDao();
  }
}
