/*
 * Binds the splash screen, which holds only a progress view. The lookup runs in the constructor,
 * so a layout without `progress_bar` fails at inflation rather than later.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import app.beltador.android.R

class FragmentSplashBinding(private val rootView: RelativeLayout) : ViewBinding {
    @JvmField val progressBar: View = rootView.findViewById(R.id.progress_bar)!!

    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentSplashBinding(inflater.inflate(R.layout.fragment_splash, parent, attachToParent) as RelativeLayout)
    }
}
