/*
 * Stores and loads menus in two Room tables, primary_menu and secondary_menu, and records each of
 * the four calls as a Sentry child span when a parent span is active. The constructor builds one
 * upsert adapter per table. Each adapter pairs an INSERT with an UPDATE keyed on menu_id, and both
 * statements bind the same eight columns in the same order. The insert methods pass a whole list
 * to the matching adapter inside one transaction. The get methods run SELECT * on a table, map
 * each row's columns by name into PrimaryMenu objects, and decode children with the same converter
 * instance the writes use to encode it.
 */
package menudao;

import android.database.Cursor;

import app.beltador.android.utililty.CommonTypeConverter;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.entities.PrimaryMenu;
import app.entities.SecondaryMenu;

/**
 * Implements MenuDao with public final members, so the adapters and converter that the constructor
 * wires up stay the same objects for the life of the instance.
 */
@SuppressWarnings({"unchecked"})
public final class MenuDaoImpl implements MenuDao {

  // The one Room database behind every query and transaction; both adapters are also built against
  // this same instance.
  public final RoomDatabase database;

  // Upsert adapter for primary_menu: upsert tries the INSERT built below, and when that fails on a
  // unique constraint it runs the UPDATE matching on menu_id instead; other errors propagate.
  public final EntityUpsertionAdapter primaryInsertAdapter;

  // Turns the children field into the string bound as column 8 on write and back into a value on
  // read; all four bind methods and both get methods share this instance.
  public final CommonTypeConverter converter = new CommonTypeConverter();

  // Same insert-then-update pairing as primaryInsertAdapter, but for the secondary_menu table and
  // SecondaryMenu values.
  public final EntityUpsertionAdapter secondaryInsertAdapter;

  // The anonymous adapters below capture the converter field, which its initialiser has already
  // set before this constructor body runs.
  public MenuDaoImpl(RoomDatabase database) {
    this.database = database;
    this.primaryInsertAdapter =
        new EntityUpsertionAdapter(
            new EntityInsertionAdapter(database) {
              @Override
              public final String createQuery() {
                // The eight placeholders are numbered from 1 in column-list order. If the list is
                // reordered or grows, every index in bind() below must be renumbered to match.
                return "INSERT INTO `primary_menu` (`menu_id`,`title`,`type`,`object`,`object_id`,`post_type`,`url`,`children`) VALUES (?,?,?,?,?,?,?,?)";
              }

              @Override
              public final void bind(SupportSQLiteStatement statement, Object param) {
                // The adapter receives untyped objects, so anything other than a PrimaryMenu fails
                // here with ClassCastException.
                PrimaryMenu value = (PrimaryMenu) param;
                String menuId = value.menuId;
                // A null field is bound with bindNull and a non-null one with bindString, so each
                // nullable string column needs its own branch.
                if (menuId == null) {
                  statement.bindNull(1);
                } else {
                  statement.bindString(1, menuId);
                }

                String title = value.title;
                if (title == null) {
                  statement.bindNull(2);
                } else {
                  statement.bindString(2, title);
                }

                String type = value.type;
                if (type == null) {
                  statement.bindNull(3);
                } else {
                  statement.bindString(3, type);
                }

                String object = value.object;
                if (object == null) {
                  statement.bindNull(4);
                } else {
                  statement.bindString(4, object);
                }

                String objectId = value.objectId;
                if (objectId == null) {
                  statement.bindNull(5);
                } else {
                  statement.bindString(5, objectId);
                }

                String postType = value.postType;
                if (postType == null) {
                  statement.bindNull(6);
                } else {
                  statement.bindString(6, postType);
                }

                String url = value.url;
                if (url == null) {
                  statement.bindNull(7);
                } else {
                  statement.bindString(7, url);
                }

                String _tmp;
                // children has no null branch: whatever toJson returns is always bound as a string.
                _tmp = converter.toJson(value.children);
                statement.bindString(8, _tmp);
              }
            },
            new EntityDeletionOrUpdateAdapter(database) {
              @Override
              public final String createQuery() {
                // Binds the eight SET values in the insert's order plus a ninth placeholder for
                // WHERE. Because both carry the same menu_id, the row keeps its key and only its
                // other columns are overwritten. A null menu_id binds NULL to the WHERE, and
                // `menu_id` = NULL is never true in SQL, so no row is updated.
                return "UPDATE `primary_menu` SET `menu_id` = ?,`title` = ?,`type` = ?,`object` = ?,`object_id` = ?,`post_type` = ?,`url` = ?,`children` = ? WHERE `menu_id` = ?";
              }

              @Override
              public final void bind(SupportSQLiteStatement statement, Object param) {
                PrimaryMenu value = (PrimaryMenu) param;
                String menuId = value.menuId;
                if (menuId == null) {
                  statement.bindNull(1);
                } else {
                  statement.bindString(1, menuId);
                }

                String title = value.title;
                if (title == null) {
                  statement.bindNull(2);
                } else {
                  statement.bindString(2, title);
                }

                String type = value.type;
                if (type == null) {
                  statement.bindNull(3);
                } else {
                  statement.bindString(3, type);
                }

                String object = value.object;
                if (object == null) {
                  statement.bindNull(4);
                } else {
                  statement.bindString(4, object);
                }

                String objectId = value.objectId;
                if (objectId == null) {
                  statement.bindNull(5);
                } else {
                  statement.bindString(5, objectId);
                }

                String postType = value.postType;
                if (postType == null) {
                  statement.bindNull(6);
                } else {
                  statement.bindString(6, postType);
                }

                String url = value.url;
                if (url == null) {
                  statement.bindNull(7);
                } else {
                  statement.bindString(7, url);
                }

                String _tmp;
                _tmp = converter.toJson(value.children);
                statement.bindString(8, _tmp);
                // The WHERE value is menuId read again, so a menu with id "home" binds "home" to
                // both placeholder 1 and placeholder 9.
                String whereMenuId = value.menuId;
                if (whereMenuId == null) {
                  statement.bindNull(9);
                } else {
                  statement.bindString(9, whereMenuId);
                }
              }
            });
    // Built the same way as the primary pair, and its bind bodies match apart from the cast. A
    // column change therefore has to be made in all four bind methods and all four queries.
    this.secondaryInsertAdapter =
        new EntityUpsertionAdapter(
            new EntityInsertionAdapter(database) {
              @Override
              public final String createQuery() {
                // Same column list and placeholder order as the primary_menu insert.
                return "INSERT INTO `secondary_menu` (`menu_id`,`title`,`type`,`object`,`object_id`,`post_type`,`url`,`children`) VALUES (?,?,?,?,?,?,?,?)";
              }

              @Override
              public final void bind(SupportSQLiteStatement statement, Object param) {
                // Any value that is not a SecondaryMenu fails here with ClassCastException.
                SecondaryMenu value = (SecondaryMenu) param;
                String menuId = value.menuId;
                if (menuId == null) {
                  statement.bindNull(1);
                } else {
                  statement.bindString(1, menuId);
                }

                String title = value.title;
                if (title == null) {
                  statement.bindNull(2);
                } else {
                  statement.bindString(2, title);
                }

                String type = value.type;
                if (type == null) {
                  statement.bindNull(3);
                } else {
                  statement.bindString(3, type);
                }

                String object = value.object;
                if (object == null) {
                  statement.bindNull(4);
                } else {
                  statement.bindString(4, object);
                }

                String objectId = value.objectId;
                if (objectId == null) {
                  statement.bindNull(5);
                } else {
                  statement.bindString(5, objectId);
                }

                String postType = value.postType;
                if (postType == null) {
                  statement.bindNull(6);
                } else {
                  statement.bindString(6, postType);
                }

                String url = value.url;
                if (url == null) {
                  statement.bindNull(7);
                } else {
                  statement.bindString(7, url);
                }

                String _tmp;
                _tmp = converter.toJson(value.children);
                statement.bindString(8, _tmp);
              }
            },
            new EntityDeletionOrUpdateAdapter(database) {
              @Override
              public final String createQuery() {
                // As in the primary UPDATE, placeholder 9 feeds the WHERE clause and is bound from
                // menuId again.
                return "UPDATE `secondary_menu` SET `menu_id` = ?,`title` = ?,`type` = ?,`object` = ?,`object_id` = ?,`post_type` = ?,`url` = ?,`children` = ? WHERE `menu_id` = ?";
              }

              @Override
              public final void bind(SupportSQLiteStatement statement, Object param) {
                SecondaryMenu value = (SecondaryMenu) param;
                String menuId = value.menuId;
                if (menuId == null) {
                  statement.bindNull(1);
                } else {
                  statement.bindString(1, menuId);
                }

                String title = value.title;
                if (title == null) {
                  statement.bindNull(2);
                } else {
                  statement.bindString(2, title);
                }

                String type = value.type;
                if (type == null) {
                  statement.bindNull(3);
                } else {
                  statement.bindString(3, type);
                }

                String object = value.object;
                if (object == null) {
                  statement.bindNull(4);
                } else {
                  statement.bindString(4, object);
                }

                String objectId = value.objectId;
                if (objectId == null) {
                  statement.bindNull(5);
                } else {
                  statement.bindString(5, objectId);
                }

                String postType = value.postType;
                if (postType == null) {
                  statement.bindNull(6);
                } else {
                  statement.bindString(6, postType);
                }

                String url = value.url;
                if (url == null) {
                  statement.bindNull(7);
                } else {
                  statement.bindString(7, url);
                }

                String _tmp;
                _tmp = converter.toJson(value.children);
                statement.bindString(8, _tmp);
                String whereMenuId = value.menuId;
                if (whereMenuId == null) {
                  statement.bindNull(9);
                } else {
                  statement.bindString(9, whereMenuId);
                }
              }
            });
  }

  // Returns every secondary_menu row in cursor order, in a list sized to the row count; an empty
  // table yields an empty list rather than null.
  @Override
  public final ArrayList getSecondaryMenus() {
    // Sentry.getSpan() gives the active span or null. With no parent the query still runs but
    // nothing is recorded, which is why every use of span below is null-checked.
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span =
        parentSpan == null
            ? null
            : parentSpan.startChild("db.sql.room", "app.beltador.android.dao.MenuDao");
    final String _sql = "SELECT * FROM secondary_menu";
    // Acquires a pooled query with zero bind arguments. It has to be released on each exit, which
    // both the error path and the success path do after closing the cursor.
    RoomSQLiteQuery sqliteStatement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if the call happens inside a suspending transaction, before any query runs.
    this.database.assertNotSuspendingTransaction();
    // The null argument means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(this.database, sqliteStatement, false, null);
    ArrayList _result;

    try {
      try {
        // Column positions are resolved by name once, before the loop. A missing column throws
        // IllegalArgumentException, which the handlers below record on the span and rethrow.
        final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfObject = CursorUtil.getColumnIndexOrThrow(_cursor, "object");
        final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
        final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "post_type");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
        // Pre-sizes the list to the row count; for example, 12 rows give capacity 12, so adding
        // them never regrows the list.
        _result = new ArrayList(_cursor.getCount());

        // The cursor starts before the first row, so moveToNext visits each row once and returns
        // false after the last.
        while (_cursor.moveToNext()) {
          // Each column is checked with isNull first, so an SQL NULL becomes Java null instead of
          // whatever getString would return for it.
          String menuId = _cursor.isNull(_cursorIndexOfMenuId) ? null : _cursor.getString(_cursorIndexOfMenuId);
          String title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
          String type = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
          String object = _cursor.isNull(_cursorIndexOfObject) ? null : _cursor.getString(_cursorIndexOfObject);
          String objectId = _cursor.isNull(_cursorIndexOfObjectId) ? null : _cursor.getString(_cursorIndexOfObjectId);
          String postType = _cursor.isNull(_cursorIndexOfPostType) ? null : _cursor.getString(_cursorIndexOfPostType);
          String url = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
          // children is read as nullable text and only then decoded by fromJson, so a NULL column
          // reaches the converter as null.
          String children = _cursor.isNull(_cursorIndexOfChildren) ? null : _cursor.getString(_cursorIndexOfChildren);

          // rows of secondary_menu are read into PrimaryMenu objects
          PrimaryMenu menu =
              new PrimaryMenu(
                  menuId,
                  title,
                  type,
                  object,
                  objectId,
                  postType,
                  url,
                  converter.fromJson(children));
          _result.add(menu);
        }
      } catch (Exception e) {
        if (span != null) {
          span.setStatus(SpanStatus.INTERNAL_ERROR);
          span.setThrowable(e);
        }
        throw e;
      }
    } catch (Throwable e) {
      // Catches any Throwable, including the rethrown Exception. It closes the cursor, finishes
      // the span with whatever status it already has, and releases the query before rethrowing.
      _cursor.close();
      if (span != null) {
        span.finish();
      }
      sqliteStatement.release();
      throw e;
    }

    // The success path runs the same cleanup in the same order, but finishes the span with OK.
    _cursor.close();
    if (span != null) {
      span.finish(SpanStatus.OK);
    }
    sqliteStatement.release();
    // _result is always assigned by this point, because every exit from the try that skips the
    // assignment rethrows.
    return _result;
  }

  // Writes the whole list in one upsert(menus) call on the secondary adapter. The transaction is
  // marked successful only if that call returns normally.
  @Override
  public final void insertSecondaryMenus(ArrayList menus) {
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span =
        parentSpan == null
            ? null
            : parentSpan.startChild("db.sql.room", "app.beltador.android.dao.MenuDao");
    this.database.assertNotSuspendingTransaction();
    // beginTransaction sits outside the try, so the endTransaction in finally only ever pairs with
    // a transaction that has actually begun.
    this.database.beginTransaction();

    try {
      this.secondaryInsertAdapter.upsert(menus);
      database.setTransactionSuccessful();
      // The OK status is set only after setTransactionSuccessful() has returned.
      if (span != null) {
        span.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(e);
      }
      // setTransactionSuccessful was never reached, so endTransaction rolls back everything this
      // call wrote. For example, if the third of five menus fails, the first two are undone as
      // well.
      throw e;
    } finally {
      // endTransaction() runs on success and on failure alike, and always before the span is
      // finished.
      this.database.endTransaction();
      if (span != null) {
        // finish() without an argument keeps the OK or INTERNAL_ERROR status set above.
        span.finish();
      }
    }
  }

  // Same read path as getSecondaryMenus, but against primary_menu: columns are resolved by name,
  // NULL maps to null, children is decoded, and cleanup follows the same order on success and on
  // failure.
  @Override
  public final ArrayList getPrimaryMenus() {
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span =
        parentSpan == null
            ? null
            : parentSpan.startChild("db.sql.room", "app.beltador.android.dao.MenuDao");
    final String _sql = "SELECT * FROM primary_menu";
    RoomSQLiteQuery sqliteStatement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, sqliteStatement, false, null);
    ArrayList _result;

    try {
      try {
        final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfObject = CursorUtil.getColumnIndexOrThrow(_cursor, "object");
        final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
        final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "post_type");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
        _result = new ArrayList(_cursor.getCount());

        while (_cursor.moveToNext()) {
          String menuId = _cursor.isNull(_cursorIndexOfMenuId) ? null : _cursor.getString(_cursorIndexOfMenuId);
          String title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
          String type = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
          String object = _cursor.isNull(_cursorIndexOfObject) ? null : _cursor.getString(_cursorIndexOfObject);
          String objectId = _cursor.isNull(_cursorIndexOfObjectId) ? null : _cursor.getString(_cursorIndexOfObjectId);
          String postType = _cursor.isNull(_cursorIndexOfPostType) ? null : _cursor.getString(_cursorIndexOfPostType);
          String url = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
          String children = _cursor.isNull(_cursorIndexOfChildren) ? null : _cursor.getString(_cursorIndexOfChildren);

          PrimaryMenu menu =
              new PrimaryMenu(
                  menuId,
                  title,
                  type,
                  object,
                  objectId,
                  postType,
                  url,
                  converter.fromJson(children));
          _result.add(menu);
        }
      } catch (Exception e) {
        if (span != null) {
          span.setStatus(SpanStatus.INTERNAL_ERROR);
          span.setThrowable(e);
        }
        throw e;
      }
    } catch (Throwable e) {
      _cursor.close();
      if (span != null) {
        span.finish();
      }
      sqliteStatement.release();
      throw e;
    }

    _cursor.close();
    if (span != null) {
      span.finish(SpanStatus.OK);
    }
    sqliteStatement.release();
    return _result;
  }

  // Writes the whole list in one call to the primary adapter. setTransactionSuccessful() only
  // follows a normal return, and endTransaction() in finally runs on every path.
  @Override
  public final void insertPrimaryMenus(ArrayList menus) {
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span =
        parentSpan == null
            ? null
            : parentSpan.startChild("db.sql.room", "app.beltador.android.dao.MenuDao");
    this.database.assertNotSuspendingTransaction();
    // As in insertSecondaryMenus, one failing element rolls back the whole batch, because
    // setTransactionSuccessful is then skipped.
    this.database.beginTransaction();

    try {
      this.primaryInsertAdapter.upsert(menus);
      database.setTransactionSuccessful();
      if (span != null) {
        span.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(e);
      }
      throw e;
    } finally {
      this.database.endTransaction();
      if (span != null) {
        // Finishes with the status recorded in the try or catch block, after the transaction has
        // already ended.
        span.finish();
      }
    }
  }
}
