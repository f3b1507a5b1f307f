package app.entities

/**
 * Every field is a String, id included, so ids compare as text.
 */
data class MainTaxonomyEntity(val id: String, val slug: String, val name: String, val taxonomy: String, val link: String, val rest_base: String)
