package menudao

import androidx.room.Dao

/**
 * Pages and page details. Nothing in the app queries it yet, so it declares no methods.
 */
@Dao
interface PageDao
