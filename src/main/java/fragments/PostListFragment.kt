package fragments

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.map
import androidx.room.Room
import androidx.viewbinding.ViewBinding
import app.beltador.android.base.AppDatabase
import app.beltador.android.network.ApiData
import app.checkout.BlogDetailFragment
import app.custompost.list.PostListListener
import app.custompost.list.PostListValue
import app.viewmodel.DetailsViewModel
import c6.BaseBindingFragment
import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import i6.ApiInterface
import i6.CacheStore
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import l6.DetailsRepository

/** The blog's posts, a page at a time, in the post list view; a post opens its detail. */
class PostListFragment : BaseBindingFragment<DetailsViewModel, ViewBinding, DetailsRepository>(), PostListListener {
    lateinit var postList: AMSPostListComposeView

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        postList = AMSPostListComposeView(inflater.context).also { it.listener = this }
        return ViewBinding { postList }
    }

    override fun createPresenter() = DetailsRepository(
        androidx.databinding.a_2.e(remoteDataSource) as ApiInterface,
        Room.databaseBuilder(requireContext(), AppDatabase::class.java, "app_database").build(),
        CacheStore()
    )

    override fun getViewModelClass() = DetailsViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.query = ApiData.getDefaultData(requireContext()).api_version_info?.api_ams_wp_get_posts?.apiUrl.orEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagedItems.collectLatest { posts ->
                postList.submitData(viewLifecycleOwner.lifecycle, posts.map { post ->
                    PostListValue().apply {
                        itemKey = post.id.toString()
                        postId = post.id.toString()
                        title = Html.fromHtml(post.title?.rendered.orEmpty(), 0).toString()
                        description = title
                    }
                })
            }
        }
    }

    override fun onItemClick(value: PostListValue) {
        openFragment(BlogDetailFragment().apply { arguments = Bundle().apply { putString("postTitle", value.title) } })
    }

    /** The list's end comes into view, where the pager asks for the next page. */
    override fun onLoadMore() = postList.recyclerView.smoothScrollToPosition(maxOf(postList.adapter.itemCount - 1, 0))

    override fun onRetry() = postList.adapter.retry()

    override fun onRefresh() = postList.adapter.refresh()

    override fun onClear() {}

    override fun onItemAction(item: PostListValue) = onItemClick(item)
}
