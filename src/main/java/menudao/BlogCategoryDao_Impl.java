/*
 * Backs the blog-category DAO with Room: reads walk a cursor over all_blog_categories into
 * entities, and writes bind each entity into an insert-or-replace statement. One converter serves
 * the children column in both directions. Each operation starts a Sentry child span only under an
 * active parent span, marks it OK or INTERNAL_ERROR, and finishes it in finally.
 */
package menudao;

import android.database.Cursor;

import app.beltador.android.utililty.CommonTypeConverter;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.entities.AllBlogCategoryEntity;

@SuppressWarnings({"unchecked"})
public final class BlogCategoryDao_Impl implements BlogCategoryDao {

  public final RoomDatabase database;

  public final EntityInsertionAdapter insertAdapter;

  // Turns children into a JSON string for column 7 on write, and back into a list on read.
  public final CommonTypeConverter converter = new CommonTypeConverter();

  public BlogCategoryDao_Impl(RoomDatabase database) {
    this.database = database;
    // The adapter reuses one statement for each insert call, so the column order in the query must
    // match the bind indexes 1 to 7 below.
    this.insertAdapter =
        new EntityInsertionAdapter(database) {
          @Override
          public final String createQuery() {
            // OR REPLACE replaces a row that clashes on a unique key instead of failing the
            // insert.
            return "INSERT OR REPLACE INTO `all_blog_categories` (`term_id`,`name`,`parent`,`link`,`taxonomy`,`slug`,`children`) VALUES (?,?,?,?,?,?,?)";
          }

          @Override
          public final void bind(SupportSQLiteStatement statement, Object param) {
            AllBlogCategoryEntity value = (AllBlogCategoryEntity) param;
            statement.bindString(1, value.getTerm_id());
            statement.bindString(2, value.getName());
            statement.bindLong(3, value.getParent());
            statement.bindString(4, value.getLink());
            statement.bindString(5, value.getTaxonomy());
            statement.bindString(6, value.getSlug());
            statement.bindString(7, converter.fromBlogCategoryChildren(value.getChildren()));
          }
        };
  }

  // Returns every row of all_blog_categories. An empty table gives an empty list.
  @Override
  public final List<AllBlogCategoryEntity> getAllBlogCategories() {
    // With no active parent span, span stays null and every span call below is skipped.
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span =
        parentSpan == null
            ? null
            : parentSpan.startChild("db.sql.room", "app.beltador.android.dao.BlogCategoryDao");
    final String _sql = "SELECT * FROM all_blog_categories";
    // This takes a pooled statement with no bind arguments, and finally returns it to the pool.
    RoomSQLiteQuery sqliteStatement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, sqliteStatement, false, null);
    try {
      final int _cursorIndexOfTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "term_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfTaxonomy = CursorUtil.getColumnIndexOrThrow(_cursor, "taxonomy");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
      final List<AllBlogCategoryEntity> _result = new ArrayList<>(_cursor.getCount());
      // Each row becomes one entity: parent is read as an int, and children is parsed back from
      // its stored text.
      while (_cursor.moveToNext()) {
        _result.add(
            new AllBlogCategoryEntity(
                _cursor.getString(_cursorIndexOfTermId),
                _cursor.getString(_cursorIndexOfName),
                _cursor.getInt(_cursorIndexOfParent),
                _cursor.getString(_cursorIndexOfLink),
                _cursor.getString(_cursorIndexOfTaxonomy),
                _cursor.getString(_cursorIndexOfSlug),
                converter.toBlogCategoryChildren(_cursor.getString(_cursorIndexOfChildren))));
      }
      if (span != null) {
        span.setStatus(SpanStatus.OK);
      }
      return _result;
    } catch (Exception e) {
      // A failure marks the span as an internal error with the exception attached, then rethrows
      // the exception unchanged.
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(e);
      }
      throw e;
    } finally {
      // Runs on success and failure alike: the cursor is closed, the span finished and the
      // statement released.
      _cursor.close();
      if (span != null) {
        span.finish();
      }
      sqliteStatement.release();
    }
  }

  // Writes the whole list in one transaction; a failure leaves the table as it was.
  @Override
  public final void insertAllBlogCategories(List<AllBlogCategoryEntity> categories) {
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span =
        parentSpan == null
            ? null
            : parentSpan.startChild("db.sql.room", "app.beltador.android.dao.BlogCategoryDao");
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertAdapter.insert(categories);
      // endTransaction commits only if this line was reached; when insert throws, it is skipped
      // and the writes roll back.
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
      // Ends the transaction on every path, so the database is never left inside an open one.
      this.database.endTransaction();
      if (span != null) {
        span.finish();
      }
    }
  }
}
