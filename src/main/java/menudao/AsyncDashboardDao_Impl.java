/*
 * Implements the method-free dashboard DAO by keeping the Room database it was given.
 */
package menudao;

import androidx.room.RoomDatabase;

public final class AsyncDashboardDao_Impl implements AsyncDashboardDao {

  public final RoomDatabase database;

  public AsyncDashboardDao_Impl(RoomDatabase database) {
    this.database = database;
  }
}
