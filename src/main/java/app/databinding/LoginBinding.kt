/*
 * Inflates fragment_login and binds the email, password, first and last name fields, login and
 * register buttons, a forgot-password text and a progress indicator, each by id at construction.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.beltador.android.R

class LoginBinding(private val rootView: RelativeLayout) : ViewBinding {
    @JvmField val etEmail: EditText = rootView.findViewById(R.id.et_email)!!
    @JvmField val etPassword: EditText = rootView.findViewById(R.id.et_password)!!
    /** The registration's additional fields (the profile's names); login leaves them out. */
    @JvmField val etFirstName: EditText = rootView.findViewById(R.id.et_first_name)!!
    @JvmField val etLastName: EditText = rootView.findViewById(R.id.et_last_name)!!
    @JvmField val btnLogin: Button = rootView.findViewById(R.id.btn_login)!!
    @JvmField val btnRegister: Button = rootView.findViewById(R.id.btn_register)!!
    @JvmField val tvForgotPassword: TextView = rootView.findViewById(R.id.tv_forgot_password)!!
    /**
     * Typed as View, so only visibility and other View calls reach it without a cast.
     */
    @JvmField val progressBar: View = rootView.findViewById(R.id.progress_bar)!!

    override fun getRoot(): RelativeLayout = rootView

    companion object {
        /**
         * The layout name differs from the class name; the cast needs the inflated root, or parent
         * when attached, to be a RelativeLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            LoginBinding(inflater.inflate(R.layout.fragment_login, parent, attachToParent) as RelativeLayout)
    }
}
