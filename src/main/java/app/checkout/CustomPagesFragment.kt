package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.beltador.android.network.ApiData
import app.databinding.FragmentCustomPagesBinding
import app.model.FilterItem
import app.pages.ui.PageNode
import app.repository.ListRepository
import app.viewmodel.ListItemListener
import app.viewmodel.ListViewModel
import base.BaseBindingFragment
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import api.ApiInterface

/**
 * The custom pages: opened with `page_title`, the page of that title (its detail view); without it, the list of pages
 * (titled `postTitle` from a dashboard section), where a tap opens that page. A page's detail lists its child pages,
 * and a tap opens one.
 */
class CustomPagesFragment : BaseBindingFragment<ListViewModel, FragmentCustomPagesBinding, ListRepository>(),
    AMSPageListComposeView.PageListListener, AMSPageDetailView.PageDetailListener, ListItemListener {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentCustomPagesBinding.inflate(inflater, container, false)

    override fun createPresenter() = ListRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun getViewModelClass() = ListViewModel::class.java

    /** The pages loaded last: the cached list loads no more when the view comes back, so the detail is filled from them. */
    private var loadedPages: List<PageNode>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString("page_title")
        viewModel.url = ApiData.getDefaultData(requireContext()).api_version_info?.api_ams_wp_get_pages?.apiUrl.orEmpty()
        viewModel.listener = this
        if (title.isNullOrEmpty()) {
            binding.pageListView.pageListListener = this
            binding.pageListView.setPages(viewModel.flowWithoutListener)
        } else {
            viewModel.filters["search"] = title
            binding.pageListView.visibility = View.GONE
            binding.pageDetailView.visibility = View.VISIBLE
            binding.pageDetailView.pageDetailListener = this
            binding.pageDetailView.show(title, "")
            loadedPages?.let { onItemsLoaded(it) }
            binding.pageListView.setPages(viewModel.flow)
        }
    }

    /** The page of this screen's title has loaded: its detail shows it, its image and its child pages. */
    override fun onItemsLoaded(items: List<PageNode>) {
        loadedPages = items
        val page = items.firstOrNull { it.title == arguments?.getString("page_title") } ?: return
        val children = ArrayList(page.children.orEmpty().map { FilterItem(it.id, it.title) })
        view?.post { binding.pageDetailView.show(page.title.orEmpty(), page.summary.orEmpty(), page.url, children) }
    }

    /** A child page the detail lists opens as its own page. */
    override fun onPageClick(id: String, title: String, isPage: Boolean) = onPageClick(PageNode().apply { this.title = title })

    override fun onPageClick(page: PageNode) {
        openFragment(CustomPagesFragment().apply { arguments = Bundle().apply { putString("page_title", page.title) } })
    }
}
