/*
 * Binds the home screen: the title bar and three vertical containers that HomeFragment fills at
 * run time with the primary menu, the dashboard sections and the secondary menu. HomeFragment
 * clears each container before refilling it, so every new delivery of data replaces what was drawn
 * before.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.beltador.android.R
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class FragmentHomeBinding(private val rootView: LinearLayout) : ViewBinding {
    @JvmField val titleBar: AMSTitleBar = rootView.findViewById(R.id.title_bar)!!
    @JvmField val llPrimaryMenu: LinearLayout = rootView.findViewById(R.id.ll_primary_menu)!!
    @JvmField val llDashboard: LinearLayout = rootView.findViewById(R.id.ll_dashboard)!!
    @JvmField val llSecondaryMenu: LinearLayout = rootView.findViewById(R.id.ll_secondary_menu)!!

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attachToParent) as LinearLayout)
    }
}
