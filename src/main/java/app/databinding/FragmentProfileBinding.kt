/*
 * Inflates fragment_profile and binds, by id at construction, an email text, a compose view, three
 * buttons and a progress indicator.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.beltador.android.R

class FragmentProfileBinding(private val rootView: RelativeLayout) : ViewBinding {
    @JvmField val tvEmail: TextView = rootView.findViewById(R.id.tv_email)!!
    @JvmField val amsComposeView: ComposeView = rootView.findViewById(R.id.ams_compose_view)!!
    @JvmField val btnMyOrders: Button = rootView.findViewById(R.id.btn_my_orders)!!
    @JvmField val btnChangePassword: Button = rootView.findViewById(R.id.btn_change_password)!!
    @JvmField val btnLogout: Button = rootView.findViewById(R.id.btn_logout)!!
    /**
     * Typed only as View, so callers can toggle its visibility but not use ProgressBar methods
     * without a cast.
     */
    @JvmField val progressBar: View = rootView.findViewById(R.id.progress_bar)!!

    override fun getRoot(): RelativeLayout = rootView

    companion object {
        /**
         * The inflated root, or parent when attachToParent is true, must be a RelativeLayout for
         * the cast to succeed.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentProfileBinding(inflater.inflate(R.layout.fragment_profile, parent, attachToParent) as RelativeLayout)
    }
}
