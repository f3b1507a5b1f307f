/*
 * Room row for one main taxonomy, keyed by its string id.
 */
package app.entities

import androidx.room.Entity

@Entity(tableName = "main_taxonomy", primaryKeys = ["id"])
data class MainTaxonomyEntity(val id: String, val slug: String, val name: String, val taxonomy: String, val link: String, val rest_base: String)
