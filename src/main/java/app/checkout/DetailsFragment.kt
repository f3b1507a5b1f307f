/*
 * Shows one blog post found by its title, then the posts related to it. onViewCreated sends a
 * search request with the title from the arguments, and the sticky flag when it is set. The
 * postDetails observer takes the first result and fills the header. It then points the view
 * model's url and related_to filter at the related-posts query and launches RelatedBlogsCoroutine
 * with this fragment. A tapped related post opens a BlogDetailFragment keyed by that post's
 * plain-text title.
 */
package app.checkout

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.Room
import app.adapter.RelatedBlogsAdapter
import app.beltador.android.R
import app.beltador.android.base.AppDatabase
import app.beltador.android.network.ApiData
import app.beltador.android.network.Resource
import app.databinding.FragmentDetailsBinding
import app.viewmodel.DetailsViewModel
import app.viewmodel.getPostDetails
import base.BaseBindingFragment
import api.ApiInterface
import api.CacheStore
import kotlinx.coroutines.launch
import repository.DetailsRepository

/**
 * A blog's detail: the post the `postTitle` argument names (a sticky one with `is_sticky`), then the posts related to
 * it, a page at a time ([RelatedBlogsCoroutine]); a related post opens its own detail.
 */
open class DetailsFragment : BaseBindingFragment<DetailsViewModel, FragmentDetailsBinding, DetailsRepository>() {
    val relatedBlogsAdapter = RelatedBlogsAdapter { post ->
        openFragment(BlogDetailFragment().apply {
            // The rendered title may hold HTML entities or tags, so it is turned into plain text
            // first: "Tips &amp; Tricks" becomes "Tips & Tricks". The next screen searches posts
            // by this text.
            arguments = Bundle().apply { putString("postTitle", Html.fromHtml(post.title?.rendered.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString()) }
        })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentDetailsBinding.inflate(inflater, container, false)

    /**
     * Each call builds the repository from the API, a Room database named app_database and a new
     * CacheStore.
     */
    override fun createPresenter() = DetailsRepository(
        remoteDataSource.buildApi(ApiInterface::class.java),
        Room.databaseBuilder(requireContext(), AppDatabase::class.java, "app_database").build(),
        CacheStore()
    )

    override fun getViewModelClass() = DetailsViewModel::class.java

    fun viewModel(): DetailsViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This may be null; every URL read from it then falls back to an empty string.
        val urls = ApiData.getDefaultData(requireContext()).api_version_info
        binding.rvRelatedBlogs.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRelatedBlogs.adapter = relatedBlogsAdapter
        binding.tvPostTitle.text = arguments?.getString("postTitle")
        viewModel.postDetails.observe(viewLifecycleOwner) { result ->
            val post = (result as? Resource.Success)?.data?.firstOrNull()
            if (post == null) {
                // If the result is an error, its message goes into the date line; if no post came
                // back, a generic message does. In both cases no related posts are requested.
                binding.tvPostDate.text = (result as? Resource.Error)?.message ?: getString(R.string.some_error_occured)
                return@observe
            }
            binding.tvPostTitle.text = Html.fromHtml(post.title?.rendered.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString()
            binding.tvPostDate.text = post.date
            binding.tvRelatedLabel.visibility = View.VISIBLE
            // The related query is set on the view model before the coroutine is launched. The
            // launch is tied to the view's lifecycle, so it is cancelled when the view is
            // destroyed.
            viewModel.url = urls?.api_ams_wp_get_related_posts?.apiUrl.orEmpty()
            viewModel.filters["related_to"] = post.id
            viewLifecycleOwner.lifecycleScope.launch(block = RelatedBlogsCoroutine(this))
        }
        val params = HashMap<String, Any>()
        params["search"] = arguments?.getString("postTitle").orEmpty()
        if (arguments?.getBoolean("is_sticky") == true) params["sticky"] = true
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getPostDetails(urls?.api_ams_wp_get_posts?.apiUrl.orEmpty(), params, false)
        }
    }
}
