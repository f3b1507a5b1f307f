/*
 * Binds the screen shown when start-up data fails to load: a retry button and a progress view,
 * both found by id when the binding is built. DefaultErrorFragment shows the progress view while a
 * retry runs and hides it again on failure.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import app.beltador.android.R

class FragmentDefaultErrorBinding(private val rootView: RelativeLayout) : ViewBinding {
    @JvmField val btnRetry: Button = rootView.findViewById(R.id.btn_retry)!!
    @JvmField val progressBar: View = rootView.findViewById(R.id.progress_bar)!!

    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentDefaultErrorBinding(inflater.inflate(R.layout.fragment_default_error, parent, attachToParent) as RelativeLayout)
    }
}
