/*
 * Defines the SQLite schema of a Room database with thirteen data tables and hands out the DAO
 * objects that read and write them. createOpenHelper wraps an anonymous delegate in a
 * RoomOpenHelper. On a new file the delegate runs createAllTables and then the registered
 * callbacks. On each open it stores the connection and starts the invalidation tracker, and
 * onValidateSchema compares every table on disk with the layout declared here. The table names,
 * the CREATE, DROP and DELETE statements and the validation maps all repeat the same thirteen
 * tables and must stay in step. clearAllTables empties every table in one transaction, then
 * checkpoints and vacuums the file, and each DAO getter builds its implementation once and caches
 * it in a volatile field.
 */
package app.beltador.android.base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import menudao.AsyncDashboardDao;
import menudao.AsyncDashboardDao_Impl;
import menudao.BlogCategoryDao;
import menudao.BlogCategoryDao_Impl;
import menudao.MenuDao;
import menudao.MenuDaoImpl;
import menudao.PageDao;
import menudao.PageDao_Impl;
import menudao.PostDao;
import menudao.PostDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cache for pageDao(). It stays null until that getter's first call. Because the field is
   * volatile, the getter's unlocked first read sees either null or an instance that was fully
   * built under the lock.
   */
  public volatile PageDao_Impl pageDao;

  /**
   * Cache for blogCategoryDao(), filled on first call and shared by every later caller on any
   * thread.
   */
  public volatile BlogCategoryDao_Impl blogCategoryDao;

  /**
   * Cache for postDao(), filled lazily under the same lock as the other DAO fields.
   */
  public volatile PostDao_Impl postDao;

  /**
   * Cache for menuDao(). It holds a MenuDaoImpl, which the getter returns as a MenuDao.
   */
  public volatile MenuDaoImpl menuDao;

  /**
   * Cache for asyncDashboardDao(), null until the first request.
   */
  public volatile AsyncDashboardDao_Impl asyncDashboardDao;

  /**
   * Builds the tracker that records which of the listed tables change, so that observers of those
   * tables can be told to reload.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here has a shadow table and no view is mapped onto base
    // tables that would need watching.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Thirteen table names, in the same order as the CREATE statements in createAllTables. A new
    // table must be added here as well as in clearAllTables(), the CREATE and DROP blocks and
    // onValidateSchema.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pages","page_details","categories","blog_categories","custom_post","all_blog_categories","async_dashboard","post_details","posts","main_taxonomy","custom_post_details","primary_menu","secondary_menu");
  }

  /**
   * Removes every row from all data tables but leaves their structure and room_master_table in
   * place. It must run off the main thread, and either all deletes are committed or none are.
   */
  @Override
  public final void clearAllTables() {
    // Rejects a call made on the main thread before any database work starts, so callers have to
    // move this method to a background thread.
    super.assertNotMainThread();
    // Getting the writable database opens the file if it is not open yet, which can run the open
    // callback below before any DELETE is issued.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the RoomDatabase methods rather than through _db directly.
      // The endTransaction in the finally block is its required partner, and it runs whether the
      // deletes succeed or throw.
      super.beginTransaction();
      // No table declares a foreign key: every CREATE lacks REFERENCES and every foreign-key set
      // in onValidateSchema is empty. So the order of these deletes carries no constraint. The
      // list must name the same thirteen tables as createInvalidationTracker(), the CREATE block
      // and the DROP block.
      _db.execSQL("DELETE FROM `pages`");
      _db.execSQL("DELETE FROM `page_details`");
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `blog_categories`");
      _db.execSQL("DELETE FROM `custom_post`");
      _db.execSQL("DELETE FROM `all_blog_categories`");
      _db.execSQL("DELETE FROM `async_dashboard`");
      _db.execSQL("DELETE FROM `post_details`");
      _db.execSQL("DELETE FROM `posts`");
      _db.execSQL("DELETE FROM `main_taxonomy`");
      _db.execSQL("DELETE FROM `custom_post_details`");
      _db.execSQL("DELETE FROM `primary_menu`");
      _db.execSQL("DELETE FROM `secondary_menu`");
      // Reached only when all thirteen DELETE statements succeed. If one throws, the transaction
      // is not marked successful, while endTransaction in the finally block runs on both paths.
      super.setTransactionSuccessful();
    } finally {
      // Commits the deletes if setTransactionSuccessful was reached and rolls them back otherwise.
      // It has to come before the checkpoint and VACUUM, which cannot take effect inside an open
      // transaction.
      super.endTransaction();
      // Runs a full write-ahead-log checkpoint so that the logged changes are written into the
      // main database file before VACUUM rebuilds it. Only the side effect matters, so the
      // returned cursor is closed at once. These steps also run after a failed delete, because
      // they are in finally.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Reclaim file space only when no outer transaction is still open.
      if (!_db.inTransaction()) {
        // SQLite refuses VACUUM inside a transaction, which is why the inTransaction check guards
        // it. When it runs, it rewrites the file without the pages freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Assembles the open helper. The delegate holds the create, drop, open and validation steps, and
   * RoomOpenHelper decides when each one runs. The factory from the configuration then builds the
   * concrete SQLite helper around it.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1. The two strings after the delegate close the
    // constructor and are compared with the value stored in room_master_table when the file is
    // opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this block run against a file that already holds some of these tables
        // without failing. Every table has a single-column primary key and no indices or foreign
        // keys, which matches the empty sets in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pages` (`page_id` TEXT NOT NULL, `title` TEXT NOT NULL, `status` TEXT NOT NULL, `parent_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `slug` TEXT NOT NULL, PRIMARY KEY(`page_id`))");
        // page_details repeats the six pages columns and adds content and link, which gives eight
        // columns, all NOT NULL, keyed on page_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `page_details` (`page_id` TEXT NOT NULL, `title` TEXT NOT NULL, `status` TEXT NOT NULL, `parent_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `slug` TEXT NOT NULL, `content` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`page_id`))");
        // categories keys on an INTEGER term_id and has a TEXT parent. blog_categories and
        // all_blog_categories do the reverse, with a TEXT term_id and an INTEGER parent.
        // onValidateSchema checks each table against its own types, so aligning one with the
        // others fails the check unless its map changes too.
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`term_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `parent` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`term_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `blog_categories` (`term_id` TEXT NOT NULL, `name` TEXT NOT NULL, `parent` INTEGER NOT NULL, `link` TEXT NOT NULL, `taxonomy` TEXT NOT NULL, `slug` TEXT NOT NULL, PRIMARY KEY(`term_id`))");
        // This gives eighteen columns: the sixteen columns of posts followed by rest_base and
        // post_type. author, content, excerpt and embedded are the only columns that allow NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_post` (`post_id` TEXT NOT NULL, `author` INTEGER, `content` TEXT, `date` TEXT NOT NULL, `excerpt` TEXT, `featured_image` TEXT NOT NULL, `format` TEXT NOT NULL, `link` TEXT NOT NULL, `modified` TEXT NOT NULL, `slug` TEXT NOT NULL, `status` TEXT NOT NULL, `sticky` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `embedded` TEXT, `taxonomyMap` TEXT NOT NULL, `rest_base` TEXT NOT NULL, `post_type` TEXT NOT NULL, PRIMARY KEY(`post_id`))");
        // all_blog_categories is blog_categories with an added children column, which gives seven
        // columns, all NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `all_blog_categories` (`term_id` TEXT NOT NULL, `name` TEXT NOT NULL, `parent` INTEGER NOT NULL, `link` TEXT NOT NULL, `taxonomy` TEXT NOT NULL, `slug` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`term_id`))");
        // Keyed on item_type, so there is one row per item type. value is the only nullable
        // column, and enable is stored as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `async_dashboard` (`item_type` TEXT NOT NULL, `enable` INTEGER NOT NULL, `label` TEXT NOT NULL, `position` TEXT NOT NULL, `style` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`item_type`))");
        // Fifteen columns, posts without taxonomyMap. Unlike posts, it declares author NOT NULL,
        // and onValidateSchema has to reflect that difference.
        db.execSQL("CREATE TABLE IF NOT EXISTS `post_details` (`post_id` TEXT NOT NULL, `author` INTEGER NOT NULL, `content` TEXT, `date` TEXT NOT NULL, `excerpt` TEXT, `featured_image` TEXT NOT NULL, `format` TEXT NOT NULL, `link` TEXT NOT NULL, `modified` TEXT NOT NULL, `slug` TEXT NOT NULL, `status` TEXT NOT NULL, `sticky` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `embedded` TEXT, PRIMARY KEY(`post_id`))");
        // Sixteen columns keyed on post_id. Only author, content, excerpt and embedded may hold
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `posts` (`post_id` TEXT NOT NULL, `author` INTEGER, `content` TEXT, `date` TEXT NOT NULL, `excerpt` TEXT, `featured_image` TEXT NOT NULL, `format` TEXT NOT NULL, `link` TEXT NOT NULL, `modified` TEXT NOT NULL, `slug` TEXT NOT NULL, `status` TEXT NOT NULL, `sticky` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `embedded` TEXT, `taxonomyMap` TEXT NOT NULL, PRIMARY KEY(`post_id`))");
        // Keyed on a TEXT column named id rather than a table-specific id, with six NOT NULL TEXT
        // columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `main_taxonomy` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `taxonomy` TEXT NOT NULL, `link` TEXT NOT NULL, `rest_base` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Sixteen columns: the fifteen of post_details plus post_type. author is NOT NULL here as
        // it is in post_details.
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_post_details` (`post_id` TEXT NOT NULL, `author` INTEGER NOT NULL, `content` TEXT, `date` TEXT NOT NULL, `excerpt` TEXT, `featured_image` TEXT NOT NULL, `format` TEXT NOT NULL, `link` TEXT NOT NULL, `modified` TEXT NOT NULL, `slug` TEXT NOT NULL, `status` TEXT NOT NULL, `sticky` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `embedded` TEXT, `post_type` TEXT NOT NULL, PRIMARY KEY(`post_id`))");
        // primary_menu and secondary_menu share the same eight columns. Each has its own column
        // map in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `primary_menu` (`menu_id` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `object` TEXT NOT NULL, `object_id` TEXT NOT NULL, `post_type` TEXT NOT NULL, `url` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`menu_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `secondary_menu` (`menu_id` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `object` TEXT NOT NULL, `object_id` TEXT NOT NULL, `post_type` TEXT NOT NULL, `url` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`menu_id`))");
        // Holds the single row carrying the identity hash, which is checked against the expected
        // value when the file is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal is the same string passed as the first of the two strings that close the
        // RoomOpenHelper constructor below, so an edit to one has to be made to the other.
        // INSERT OR REPLACE keeps at most one row for that id, so running this again overwrites
        // the row rather than adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0515197819f497bdc0f3f6227bb0ae77')");
      }

      // Drops every data table and then notifies the registered callbacks of a destructive
      // migration. room_master_table is not dropped here, so the row for id 42 survives until
      // createAllTables overwrites it.
      @Override
      public final void dropAllTables(SupportSQLiteDatabase db) {
        // Drops the same thirteen tables created in createAllTables. IF EXISTS lets this run when
        // some of them are already missing.
        db.execSQL("DROP TABLE IF EXISTS `pages`");
        db.execSQL("DROP TABLE IF EXISTS `page_details`");
        db.execSQL("DROP TABLE IF EXISTS `categories`");
        db.execSQL("DROP TABLE IF EXISTS `blog_categories`");
        db.execSQL("DROP TABLE IF EXISTS `custom_post`");
        db.execSQL("DROP TABLE IF EXISTS `all_blog_categories`");
        db.execSQL("DROP TABLE IF EXISTS `async_dashboard`");
        db.execSQL("DROP TABLE IF EXISTS `post_details`");
        db.execSQL("DROP TABLE IF EXISTS `posts`");
        db.execSQL("DROP TABLE IF EXISTS `main_taxonomy`");
        db.execSQL("DROP TABLE IF EXISTS `custom_post_details`");
        db.execSQL("DROP TABLE IF EXISTS `primary_menu`");
        db.execSQL("DROP TABLE IF EXISTS `secondary_menu`");
        // mCallbacks can be null when no callbacks were registered, so the loop is guarded. The
        // callbacks run in list order, each with the same db.
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only for a newly created file, after createAllTables. It forwards the new database to
      // each registered callback's onCreate.
      @Override
      public final void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase db) {
        // Assigned before the invalidation tracker and the callbacks run, so the field already
        // holds this connection while they execute. Each callback then receives the same db.
        AppDatabase_Impl.this.mDatabase = db;
        // Starts change tracking on this connection, so that from here on writes to the tables
        // named in createInvalidationTracker are recorded. This happens before user callbacks see
        // the database.
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Left empty, so nothing extra runs after migrations finish.
      @Override
      public final void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Runs before any migration step.
      @Override
      public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any full-text-search sync triggers from the file before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each table found in db with the layout declared in createAllTables, in the order
      // of createInvalidationTracker()'s list.
      // At the first mismatch it returns false with a message, so later tables are not examined.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The map is keyed by column name, so the comparison with the file does not depend on the
        // order of the put calls.
        final HashMap<String, TableInfo.Column> _columnsPages = new HashMap<String, TableInfo.Column>(6);
        // Each entry mirrors the DDL in createAllTables. The third argument is true exactly where
        // the column is NOT NULL, and the fourth is 1 only on the PRIMARY KEY column and 0
        // elsewhere. The map's initial size is the column count, six here. Changing a column there
        // without matching it here makes this table fail the check.
        _columnsPages.put("page_id", new TableInfo.Column("page_id", "TEXT", true, 1, null, 1));
        _columnsPages.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPages.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsPages.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
        _columnsPages.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsPages.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        // Both sets are empty because the pages DDL declares no foreign keys and no indices. A
        // REFERENCES clause or an index added there would need a matching entry here.
        final HashSet _foreignKeysPages = new HashSet(0);
        final HashSet _indicesPages = new HashSet(0);
        // Builds the expected description for pages from the map and the two empty sets, and
        // compares it with the description read back from the file.
        final TableInfo _infoPages = new TableInfo("pages", _columnsPages, _foreignKeysPages, _indicesPages);
        // Reads the live column, foreign-key and index layout of pages from db. A missing table
        // cannot match the six expected columns, so it fails the comparison below.
        final TableInfo _existingPages = TableInfo.read(db, "pages");
        if (!_infoPages.equals(_existingPages)) {
          // For this table the message reads
          // "pages(app.beltador.android.entity.PagesEntity)." followed by an Expected block
          // and a Found block, each the string form of a table description.
          return new RoomOpenHelper.ValidationResult(false, "pages(app.beltador.android.entity.PagesEntity).\n"
                  + " Expected:\n" + _infoPages + "\n"
                  + " Found:\n" + _existingPages);
        }
        // page_details: eight columns, matching the eight in its CREATE statement, with page_id as
        // the only key column.
        final HashMap<String, TableInfo.Column> _columnsPageDetails = new HashMap<String, TableInfo.Column>(8);
        _columnsPageDetails.put("page_id", new TableInfo.Column("page_id", "TEXT", true, 1, null, 1));
        _columnsPageDetails.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPageDetails.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsPageDetails.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
        _columnsPageDetails.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsPageDetails.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        _columnsPageDetails.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsPageDetails.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPageDetails = new HashSet(0);
        final HashSet _indicesPageDetails = new HashSet(0);
        final TableInfo _infoPageDetails = new TableInfo("page_details", _columnsPageDetails, _foreignKeysPageDetails, _indicesPageDetails);
        final TableInfo _existingPageDetails = TableInfo.read(db, "page_details");
        if (!_infoPageDetails.equals(_existingPageDetails)) {
          // The message names the page_details table and the class it is checked for, followed by
          // the expected and found layouts.
          return new RoomOpenHelper.ValidationResult(false, "page_details(app.beltador.android.entity.PageDetailsEntity).\n"
                  + " Expected:\n" + _infoPageDetails + "\n"
                  + " Found:\n" + _existingPageDetails);
        }
        // categories is the only table here whose key column is declared INTEGER. If a file held
        // term_id as TEXT, the Column objects would differ by type, this method would return false
        // with the categories message, and the seven tables after it would go unchecked.
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsCategories.put("term_id", new TableInfo.Column("term_id", "INTEGER", true, 1, null, 1));
        _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCategories.put("parent", new TableInfo.Column("parent", "TEXT", true, 0, null, 1));
        _columnsCategories.put("children", new TableInfo.Column("children", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCategories = new HashSet(0);
        final HashSet _indicesCategories = new HashSet(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(db, "categories");
        if (!_infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(app.beltador.android.entity.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // blog_categories: six columns with a TEXT term_id key and an INTEGER parent, the reverse
        // of categories.
        final HashMap<String, TableInfo.Column> _columnsBlogCategories = new HashMap<String, TableInfo.Column>(6);
        _columnsBlogCategories.put("term_id", new TableInfo.Column("term_id", "TEXT", true, 1, null, 1));
        _columnsBlogCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBlogCategories.put("parent", new TableInfo.Column("parent", "INTEGER", true, 0, null, 1));
        _columnsBlogCategories.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsBlogCategories.put("taxonomy", new TableInfo.Column("taxonomy", "TEXT", true, 0, null, 1));
        _columnsBlogCategories.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysBlogCategories = new HashSet(0);
        final HashSet _indicesBlogCategories = new HashSet(0);
        final TableInfo _infoBlogCategories = new TableInfo("blog_categories", _columnsBlogCategories, _foreignKeysBlogCategories, _indicesBlogCategories);
        final TableInfo _existingBlogCategories = TableInfo.read(db, "blog_categories");
        if (!_infoBlogCategories.equals(_existingBlogCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "blog_categories(app.beltador.android.entity.BlogCategoryEntity).\n"
                  + " Expected:\n" + _infoBlogCategories + "\n"
                  + " Found:\n" + _existingBlogCategories);
        }
        // Initial size 18 equals the custom_post column count in createAllTables and the number of
        // put calls below.
        final HashMap<String, TableInfo.Column> _columnsCustomPost = new HashMap<String, TableInfo.Column>(18);
        // The same key flag of 1 and NOT NULL flag true as on every other table's key column.
        _columnsCustomPost.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 1, null, 1));
        // Nullable (false) here and in posts, while post_details and custom_post_details declare
        // author NOT NULL (true). The flag must follow whatever the DDL says for that table.
        _columnsCustomPost.put("author", new TableInfo.Column("author", "INTEGER", false, 0, null, 1));
        // content is nullable (false) in all four post-style tables, as are excerpt and embedded.
        _columnsCustomPost.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsCustomPost.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, 1));
        _columnsCustomPost.put("featured_image", new TableInfo.Column("featured_image", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
        _columnsCustomPost.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("embedded", new TableInfo.Column("embedded", "TEXT", false, 0, null, 1));
        // taxonomyMap appears only in custom_post and posts, and is NOT NULL in both.
        _columnsCustomPost.put("taxonomyMap", new TableInfo.Column("taxonomyMap", "TEXT", true, 0, null, 1));
        // rest_base and post_type are the two columns custom_post adds on top of posts.
        _columnsCustomPost.put("rest_base", new TableInfo.Column("rest_base", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("post_type", new TableInfo.Column("post_type", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCustomPost = new HashSet(0);
        final HashSet _indicesCustomPost = new HashSet(0);
        final TableInfo _infoCustomPost = new TableInfo("custom_post", _columnsCustomPost, _foreignKeysCustomPost, _indicesCustomPost);
        final TableInfo _existingCustomPost = TableInfo.read(db, "custom_post");
        if (!_infoCustomPost.equals(_existingCustomPost)) {
          return new RoomOpenHelper.ValidationResult(false, "custom_post(app.beltador.android.entity.CustomPostEntity).\n"
                  + " Expected:\n" + _infoCustomPost + "\n"
                  + " Found:\n" + _existingCustomPost);
        }
        // all_blog_categories: seven entries, the six of blog_categories plus children.
        final HashMap<String, TableInfo.Column> _columnsAllBlogCategories = new HashMap<String, TableInfo.Column>(7);
        _columnsAllBlogCategories.put("term_id", new TableInfo.Column("term_id", "TEXT", true, 1, null, 1));
        _columnsAllBlogCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAllBlogCategories.put("parent", new TableInfo.Column("parent", "INTEGER", true, 0, null, 1));
        _columnsAllBlogCategories.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsAllBlogCategories.put("taxonomy", new TableInfo.Column("taxonomy", "TEXT", true, 0, null, 1));
        _columnsAllBlogCategories.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        _columnsAllBlogCategories.put("children", new TableInfo.Column("children", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysAllBlogCategories = new HashSet(0);
        final HashSet _indicesAllBlogCategories = new HashSet(0);
        final TableInfo _infoAllBlogCategories = new TableInfo("all_blog_categories", _columnsAllBlogCategories, _foreignKeysAllBlogCategories, _indicesAllBlogCategories);
        final TableInfo _existingAllBlogCategories = TableInfo.read(db, "all_blog_categories");
        if (!_infoAllBlogCategories.equals(_existingAllBlogCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "all_blog_categories(app.beltador.android.entity.AllBlogCategoryEntity).\n"
                  + " Expected:\n" + _infoAllBlogCategories + "\n"
                  + " Found:\n" + _existingAllBlogCategories);
        }
        // async_dashboard: six entries keyed on item_type.
        final HashMap<String, TableInfo.Column> _columnsAsyncDashboard = new HashMap<String, TableInfo.Column>(6);
        _columnsAsyncDashboard.put("item_type", new TableInfo.Column("item_type", "TEXT", true, 1, null, 1));
        _columnsAsyncDashboard.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
        _columnsAsyncDashboard.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsAsyncDashboard.put("position", new TableInfo.Column("position", "TEXT", true, 0, null, 1));
        _columnsAsyncDashboard.put("style", new TableInfo.Column("style", "TEXT", true, 0, null, 1));
        // value is the only column of this table that allows NULL, hence false here.
        _columnsAsyncDashboard.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysAsyncDashboard = new HashSet(0);
        final HashSet _indicesAsyncDashboard = new HashSet(0);
        final TableInfo _infoAsyncDashboard = new TableInfo("async_dashboard", _columnsAsyncDashboard, _foreignKeysAsyncDashboard, _indicesAsyncDashboard);
        final TableInfo _existingAsyncDashboard = TableInfo.read(db, "async_dashboard");
        if (!_infoAsyncDashboard.equals(_existingAsyncDashboard)) {
          return new RoomOpenHelper.ValidationResult(false, "async_dashboard(app.beltador.android.entity.AsyncDashboardEntity).\n"
                  + " Expected:\n" + _infoAsyncDashboard + "\n"
                  + " Found:\n" + _existingAsyncDashboard);
        }
        // post_details: fifteen entries with no taxonomyMap, matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPostDetails = new HashMap<String, TableInfo.Column>(15);
        _columnsPostDetails.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 1, null, 1));
        // true here because post_details declares author NOT NULL, unlike posts and custom_post.
        _columnsPostDetails.put("author", new TableInfo.Column("author", "INTEGER", true, 0, null, 1));
        _columnsPostDetails.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsPostDetails.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, 1));
        _columnsPostDetails.put("featured_image", new TableInfo.Column("featured_image", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
        _columnsPostDetails.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("embedded", new TableInfo.Column("embedded", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPostDetails = new HashSet(0);
        final HashSet _indicesPostDetails = new HashSet(0);
        final TableInfo _infoPostDetails = new TableInfo("post_details", _columnsPostDetails, _foreignKeysPostDetails, _indicesPostDetails);
        final TableInfo _existingPostDetails = TableInfo.read(db, "post_details");
        if (!_infoPostDetails.equals(_existingPostDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "post_details(app.beltador.android.entity.PostDetailsEntity).\n"
                  + " Expected:\n" + _infoPostDetails + "\n"
                  + " Found:\n" + _existingPostDetails);
        }
        // posts: sixteen entries, the fifteen of post_details plus taxonomyMap.
        final HashMap<String, TableInfo.Column> _columnsPosts = new HashMap<String, TableInfo.Column>(16);
        _columnsPosts.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 1, null, 1));
        // false because posts allows NULL in author.
        _columnsPosts.put("author", new TableInfo.Column("author", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsPosts.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsPosts.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, 1));
        _columnsPosts.put("featured_image", new TableInfo.Column("featured_image", "TEXT", true, 0, null, 1));
        _columnsPosts.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        _columnsPosts.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsPosts.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
        _columnsPosts.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        _columnsPosts.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsPosts.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPosts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsPosts.put("embedded", new TableInfo.Column("embedded", "TEXT", false, 0, null, 1));
        _columnsPosts.put("taxonomyMap", new TableInfo.Column("taxonomyMap", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPosts = new HashSet(0);
        final HashSet _indicesPosts = new HashSet(0);
        final TableInfo _infoPosts = new TableInfo("posts", _columnsPosts, _foreignKeysPosts, _indicesPosts);
        final TableInfo _existingPosts = TableInfo.read(db, "posts");
        if (!_infoPosts.equals(_existingPosts)) {
          return new RoomOpenHelper.ValidationResult(false, "posts(app.beltador.android.entity.PostListEntity).\n"
                  + " Expected:\n" + _infoPosts + "\n"
                  + " Found:\n" + _existingPosts);
        }
        // main_taxonomy: six TEXT columns keyed on id.
        final HashMap<String, TableInfo.Column> _columnsMainTaxonomy = new HashMap<String, TableInfo.Column>(6);
        _columnsMainTaxonomy.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMainTaxonomy.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        _columnsMainTaxonomy.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsMainTaxonomy.put("taxonomy", new TableInfo.Column("taxonomy", "TEXT", true, 0, null, 1));
        _columnsMainTaxonomy.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsMainTaxonomy.put("rest_base", new TableInfo.Column("rest_base", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysMainTaxonomy = new HashSet(0);
        final HashSet _indicesMainTaxonomy = new HashSet(0);
        final TableInfo _infoMainTaxonomy = new TableInfo("main_taxonomy", _columnsMainTaxonomy, _foreignKeysMainTaxonomy, _indicesMainTaxonomy);
        final TableInfo _existingMainTaxonomy = TableInfo.read(db, "main_taxonomy");
        if (!_infoMainTaxonomy.equals(_existingMainTaxonomy)) {
          return new RoomOpenHelper.ValidationResult(false, "main_taxonomy(app.beltador.android.entity.MainTaxonomyEntity).\n"
                  + " Expected:\n" + _infoMainTaxonomy + "\n"
                  + " Found:\n" + _existingMainTaxonomy);
        }
        // custom_post_details: sixteen entries, the fifteen of post_details plus post_type.
        final HashMap<String, TableInfo.Column> _columnsCustomPostDetails = new HashMap<String, TableInfo.Column>(16);
        _columnsCustomPostDetails.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 1, null, 1));
        // NOT NULL (true), the same as in post_details.
        _columnsCustomPostDetails.put("author", new TableInfo.Column("author", "INTEGER", true, 0, null, 1));
        _columnsCustomPostDetails.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsCustomPostDetails.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, 1));
        _columnsCustomPostDetails.put("featured_image", new TableInfo.Column("featured_image", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
        _columnsCustomPostDetails.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("embedded", new TableInfo.Column("embedded", "TEXT", false, 0, null, 1));
        _columnsCustomPostDetails.put("post_type", new TableInfo.Column("post_type", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCustomPostDetails = new HashSet(0);
        final HashSet _indicesCustomPostDetails = new HashSet(0);
        final TableInfo _infoCustomPostDetails = new TableInfo("custom_post_details", _columnsCustomPostDetails, _foreignKeysCustomPostDetails, _indicesCustomPostDetails);
        final TableInfo _existingCustomPostDetails = TableInfo.read(db, "custom_post_details");
        if (!_infoCustomPostDetails.equals(_existingCustomPostDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "custom_post_details(app.beltador.android.entity.CustomPostDetailsEntity).\n"
                  + " Expected:\n" + _infoCustomPostDetails + "\n"
                  + " Found:\n" + _existingCustomPostDetails);
        }
        // primary_menu: eight TEXT columns, all NOT NULL, keyed on menu_id.
        final HashMap<String, TableInfo.Column> _columnsPrimaryMenu = new HashMap<String, TableInfo.Column>(8);
        _columnsPrimaryMenu.put("menu_id", new TableInfo.Column("menu_id", "TEXT", true, 1, null, 1));
        _columnsPrimaryMenu.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPrimaryMenu.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsPrimaryMenu.put("object", new TableInfo.Column("object", "TEXT", true, 0, null, 1));
        _columnsPrimaryMenu.put("object_id", new TableInfo.Column("object_id", "TEXT", true, 0, null, 1));
        _columnsPrimaryMenu.put("post_type", new TableInfo.Column("post_type", "TEXT", true, 0, null, 1));
        _columnsPrimaryMenu.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsPrimaryMenu.put("children", new TableInfo.Column("children", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPrimaryMenu = new HashSet(0);
        final HashSet _indicesPrimaryMenu = new HashSet(0);
        final TableInfo _infoPrimaryMenu = new TableInfo("primary_menu", _columnsPrimaryMenu, _foreignKeysPrimaryMenu, _indicesPrimaryMenu);
        final TableInfo _existingPrimaryMenu = TableInfo.read(db, "primary_menu");
        if (!_infoPrimaryMenu.equals(_existingPrimaryMenu)) {
          return new RoomOpenHelper.ValidationResult(false, "primary_menu(app.beltador.android.entity.PrimaryMenuEntity).\n"
                  + " Expected:\n" + _infoPrimaryMenu + "\n"
                  + " Found:\n" + _existingPrimaryMenu);
        }
        // secondary_menu is checked last, so a mismatch here is reported only when the twelve
        // tables before it all matched.
        final HashMap<String, TableInfo.Column> _columnsSecondaryMenu = new HashMap<String, TableInfo.Column>(8);
        // The same eight columns as primary_menu, kept as a separate map so that each table is
        // checked on its own.
        _columnsSecondaryMenu.put("menu_id", new TableInfo.Column("menu_id", "TEXT", true, 1, null, 1));
        _columnsSecondaryMenu.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsSecondaryMenu.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsSecondaryMenu.put("object", new TableInfo.Column("object", "TEXT", true, 0, null, 1));
        _columnsSecondaryMenu.put("object_id", new TableInfo.Column("object_id", "TEXT", true, 0, null, 1));
        _columnsSecondaryMenu.put("post_type", new TableInfo.Column("post_type", "TEXT", true, 0, null, 1));
        _columnsSecondaryMenu.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsSecondaryMenu.put("children", new TableInfo.Column("children", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysSecondaryMenu = new HashSet(0);
        final HashSet _indicesSecondaryMenu = new HashSet(0);
        final TableInfo _infoSecondaryMenu = new TableInfo("secondary_menu", _columnsSecondaryMenu, _foreignKeysSecondaryMenu, _indicesSecondaryMenu);
        final TableInfo _existingSecondaryMenu = TableInfo.read(db, "secondary_menu");
        if (!_infoSecondaryMenu.equals(_existingSecondaryMenu)) {
          return new RoomOpenHelper.ValidationResult(false, "secondary_menu(app.beltador.android.entity.SecondaryMenuEntity).\n"
                  + " Expected:\n" + _infoSecondaryMenu + "\n"
                  + " Found:\n" + _existingSecondaryMenu);
        }
        // Reached only when all thirteen tables matched their expected layouts. A valid result
        // carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0515197819f497bdc0f3f6227bb0ae77", "d0206f5ec28333e9cc0251c86b72a09f");
    // Wraps _openCallback together with the context and database name from the configuration, so
    // create, open and upgrade events from whatever helper the factory builds pass through
    // RoomOpenHelper and the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
    // The factory comes from the configuration, so the concrete SQLite helper is chosen outside
    // this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No automatic migrations are declared, so an empty list is returned and the specs map is not
   * used.
   */
  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<>();
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  /**
   * Lists the five DAO interfaces, each mapped to an empty list, which records that none of them
   * needs a type converter.
   */
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BlogCategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PostDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MenuDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AsyncDashboardDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation. The volatile field is read once without a lock, and only on null
   * does the method lock this and check again, so threads racing on the first call all receive the
   * same instance.
   */
  @Override
  public BlogCategoryDao blogCategoryDao() {
    if (blogCategoryDao != null) {
      return blogCategoryDao;
    } else {
      // The lock is this object, which all five DAO getters share, so first-time creation of
      // different DAOs is also serialized.
      synchronized(this) {
        if(blogCategoryDao == null) {
          blogCategoryDao = new BlogCategoryDao_Impl(this);
        }
        return blogCategoryDao;
      }
    }
  }

  /**
   * Same double-checked pattern as blogCategoryDao(), creating a PageDao_Impl bound to this
   * database on the first call.
   */
  @Override
  public PageDao pageDao() {
    if (pageDao != null) {
      return pageDao;
    } else {
      synchronized(this) {
        if(pageDao == null) {
          pageDao = new PageDao_Impl(this);
        }
        return pageDao;
      }
    }
  }

  /**
   * Same pattern, creating AsyncDashboardDao_Impl on the first call and returning the cached
   * instance afterwards.
   */
  @Override
  public AsyncDashboardDao asyncDashboardDao() {
    if (asyncDashboardDao != null) {
      return asyncDashboardDao;
    } else {
      synchronized(this) {
        if(asyncDashboardDao == null) {
          asyncDashboardDao = new AsyncDashboardDao_Impl(this);
        }
        return asyncDashboardDao;
      }
    }
  }

  /**
   * Same pattern for PostDao_Impl.
   */
  @Override
  public PostDao postDao() {
    if (postDao != null) {
      return postDao;
    } else {
      synchronized(this) {
        if(postDao == null) {
          postDao = new PostDao_Impl(this);
        }
        return postDao;
      }
    }
  }

  /**
   * Same pattern, returning the cached MenuDaoImpl as a MenuDao.
   */
  @Override
  public MenuDao menuDao() {
    if (menuDao != null) {
      return menuDao;
    } else {
      synchronized(this) {
        if(menuDao == null) {
          menuDao = new MenuDaoImpl(this);
        }
        return menuDao;
      }
    }
  }
}
