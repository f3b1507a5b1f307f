/*
 * When run as a Callable, upserts a list of menus into MenuDatabase inside one Room transaction
 * and returns Unit on success. On failure it marks the active Sentry span, if there is one, as
 * failed and rethrows. Once the transaction has begun, it is ended and the span finished on every
 * path.
 */
package menudao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import kotlin.Unit;

@SuppressWarnings("WeakerAccess")
public final class MenuInsertTask implements Callable {

  public final MenuDatabase database;
  public final List menus;

  public MenuInsertTask(MenuDatabase menuDatabase, ArrayList menus) {
    this.database = menuDatabase;
    this.menus = menus;
  }

  @Override
  public final Object call() {
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span =
        parentSpan == null
            ? null
            : parentSpan.startChild("db.sql.room", "app.beltador.android.dao.CommonDao");

    MenuDatabase menuDatabase = this.database;
    RoomDatabase roomDatabase = menuDatabase.database;
    roomDatabase.beginTransaction();
    try {
      // If the upsert throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // the whole list.
      menuDatabase.upsertAdapter.upsert(menus);
      roomDatabase.setTransactionSuccessful();
      if (span != null) {
        span.setStatus(SpanStatus.OK);
      }
      // The finally block runs before this value reaches the caller.
      return Unit.INSTANCE;
    } catch (Exception e) {
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(e);
      }
      throw e;
    } finally {
      roomDatabase.endTransaction();
      if (span != null) {
        span.finish();
      }
    }
  }
}
