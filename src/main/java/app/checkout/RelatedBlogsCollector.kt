package app.checkout

import androidx.paging.PagingData
import app.beltador.android.network.models.postDetailResponse.PostDetailResponseItem
import kotlinx.coroutines.flow.FlowCollector

class RelatedBlogsCollector(private val fragment: DetailsFragment) : FlowCollector<PagingData<PostDetailResponseItem>> {
    // Hands each new page set of related blogs to the list adapter.
    override suspend fun emit(value: PagingData<PostDetailResponseItem>) {
        fragment.relatedBlogsAdapter.submitData(value)
    }
}
