package app.beltador.android.base;

import androidx.compose.ui.platform.j2_2;

import menudao.AsyncDashboardDao;
import menudao.AsyncDashboardDao_Impl;
import menudao.BlogCategoryDao;
import menudao.BlogCategoryDao_Impl;
import menudao.MenuDao;
import menudao.MenuDao_Impl;
import menudao.PageDao;
import menudao.PageDao_Impl;
import menudao.PostDao;
import menudao.PostDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import t4.g_2;
import t4.t;
import t4.u_2;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Set lazily by the matching getter below under the lock on this, and read there without the
   * lock. Volatile is what lets that unlocked read see a fully built object; the other four fields
   * follow the same rule.
   */
  public volatile PageDao_Impl pageDao;

  public volatile BlogCategoryDao_Impl blogCategoryDao;

  public volatile PostDao_Impl postDao;

  public volatile MenuDao_Impl menuDao;

  public volatile AsyncDashboardDao_Impl asyncDashboardDao;

  @Override
  public final androidx.room.c_2 e() {
    // Both maps are empty: no table has a shadow entry and no view is declared, so only the
    // thirteen base tables listed next are passed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Thirteen table names, in the same order as the CREATE statements in a. A new table must be
    // added here as well as in d(), the CREATE and DROP blocks and g.
    return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "pages","page_details","categories","blog_categories","custom_post","all_blog_categories","async_dashboard","post_details","posts","main_taxonomy","custom_post_details","primary_menu","secondary_menu");
  }

  @Override
  public final void d() {
    super.a();
    final y4.b_2 _db = h().S();
    try {
      super.c();
      // No table declares a foreign key: every CREATE in a lacks REFERENCES and every foreign-key
      // set in g is empty. So the order of these deletes carries no constraint. The list must name
      // the same thirteen tables as e(), the CREATE block and the DROP block.
      _db.p("DELETE FROM `pages`");
      _db.p("DELETE FROM `page_details`");
      _db.p("DELETE FROM `categories`");
      _db.p("DELETE FROM `blog_categories`");
      _db.p("DELETE FROM `custom_post`");
      _db.p("DELETE FROM `all_blog_categories`");
      _db.p("DELETE FROM `async_dashboard`");
      _db.p("DELETE FROM `post_details`");
      _db.p("DELETE FROM `posts`");
      _db.p("DELETE FROM `main_taxonomy`");
      _db.p("DELETE FROM `custom_post_details`");
      _db.p("DELETE FROM `primary_menu`");
      _db.p("DELETE FROM `secondary_menu`");
      // Reached only when all thirteen DELETE statements succeed. If one throws, q is skipped,
      // while l in the finally block still runs on both paths.
      super.q();
    } finally {
      // Runs whether or not the deletes succeeded.
      super.l();
      _db.U("PRAGMA wal_checkpoint(FULL)").close();
      // Reclaim file space only when no outer transaction is still open.
      if (!_db.l0()) {
        _db.p("VACUUM");
      }
    }
  }

  @Override
  public final y4.c_2 f(g_2 config) {
    final u_2 _openCallback = new u_2(config, new u_2.a_2(1) {
      @Override
      public final void a(z4.c_2 db) {
        // IF NOT EXISTS lets this block run against a file that already holds some of these tables
        // without failing. Every table has a single-column primary key and no indices or foreign
        // keys, which matches the empty sets in g.
        db.p("CREATE TABLE IF NOT EXISTS `pages` (`page_id` TEXT NOT NULL, `title` TEXT NOT NULL, `status` TEXT NOT NULL, `parent_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `slug` TEXT NOT NULL, PRIMARY KEY(`page_id`))");
        db.p("CREATE TABLE IF NOT EXISTS `page_details` (`page_id` TEXT NOT NULL, `title` TEXT NOT NULL, `status` TEXT NOT NULL, `parent_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `slug` TEXT NOT NULL, `content` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`page_id`))");
        // categories keys on an INTEGER term_id and has a TEXT parent. blog_categories and
        // all_blog_categories do the reverse, with a TEXT term_id and an INTEGER parent. g checks
        // each table against its own types, so aligning one with the others fails the check unless
        // its map changes too.
        db.p("CREATE TABLE IF NOT EXISTS `categories` (`term_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `parent` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`term_id`))");
        db.p("CREATE TABLE IF NOT EXISTS `blog_categories` (`term_id` TEXT NOT NULL, `name` TEXT NOT NULL, `parent` INTEGER NOT NULL, `link` TEXT NOT NULL, `taxonomy` TEXT NOT NULL, `slug` TEXT NOT NULL, PRIMARY KEY(`term_id`))");
        // custom_post is posts plus rest_base and post_type, 18 columns. author is nullable here
        // and in posts but NOT NULL in post_details and custom_post_details.
        db.p("CREATE TABLE IF NOT EXISTS `custom_post` (`post_id` TEXT NOT NULL, `author` INTEGER, `content` TEXT, `date` TEXT NOT NULL, `excerpt` TEXT, `featured_image` TEXT NOT NULL, `format` TEXT NOT NULL, `link` TEXT NOT NULL, `modified` TEXT NOT NULL, `slug` TEXT NOT NULL, `status` TEXT NOT NULL, `sticky` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `embedded` TEXT, `taxonomyMap` TEXT NOT NULL, `rest_base` TEXT NOT NULL, `post_type` TEXT NOT NULL, PRIMARY KEY(`post_id`))");
        db.p("CREATE TABLE IF NOT EXISTS `all_blog_categories` (`term_id` TEXT NOT NULL, `name` TEXT NOT NULL, `parent` INTEGER NOT NULL, `link` TEXT NOT NULL, `taxonomy` TEXT NOT NULL, `slug` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`term_id`))");
        db.p("CREATE TABLE IF NOT EXISTS `async_dashboard` (`item_type` TEXT NOT NULL, `enable` INTEGER NOT NULL, `label` TEXT NOT NULL, `position` TEXT NOT NULL, `style` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`item_type`))");
        // Repeats the first fifteen columns of posts without taxonomyMap, but author is NOT NULL
        // here.
        db.p("CREATE TABLE IF NOT EXISTS `post_details` (`post_id` TEXT NOT NULL, `author` INTEGER NOT NULL, `content` TEXT, `date` TEXT NOT NULL, `excerpt` TEXT, `featured_image` TEXT NOT NULL, `format` TEXT NOT NULL, `link` TEXT NOT NULL, `modified` TEXT NOT NULL, `slug` TEXT NOT NULL, `status` TEXT NOT NULL, `sticky` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `embedded` TEXT, PRIMARY KEY(`post_id`))");
        db.p("CREATE TABLE IF NOT EXISTS `posts` (`post_id` TEXT NOT NULL, `author` INTEGER, `content` TEXT, `date` TEXT NOT NULL, `excerpt` TEXT, `featured_image` TEXT NOT NULL, `format` TEXT NOT NULL, `link` TEXT NOT NULL, `modified` TEXT NOT NULL, `slug` TEXT NOT NULL, `status` TEXT NOT NULL, `sticky` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `embedded` TEXT, `taxonomyMap` TEXT NOT NULL, PRIMARY KEY(`post_id`))");
        db.p("CREATE TABLE IF NOT EXISTS `main_taxonomy` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `taxonomy` TEXT NOT NULL, `link` TEXT NOT NULL, `rest_base` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // post_details plus post_type, 16 columns.
        db.p("CREATE TABLE IF NOT EXISTS `custom_post_details` (`post_id` TEXT NOT NULL, `author` INTEGER NOT NULL, `content` TEXT, `date` TEXT NOT NULL, `excerpt` TEXT, `featured_image` TEXT NOT NULL, `format` TEXT NOT NULL, `link` TEXT NOT NULL, `modified` TEXT NOT NULL, `slug` TEXT NOT NULL, `status` TEXT NOT NULL, `sticky` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `embedded` TEXT, `post_type` TEXT NOT NULL, PRIMARY KEY(`post_id`))");
        // primary_menu and secondary_menu share the same eight columns. Each has its own column
        // map in g.
        db.p("CREATE TABLE IF NOT EXISTS `primary_menu` (`menu_id` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `object` TEXT NOT NULL, `object_id` TEXT NOT NULL, `post_type` TEXT NOT NULL, `url` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`menu_id`))");
        db.p("CREATE TABLE IF NOT EXISTS `secondary_menu` (`menu_id` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `object` TEXT NOT NULL, `object_id` TEXT NOT NULL, `post_type` TEXT NOT NULL, `url` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`menu_id`))");
        db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal is the same string passed as the first of the two strings that close the
        // u_2 constructor below, so an edit to one has to be made to the other. INSERT OR REPLACE
        // keeps at most one row for that id, so running this again overwrites the row rather than
        // adding a second one.
        db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0515197819f497bdc0f3f6227bb0ae77')");
      }

      @Override
      public final void b(z4.c_2 db) {
        // Drops the same thirteen tables created in a. IF EXISTS lets this run when some of them
        // are already missing.
        db.p("DROP TABLE IF EXISTS `pages`");
        db.p("DROP TABLE IF EXISTS `page_details`");
        db.p("DROP TABLE IF EXISTS `categories`");
        db.p("DROP TABLE IF EXISTS `blog_categories`");
        db.p("DROP TABLE IF EXISTS `custom_post`");
        db.p("DROP TABLE IF EXISTS `all_blog_categories`");
        db.p("DROP TABLE IF EXISTS `async_dashboard`");
        db.p("DROP TABLE IF EXISTS `post_details`");
        db.p("DROP TABLE IF EXISTS `posts`");
        db.p("DROP TABLE IF EXISTS `main_taxonomy`");
        db.p("DROP TABLE IF EXISTS `custom_post_details`");
        db.p("DROP TABLE IF EXISTS `primary_menu`");
        db.p("DROP TABLE IF EXISTS `secondary_menu`");
        final List<? extends t.b_2> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (t.b_2 _callback : _callbacks) {
            // getClass() has no effect here beyond throwing NullPointerException for a null entry
            // in the list. On drop, no callback method is otherwise called.
            _callback.getClass();
          }
        }
      }

      @Override
      public final void c(z4.c_2 db) {
        final List<? extends t.b_2> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (t.b_2 _callback : _callbacks) {
            // As in b, the loop only has an effect for a null entry, by throwing.
            _callback.getClass();
          }
        }
      }

      @Override
      public final void d(z4.c_2 db) {
        // Assigned before m and the callbacks run, so the field already holds this connection
        // while they execute. Each callback then receives the same db through a(db).
        AppDatabase_Impl.this.a = db;
        AppDatabase_Impl.this.m(db);
        final List<? extends t.b_2> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (t.b_2 _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public final void e() {
      }

      @Override
      public final void f(z4.c_2 db) {
        v4.b_2.a(db);
      }

      // Compares each table found in db with the layout declared in a, in the order of e()'s list.
      // At the first mismatch it returns false with a message, so later tables are not examined.
      @Override
      public final u_2.b_2 g(z4.c_2 db) {
        final HashMap<String, v4.c_2.a_2> _columnsPages = new HashMap<String, v4.c_2.a_2>(6);
        // Each entry mirrors the DDL in a. The third argument is true exactly where the column is
        // NOT NULL, and the fourth is 1 only on the PRIMARY KEY column and 0 elsewhere. The map's
        // initial size is the column count, six here. Changing a column in a without matching it
        // here makes this table fail the check.
        _columnsPages.put("page_id", new v4.c_2.a_2("page_id", "TEXT", true, 1, null, 1));
        _columnsPages.put("title", new v4.c_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsPages.put("status", new v4.c_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsPages.put("parent_id", new v4.c_2.a_2("parent_id", "INTEGER", true, 0, null, 1));
        _columnsPages.put("type", new v4.c_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsPages.put("slug", new v4.c_2.a_2("slug", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPages = new HashSet(0);
        final HashSet _indicesPages = new HashSet(0);
        final v4.c_2 _infoPages = new v4.c_2("pages", _columnsPages, _foreignKeysPages, _indicesPages);
        final v4.c_2 _existingPages = v4.c_2.a(db, "pages");
        if (!_infoPages.equals(_existingPages)) {
          // For this table the message reads
          // "pages(app.beltador.android.entity.PagesEntity)." followed by an Expected block
          // and a Found block, each the string form of a table description.
          return new u_2.b_2(false, "pages(app.beltador.android.entity.PagesEntity).\n"
                  + " Expected:\n" + _infoPages + "\n"
                  + " Found:\n" + _existingPages);
        }
        final HashMap<String, v4.c_2.a_2> _columnsPageDetails = new HashMap<String, v4.c_2.a_2>(8);
        _columnsPageDetails.put("page_id", new v4.c_2.a_2("page_id", "TEXT", true, 1, null, 1));
        _columnsPageDetails.put("title", new v4.c_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsPageDetails.put("status", new v4.c_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsPageDetails.put("parent_id", new v4.c_2.a_2("parent_id", "INTEGER", true, 0, null, 1));
        _columnsPageDetails.put("type", new v4.c_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsPageDetails.put("slug", new v4.c_2.a_2("slug", "TEXT", true, 0, null, 1));
        _columnsPageDetails.put("content", new v4.c_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsPageDetails.put("link", new v4.c_2.a_2("link", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPageDetails = new HashSet(0);
        final HashSet _indicesPageDetails = new HashSet(0);
        final v4.c_2 _infoPageDetails = new v4.c_2("page_details", _columnsPageDetails, _foreignKeysPageDetails, _indicesPageDetails);
        final v4.c_2 _existingPageDetails = v4.c_2.a(db, "page_details");
        if (!_infoPageDetails.equals(_existingPageDetails)) {
          return new u_2.b_2(false, "page_details(app.beltador.android.entity.PageDetailsEntity).\n"
                  + " Expected:\n" + _infoPageDetails + "\n"
                  + " Found:\n" + _existingPageDetails);
        }
        final HashMap<String, v4.c_2.a_2> _columnsCategories = new HashMap<String, v4.c_2.a_2>(4);
        _columnsCategories.put("term_id", new v4.c_2.a_2("term_id", "INTEGER", true, 1, null, 1));
        _columnsCategories.put("name", new v4.c_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsCategories.put("parent", new v4.c_2.a_2("parent", "TEXT", true, 0, null, 1));
        _columnsCategories.put("children", new v4.c_2.a_2("children", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCategories = new HashSet(0);
        final HashSet _indicesCategories = new HashSet(0);
        final v4.c_2 _infoCategories = new v4.c_2("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final v4.c_2 _existingCategories = v4.c_2.a(db, "categories");
        if (!_infoCategories.equals(_existingCategories)) {
          return new u_2.b_2(false, "categories(app.beltador.android.entity.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        final HashMap<String, v4.c_2.a_2> _columnsBlogCategories = new HashMap<String, v4.c_2.a_2>(6);
        _columnsBlogCategories.put("term_id", new v4.c_2.a_2("term_id", "TEXT", true, 1, null, 1));
        _columnsBlogCategories.put("name", new v4.c_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsBlogCategories.put("parent", new v4.c_2.a_2("parent", "INTEGER", true, 0, null, 1));
        _columnsBlogCategories.put("link", new v4.c_2.a_2("link", "TEXT", true, 0, null, 1));
        _columnsBlogCategories.put("taxonomy", new v4.c_2.a_2("taxonomy", "TEXT", true, 0, null, 1));
        _columnsBlogCategories.put("slug", new v4.c_2.a_2("slug", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysBlogCategories = new HashSet(0);
        final HashSet _indicesBlogCategories = new HashSet(0);
        final v4.c_2 _infoBlogCategories = new v4.c_2("blog_categories", _columnsBlogCategories, _foreignKeysBlogCategories, _indicesBlogCategories);
        final v4.c_2 _existingBlogCategories = v4.c_2.a(db, "blog_categories");
        if (!_infoBlogCategories.equals(_existingBlogCategories)) {
          return new u_2.b_2(false, "blog_categories(app.beltador.android.entity.BlogCategoryEntity).\n"
                  + " Expected:\n" + _infoBlogCategories + "\n"
                  + " Found:\n" + _existingBlogCategories);
        }
        // Initial size 18 equals the custom_post column count in a and the number of put calls
        // below.
        final HashMap<String, v4.c_2.a_2> _columnsCustomPost = new HashMap<String, v4.c_2.a_2>(18);
        _columnsCustomPost.put("post_id", new v4.c_2.a_2("post_id", "TEXT", true, 1, null, 1));
        // Nullable (false) here and in posts, while post_details and custom_post_details declare
        // author NOT NULL (true). The flag must follow whatever the DDL in a says for that table.
        _columnsCustomPost.put("author", new v4.c_2.a_2("author", "INTEGER", false, 0, null, 1));
        _columnsCustomPost.put("content", new v4.c_2.a_2("content", "TEXT", false, 0, null, 1));
        _columnsCustomPost.put("date", new v4.c_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("excerpt", new v4.c_2.a_2("excerpt", "TEXT", false, 0, null, 1));
        _columnsCustomPost.put("featured_image", new v4.c_2.a_2("featured_image", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("format", new v4.c_2.a_2("format", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("link", new v4.c_2.a_2("link", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("modified", new v4.c_2.a_2("modified", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("slug", new v4.c_2.a_2("slug", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("status", new v4.c_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("sticky", new v4.c_2.a_2("sticky", "INTEGER", true, 0, null, 1));
        _columnsCustomPost.put("title", new v4.c_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("type", new v4.c_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("embedded", new v4.c_2.a_2("embedded", "TEXT", false, 0, null, 1));
        _columnsCustomPost.put("taxonomyMap", new v4.c_2.a_2("taxonomyMap", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("rest_base", new v4.c_2.a_2("rest_base", "TEXT", true, 0, null, 1));
        _columnsCustomPost.put("post_type", new v4.c_2.a_2("post_type", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCustomPost = new HashSet(0);
        final HashSet _indicesCustomPost = new HashSet(0);
        final v4.c_2 _infoCustomPost = new v4.c_2("custom_post", _columnsCustomPost, _foreignKeysCustomPost, _indicesCustomPost);
        final v4.c_2 _existingCustomPost = v4.c_2.a(db, "custom_post");
        if (!_infoCustomPost.equals(_existingCustomPost)) {
          return new u_2.b_2(false, "custom_post(app.beltador.android.entity.CustomPostEntity).\n"
                  + " Expected:\n" + _infoCustomPost + "\n"
                  + " Found:\n" + _existingCustomPost);
        }
        final HashMap<String, v4.c_2.a_2> _columnsAllBlogCategories = new HashMap<String, v4.c_2.a_2>(7);
        _columnsAllBlogCategories.put("term_id", new v4.c_2.a_2("term_id", "TEXT", true, 1, null, 1));
        _columnsAllBlogCategories.put("name", new v4.c_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsAllBlogCategories.put("parent", new v4.c_2.a_2("parent", "INTEGER", true, 0, null, 1));
        _columnsAllBlogCategories.put("link", new v4.c_2.a_2("link", "TEXT", true, 0, null, 1));
        _columnsAllBlogCategories.put("taxonomy", new v4.c_2.a_2("taxonomy", "TEXT", true, 0, null, 1));
        _columnsAllBlogCategories.put("slug", new v4.c_2.a_2("slug", "TEXT", true, 0, null, 1));
        _columnsAllBlogCategories.put("children", new v4.c_2.a_2("children", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysAllBlogCategories = new HashSet(0);
        final HashSet _indicesAllBlogCategories = new HashSet(0);
        final v4.c_2 _infoAllBlogCategories = new v4.c_2("all_blog_categories", _columnsAllBlogCategories, _foreignKeysAllBlogCategories, _indicesAllBlogCategories);
        final v4.c_2 _existingAllBlogCategories = v4.c_2.a(db, "all_blog_categories");
        if (!_infoAllBlogCategories.equals(_existingAllBlogCategories)) {
          return new u_2.b_2(false, "all_blog_categories(app.beltador.android.entity.AllBlogCategoryEntity).\n"
                  + " Expected:\n" + _infoAllBlogCategories + "\n"
                  + " Found:\n" + _existingAllBlogCategories);
        }
        final HashMap<String, v4.c_2.a_2> _columnsAsyncDashboard = new HashMap<String, v4.c_2.a_2>(6);
        _columnsAsyncDashboard.put("item_type", new v4.c_2.a_2("item_type", "TEXT", true, 1, null, 1));
        _columnsAsyncDashboard.put("enable", new v4.c_2.a_2("enable", "INTEGER", true, 0, null, 1));
        _columnsAsyncDashboard.put("label", new v4.c_2.a_2("label", "TEXT", true, 0, null, 1));
        _columnsAsyncDashboard.put("position", new v4.c_2.a_2("position", "TEXT", true, 0, null, 1));
        _columnsAsyncDashboard.put("style", new v4.c_2.a_2("style", "TEXT", true, 0, null, 1));
        _columnsAsyncDashboard.put("value", new v4.c_2.a_2("value", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysAsyncDashboard = new HashSet(0);
        final HashSet _indicesAsyncDashboard = new HashSet(0);
        final v4.c_2 _infoAsyncDashboard = new v4.c_2("async_dashboard", _columnsAsyncDashboard, _foreignKeysAsyncDashboard, _indicesAsyncDashboard);
        final v4.c_2 _existingAsyncDashboard = v4.c_2.a(db, "async_dashboard");
        if (!_infoAsyncDashboard.equals(_existingAsyncDashboard)) {
          return new u_2.b_2(false, "async_dashboard(app.beltador.android.entity.AsyncDashboardEntity).\n"
                  + " Expected:\n" + _infoAsyncDashboard + "\n"
                  + " Found:\n" + _existingAsyncDashboard);
        }
        final HashMap<String, v4.c_2.a_2> _columnsPostDetails = new HashMap<String, v4.c_2.a_2>(15);
        _columnsPostDetails.put("post_id", new v4.c_2.a_2("post_id", "TEXT", true, 1, null, 1));
        _columnsPostDetails.put("author", new v4.c_2.a_2("author", "INTEGER", true, 0, null, 1));
        _columnsPostDetails.put("content", new v4.c_2.a_2("content", "TEXT", false, 0, null, 1));
        _columnsPostDetails.put("date", new v4.c_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("excerpt", new v4.c_2.a_2("excerpt", "TEXT", false, 0, null, 1));
        _columnsPostDetails.put("featured_image", new v4.c_2.a_2("featured_image", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("format", new v4.c_2.a_2("format", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("link", new v4.c_2.a_2("link", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("modified", new v4.c_2.a_2("modified", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("slug", new v4.c_2.a_2("slug", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("status", new v4.c_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("sticky", new v4.c_2.a_2("sticky", "INTEGER", true, 0, null, 1));
        _columnsPostDetails.put("title", new v4.c_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("type", new v4.c_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsPostDetails.put("embedded", new v4.c_2.a_2("embedded", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPostDetails = new HashSet(0);
        final HashSet _indicesPostDetails = new HashSet(0);
        final v4.c_2 _infoPostDetails = new v4.c_2("post_details", _columnsPostDetails, _foreignKeysPostDetails, _indicesPostDetails);
        final v4.c_2 _existingPostDetails = v4.c_2.a(db, "post_details");
        if (!_infoPostDetails.equals(_existingPostDetails)) {
          return new u_2.b_2(false, "post_details(app.beltador.android.entity.PostDetailsEntity).\n"
                  + " Expected:\n" + _infoPostDetails + "\n"
                  + " Found:\n" + _existingPostDetails);
        }
        // Sixteen entries: the fifteen of post_details with author nullable, plus taxonomyMap.
        final HashMap<String, v4.c_2.a_2> _columnsPosts = new HashMap<String, v4.c_2.a_2>(16);
        _columnsPosts.put("post_id", new v4.c_2.a_2("post_id", "TEXT", true, 1, null, 1));
        _columnsPosts.put("author", new v4.c_2.a_2("author", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("content", new v4.c_2.a_2("content", "TEXT", false, 0, null, 1));
        _columnsPosts.put("date", new v4.c_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsPosts.put("excerpt", new v4.c_2.a_2("excerpt", "TEXT", false, 0, null, 1));
        _columnsPosts.put("featured_image", new v4.c_2.a_2("featured_image", "TEXT", true, 0, null, 1));
        _columnsPosts.put("format", new v4.c_2.a_2("format", "TEXT", true, 0, null, 1));
        _columnsPosts.put("link", new v4.c_2.a_2("link", "TEXT", true, 0, null, 1));
        _columnsPosts.put("modified", new v4.c_2.a_2("modified", "TEXT", true, 0, null, 1));
        _columnsPosts.put("slug", new v4.c_2.a_2("slug", "TEXT", true, 0, null, 1));
        _columnsPosts.put("status", new v4.c_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsPosts.put("sticky", new v4.c_2.a_2("sticky", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("title", new v4.c_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsPosts.put("type", new v4.c_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsPosts.put("embedded", new v4.c_2.a_2("embedded", "TEXT", false, 0, null, 1));
        _columnsPosts.put("taxonomyMap", new v4.c_2.a_2("taxonomyMap", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPosts = new HashSet(0);
        final HashSet _indicesPosts = new HashSet(0);
        final v4.c_2 _infoPosts = new v4.c_2("posts", _columnsPosts, _foreignKeysPosts, _indicesPosts);
        final v4.c_2 _existingPosts = v4.c_2.a(db, "posts");
        if (!_infoPosts.equals(_existingPosts)) {
          return new u_2.b_2(false, "posts(app.beltador.android.entity.PostListEntity).\n"
                  + " Expected:\n" + _infoPosts + "\n"
                  + " Found:\n" + _existingPosts);
        }
        final HashMap<String, v4.c_2.a_2> _columnsMainTaxonomy = new HashMap<String, v4.c_2.a_2>(6);
        _columnsMainTaxonomy.put("id", new v4.c_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsMainTaxonomy.put("slug", new v4.c_2.a_2("slug", "TEXT", true, 0, null, 1));
        _columnsMainTaxonomy.put("name", new v4.c_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsMainTaxonomy.put("taxonomy", new v4.c_2.a_2("taxonomy", "TEXT", true, 0, null, 1));
        _columnsMainTaxonomy.put("link", new v4.c_2.a_2("link", "TEXT", true, 0, null, 1));
        _columnsMainTaxonomy.put("rest_base", new v4.c_2.a_2("rest_base", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysMainTaxonomy = new HashSet(0);
        final HashSet _indicesMainTaxonomy = new HashSet(0);
        final v4.c_2 _infoMainTaxonomy = new v4.c_2("main_taxonomy", _columnsMainTaxonomy, _foreignKeysMainTaxonomy, _indicesMainTaxonomy);
        final v4.c_2 _existingMainTaxonomy = v4.c_2.a(db, "main_taxonomy");
        if (!_infoMainTaxonomy.equals(_existingMainTaxonomy)) {
          return new u_2.b_2(false, "main_taxonomy(app.beltador.android.entity.MainTaxonomyEntity).\n"
                  + " Expected:\n" + _infoMainTaxonomy + "\n"
                  + " Found:\n" + _existingMainTaxonomy);
        }
        // Sixteen entries: post_details plus post_type, with author still NOT NULL.
        final HashMap<String, v4.c_2.a_2> _columnsCustomPostDetails = new HashMap<String, v4.c_2.a_2>(16);
        _columnsCustomPostDetails.put("post_id", new v4.c_2.a_2("post_id", "TEXT", true, 1, null, 1));
        _columnsCustomPostDetails.put("author", new v4.c_2.a_2("author", "INTEGER", true, 0, null, 1));
        _columnsCustomPostDetails.put("content", new v4.c_2.a_2("content", "TEXT", false, 0, null, 1));
        _columnsCustomPostDetails.put("date", new v4.c_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("excerpt", new v4.c_2.a_2("excerpt", "TEXT", false, 0, null, 1));
        _columnsCustomPostDetails.put("featured_image", new v4.c_2.a_2("featured_image", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("format", new v4.c_2.a_2("format", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("link", new v4.c_2.a_2("link", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("modified", new v4.c_2.a_2("modified", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("slug", new v4.c_2.a_2("slug", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("status", new v4.c_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("sticky", new v4.c_2.a_2("sticky", "INTEGER", true, 0, null, 1));
        _columnsCustomPostDetails.put("title", new v4.c_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("type", new v4.c_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsCustomPostDetails.put("embedded", new v4.c_2.a_2("embedded", "TEXT", false, 0, null, 1));
        _columnsCustomPostDetails.put("post_type", new v4.c_2.a_2("post_type", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCustomPostDetails = new HashSet(0);
        final HashSet _indicesCustomPostDetails = new HashSet(0);
        final v4.c_2 _infoCustomPostDetails = new v4.c_2("custom_post_details", _columnsCustomPostDetails, _foreignKeysCustomPostDetails, _indicesCustomPostDetails);
        final v4.c_2 _existingCustomPostDetails = v4.c_2.a(db, "custom_post_details");
        if (!_infoCustomPostDetails.equals(_existingCustomPostDetails)) {
          return new u_2.b_2(false, "custom_post_details(app.beltador.android.entity.CustomPostDetailsEntity).\n"
                  + " Expected:\n" + _infoCustomPostDetails + "\n"
                  + " Found:\n" + _existingCustomPostDetails);
        }
        final HashMap<String, v4.c_2.a_2> _columnsPrimaryMenu = new HashMap<String, v4.c_2.a_2>(8);
        _columnsPrimaryMenu.put("menu_id", new v4.c_2.a_2("menu_id", "TEXT", true, 1, null, 1));
        _columnsPrimaryMenu.put("title", new v4.c_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsPrimaryMenu.put("type", new v4.c_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsPrimaryMenu.put("object", new v4.c_2.a_2("object", "TEXT", true, 0, null, 1));
        _columnsPrimaryMenu.put("object_id", new v4.c_2.a_2("object_id", "TEXT", true, 0, null, 1));
        _columnsPrimaryMenu.put("post_type", new v4.c_2.a_2("post_type", "TEXT", true, 0, null, 1));
        _columnsPrimaryMenu.put("url", new v4.c_2.a_2("url", "TEXT", true, 0, null, 1));
        _columnsPrimaryMenu.put("children", new v4.c_2.a_2("children", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPrimaryMenu = new HashSet(0);
        final HashSet _indicesPrimaryMenu = new HashSet(0);
        final v4.c_2 _infoPrimaryMenu = new v4.c_2("primary_menu", _columnsPrimaryMenu, _foreignKeysPrimaryMenu, _indicesPrimaryMenu);
        final v4.c_2 _existingPrimaryMenu = v4.c_2.a(db, "primary_menu");
        if (!_infoPrimaryMenu.equals(_existingPrimaryMenu)) {
          return new u_2.b_2(false, "primary_menu(app.beltador.android.entity.PrimaryMenuEntity).\n"
                  + " Expected:\n" + _infoPrimaryMenu + "\n"
                  + " Found:\n" + _existingPrimaryMenu);
        }
        final HashMap<String, v4.c_2.a_2> _columnsSecondaryMenu = new HashMap<String, v4.c_2.a_2>(8);
        _columnsSecondaryMenu.put("menu_id", new v4.c_2.a_2("menu_id", "TEXT", true, 1, null, 1));
        _columnsSecondaryMenu.put("title", new v4.c_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsSecondaryMenu.put("type", new v4.c_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsSecondaryMenu.put("object", new v4.c_2.a_2("object", "TEXT", true, 0, null, 1));
        _columnsSecondaryMenu.put("object_id", new v4.c_2.a_2("object_id", "TEXT", true, 0, null, 1));
        _columnsSecondaryMenu.put("post_type", new v4.c_2.a_2("post_type", "TEXT", true, 0, null, 1));
        _columnsSecondaryMenu.put("url", new v4.c_2.a_2("url", "TEXT", true, 0, null, 1));
        _columnsSecondaryMenu.put("children", new v4.c_2.a_2("children", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysSecondaryMenu = new HashSet(0);
        final HashSet _indicesSecondaryMenu = new HashSet(0);
        final v4.c_2 _infoSecondaryMenu = new v4.c_2("secondary_menu", _columnsSecondaryMenu, _foreignKeysSecondaryMenu, _indicesSecondaryMenu);
        final v4.c_2 _existingSecondaryMenu = v4.c_2.a(db, "secondary_menu");
        if (!_infoSecondaryMenu.equals(_existingSecondaryMenu)) {
          return new u_2.b_2(false, "secondary_menu(app.beltador.android.entity.SecondaryMenuEntity).\n"
                  + " Expected:\n" + _infoSecondaryMenu + "\n"
                  + " Found:\n" + _existingSecondaryMenu);
        }
        // Reached only after all thirteen tables matched.
        return new u_2.b_2(true, null);
      }
    }, "0515197819f497bdc0f3f6227bb0ae77", "d0206f5ec28333e9cc0251c86b72a09f");
    final y4.c_2.b_2 _sqliteConfig = new y4.c_2.b_2(config.a, config.b, _openCallback, false, false);
    final y4.c_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Always a new, empty list. The map argument is not read, so no automatic migration is supplied
   * from here.
   */
  @Override
  public final List g(LinkedHashMap autoMigrationSpecsMap) {
    return new ArrayList<>();
  }

  @Override
  public final Set<Class<? extends j2_2>> i() {
    // Always a new, empty set.
    return new HashSet<Class<? extends j2_2>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> j() {
    // Each of the five DAO interfaces maps to an empty list, and a new DAO getter needs its
    // interface added here as well. A fresh map is built on every call.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BlogCategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PostDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MenuDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AsyncDashboardDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public BlogCategoryDao blogCategoryDao() {
    // Double-checked lazy creation. The field is volatile, so this unlocked read sees either null
    // or a fully constructed instance. The second check under the lock makes two racing first
    // calls create only one BlogCategoryDao_Impl. Every later call returns without locking.
    if (blogCategoryDao != null) {
      return blogCategoryDao;
    } else {
      synchronized(this) {
        if(blogCategoryDao == null) {
          blogCategoryDao = new BlogCategoryDao_Impl(this);
        }
        return blogCategoryDao;
      }
    }
  }

  @Override
  public PageDao pageDao() {
    // Same double-checked pattern as blogCategoryDao(). All five getters lock on this, so a first
    // call to one can briefly wait on a first call to another.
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

  @Override
  public AsyncDashboardDao asyncDashboardDao() {
    // Same double-checked pattern as blogCategoryDao(), locking on this.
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

  @Override
  public PostDao postDao() {
    // Same double-checked pattern as blogCategoryDao(), locking on this.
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

  @Override
  public MenuDao menuDao() {
    // Same double-checked pattern as blogCategoryDao(), locking on this.
    if (menuDao != null) {
      return menuDao;
    } else {
      synchronized(this) {
        if(menuDao == null) {
          menuDao = new MenuDao_Impl(this);
        }
        return menuDao;
      }
    }
  }
}
