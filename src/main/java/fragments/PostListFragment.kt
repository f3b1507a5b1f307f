/*
 * Shows the blog's categories above a paged list of posts. The view is built in code: a vertical
 * LinearLayout holds the category column and the post list, and the list takes the remaining
 * height. The posts URL is given to the view model before its paged flow is collected. Each page
 * is mapped to list values keyed by post id, with the HTML title turned into plain text. The
 * list's callbacks forward to the paging adapter, and a clicked post opens its detail by title.
 */
package fragments

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.paging.map
import androidx.room.Room
import androidx.viewbinding.ViewBinding
import app.beltador.android.base.AppDatabase
import app.beltador.android.network.ApiData
import app.beltador.android.network.Resource
import app.checkout.BlogDetailFragment
import app.custompost.list.PostListListener
import app.custompost.list.PostListValue
import app.viewmodel.DetailsViewModel
import base.ApiUtils
import base.BaseBindingFragment
import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import api.ApiInterface
import api.CacheStore
import api.Session
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import repository.CategoryRepository
import repository.DetailsRepository
import repository.GetAllBlogCategoriesCall
import network.NetworkUtils

/**
 * The blog's categories over its posts, a page at a time, in the post list view; a post opens its detail. The
 * categories come through [GetAllBlogCategoriesCall]: from the server (kept in Room) while online, from Room offline.
 */
class PostListFragment : BaseBindingFragment<DetailsViewModel, ViewBinding, DetailsRepository>(), PostListListener {
    lateinit var postList: AMSPostListComposeView
    lateinit var blogCategories: LinearLayout

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The listener is set before the view is shown, so no click or load request is missed.
        postList = AMSPostListComposeView(inflater.context).also { it.listener = this }
        blogCategories = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val root = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(blogCategories)
            // A height of 0 with weight 1 gives the post list all the height the categories leave.
            addView(postList, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        // The code-built root is wrapped as a ViewBinding so the base class can treat it like an
        // inflated binding.
        return ViewBinding { root }
    }

    /**
     * Opens its own Room database under the same `app_database` name that HomeFragment uses.
     */
    override fun createPresenter() = DetailsRepository(
        remoteDataSource.buildApi(ApiInterface::class.java),
        Room.databaseBuilder(requireContext(), AppDatabase::class.java, "app_database").build(),
        CacheStore()
    )

    override fun getViewModelClass() = DetailsViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val urls = ApiData.getDefaultData(requireContext()).api_version_info
        // An empty string is set when the default data has no posts URL; the URL is set before the
        // paged flow below is collected.
        viewModel.url = urls?.api_ams_wp_get_posts?.apiUrl.orEmpty()
        urls?.api_ams_wp_get_blog_categories?.apiUrl?.let { loadBlogCategories(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            // `collectLatest` abandons submitting an older PagingData as soon as a newer one
            // arrives.
            viewModel.pagedItems.collectLatest { posts ->
                postList.submitData(viewLifecycleOwner.lifecycle, posts.map { post ->
                    PostListValue().apply {
                        itemKey = post.id.toString()
                        postId = post.id.toString()
                        title = Html.fromHtml(post.title?.rendered.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString()
                        // The description repeats the plain-text title.
                        description = title
                    }
                })
            }
        }
    }

    private fun loadBlogCategories(url: String) {
        val context = requireContext()
        val online = Session { NetworkUtils.isNetworkAvailable(context) }
        val repository = CategoryRepository(viewModel.repository.apiInterface, viewModel.repository.database, online)
        viewLifecycleOwner.lifecycleScope.launch {
            // Only a Success adds categories, one TextView each in server order; on failure the
            // category column stays empty.
            val result = ApiUtils.safeApiCall { GetAllBlogCategoriesCall(repository, url)() }
            if (result is Resource.Success) {
                result.data.forEach { blogCategories.addView(TextView(context).apply { text = it.name }) }
            }
        }
    }

    override fun onItemClick(value: PostListValue) {
        openFragment(BlogDetailFragment().apply { arguments = Bundle().apply { putString("postTitle", value.title) } })
    }

    /** The list's end comes into view, where the pager asks for the next page. */
    override fun onLoadMore() = postList.recyclerView.smoothScrollToPosition(maxOf(postList.adapter.itemCount - 1, 0))

    /**
     * Asks the paging adapter to retry its last failed load.
     */
    override fun onRetry() = postList.adapter.retry()

    /**
     * Reloads the list from its first page.
     */
    override fun onRefresh() = postList.adapter.refresh()

    /**
     * Clearing needs no action on this screen.
     */
    override fun onClear() {}

    /**
     * An item action behaves the same as a click: it opens the post's detail.
     */
    override fun onItemAction(item: PostListValue) = onItemClick(item)
}
