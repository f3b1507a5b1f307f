/*
 * Shows a page in a WebView with JavaScript on, picking the source from the arguments. The slug
 * argument wins, then custom_api, then the plain url and title arguments. The observers for post
 * details and custom API data are attached before either request is made, so their results reach
 * them. Each success sets the title bar's title and loads the link.
 */
package app.checkout

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.beltador.android.network.ApiData
import app.beltador.android.network.Resource
import app.beltador.android.ui.activities.HomeActivity
import app.databinding.FragmentWebViewBinding
import app.viewmodel.WebViewModel
import base.BaseBindingFragment
import api.ApiInterface
import repository.WebviewRepository
import titlebar.WebViewTitleBarListener

/**
 * A page in a web view: the `url` argument (a product's permalink, a menu's link), a post's link (the post the `slug`
 * argument names, through [WebViewModel.getPostDetails]) or the custom API's page (`custom_api`, through
 * [WebViewModel.getCustomApiData]). The title bar's back button closes it.
 */
class WebViewFragment : BaseBindingFragment<WebViewModel, FragmentWebViewBinding, WebviewRepository>(), WebViewTitleBarListener {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentWebViewBinding.inflate(inflater, container, false)

    override fun createPresenter() = WebviewRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun getViewModelClass() = WebViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment, so onViewClick receives the title bar's taps.
        binding.webTitleBar.setTitleBarListener(this)
        binding.webView.settings.javaScriptEnabled = true
        val urls = ApiData.getDefaultData(requireContext()).api_version_info
        val args = arguments ?: Bundle()
        // Only the first post of a success is used; an empty list or a failure leaves the page
        // blank.
        viewModel.getPostDetails().observe(viewLifecycleOwner) { result ->
            val post = (result as? Resource.Success)?.data?.firstOrNull() ?: return@observe
            // The rendered title is HTML, so "A &amp; B" shows as "A & B".
            show(Html.fromHtml(post.title?.rendered.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString(), post.link)
        }
        viewModel.getCustomApiData().observe(viewLifecycleOwner) { result ->
            val page = (result as? Resource.Success)?.data ?: return@observe
            show(page.title.orEmpty(), page.url)
        }
        when {
            // A slug takes precedence over custom_api and url.
            args.getString("slug") != null ->
                viewModel.getPostDetails(urls?.api_ams_wp_get_posts?.apiUrl.orEmpty(), hashMapOf("slug" to args.getString("slug")!!))
            // A missing URL is passed as an empty string.
            args.getBoolean("custom_api") -> viewModel.getCustomApiData(urls?.api_ams_get_custom_api_webview?.apiUrl.orEmpty())
            else -> show(args.getString("title").orEmpty(), args.getString("url"))
        }
    }

    private fun show(title: String, url: String?) {
        binding.webTitleBar.setTitle(title)
        // The title is always set; a null or empty url leaves the web view as it is.
        if (!url.isNullOrEmpty()) binding.webView.loadUrl(url)
    }

    /** The title bar's back button closes the page. */
    override fun onViewClick(view: View) {
        // Compared by identity, and taps on any other view are ignored.
        if (view === binding.webTitleBar.backButton) (requireActivity() as HomeActivity).removeFragment(this)
    }
}
