package app.beltador.android.network.models.postDetailResponse

/** Posts: a JSON array of items. */
class PostDetailResponse : ArrayList<PostDetailResponseItem>()
