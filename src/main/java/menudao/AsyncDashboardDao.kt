package menudao

import androidx.room.Dao

/**
 * The async dashboard sections. Nothing in the app queries it yet, so it declares no methods.
 */
@Dao
interface AsyncDashboardDao
