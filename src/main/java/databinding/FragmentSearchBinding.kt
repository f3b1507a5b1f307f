/*
 * Binds the search screen: the search field and two lists, one for saved entries and one for
 * results, each found by id when the binding is built. `inflate` casts the root of
 * `fragment_search` to LinearLayout, so a different root type throws a ClassCastException.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.beltador.android.R

class FragmentSearchBinding(private val rootView: LinearLayout) : ViewBinding {
    @JvmField val etSearch: EditText = rootView.findViewById(R.id.et_search)!!
    @JvmField val rvSaved: RecyclerView = rootView.findViewById(R.id.rv_saved)!!
    @JvmField val rvResults: RecyclerView = rootView.findViewById(R.id.rv_results)!!

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentSearchBinding(inflater.inflate(R.layout.fragment_search, parent, attachToParent) as LinearLayout)
    }
}
