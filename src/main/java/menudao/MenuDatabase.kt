package menudao

import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase

/** The menus' common upsert (the generated CommonDao): the database and one menu table's upsert adapter. */
class MenuDatabase(@JvmField val database: RoomDatabase, @JvmField val upsertAdapter: EntityUpsertionAdapter<*>)
