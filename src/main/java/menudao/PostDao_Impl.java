/*
 * Implements the method-free post DAO by holding its Room database.
 */
package menudao;

import androidx.room.RoomDatabase;

public final class PostDao_Impl implements PostDao {

  public final RoomDatabase database;

  public PostDao_Impl(RoomDatabase database) {
    this.database = database;
  }
}
