/*
 * Implements the method-free page DAO by holding its Room database.
 */
package menudao;

import androidx.room.RoomDatabase;

public final class PageDao_Impl implements PageDao {

  public final RoomDatabase database;

  public PageDao_Impl(RoomDatabase database) {
    this.database = database;
  }
}
