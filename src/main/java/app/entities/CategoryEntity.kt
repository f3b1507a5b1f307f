/*
 * Room row for a product category, keyed by integer term_id, holding its children.
 */
package app.entities

import androidx.room.Entity
import app.beltador.android.network.models.productCategory.Children

@Entity(tableName = "categories", primaryKeys = ["term_id"])
data class CategoryEntity(val term_id:Int, val name:String, val parent: String, val children: List<Children>)
