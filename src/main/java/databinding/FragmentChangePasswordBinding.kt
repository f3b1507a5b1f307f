/*
 * Binds the change-password screen: three text input layouts, each wrapping the edit field for the
 * old, new and confirmed password, plus a submit button and a progress view. All eight views are
 * found by id in the constructor, so a layout lacking any of these ids fails at inflation rather
 * than at first use. `inflate` casts the root of `fragment_change_password` to RelativeLayout, and
 * any other root type throws a ClassCastException.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import app.beltador.android.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class FragmentChangePasswordBinding(private val rootView: RelativeLayout) : ViewBinding {
    /**
     * Each layout is the view that shows the hint and any error; the edit field inside it holds
     * the typed text.
     */
    @JvmField val oldPasswordLayout: TextInputLayout = rootView.findViewById(R.id.old_password_layout)!!
    @JvmField val oldPasswordInput: TextInputEditText = rootView.findViewById(R.id.old_password_input)!!
    @JvmField val newPasswordLayout: TextInputLayout = rootView.findViewById(R.id.new_password_layout)!!
    @JvmField val newPasswordInput: TextInputEditText = rootView.findViewById(R.id.new_password_input)!!
    @JvmField val confirmPasswordLayout: TextInputLayout = rootView.findViewById(R.id.confirm_password_layout)!!
    @JvmField val confirmPasswordInput: TextInputEditText = rootView.findViewById(R.id.confirm_password_input)!!
    @JvmField val btnSubmit: Button = rootView.findViewById(R.id.btn_submit)!!
    @JvmField val progressBar: View = rootView.findViewById(R.id.progress_bar)!!

    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentChangePasswordBinding(inflater.inflate(R.layout.fragment_change_password, parent, attachToParent) as RelativeLayout)
    }
}
