/*
 * Supplies the hosting activity's view model store, so view models built with it live at activity
 * scope.
 */
package app.checkout

import androidx.fragment.app.Fragment

class ViewModelStoreProducer(private val fragment: Fragment) : Function0<Any> {
	override fun invoke(): Any {
		return fragment.requireActivity().viewModelStore;
	}
}
