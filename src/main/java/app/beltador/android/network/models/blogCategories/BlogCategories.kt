package app.beltador.android.network.models.blogCategories

/** The blog categories: a JSON array of items. */
class BlogCategories : ArrayList<BlogCategoriesItem>()
