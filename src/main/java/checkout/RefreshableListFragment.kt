package checkout

import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter

/** A list screen whose pull-to-refresh reloads its paged list (`CallbackAdapter.onRefresh`). */
abstract class RefreshableListFragment : Fragment() {
    lateinit var mAdapter: PagingDataAdapter<*, *>
}
