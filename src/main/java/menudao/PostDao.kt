package menudao

import androidx.room.Dao

/**
 * Posts, custom posts and their details. Nothing in the app queries it yet, so it declares no
 * methods.
 */
@Dao
interface PostDao
