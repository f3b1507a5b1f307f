/*
 * Supplies the hosting activity's view model factory, throwing IllegalStateException if the
 * fragment is detached.
 */
package app.checkout

import androidx.fragment.app.Fragment

class ViewModelFactoryProducer(private val fragment: Fragment): Function0<Any> {
	
	override fun invoke(): Any {
		return fragment.requireActivity().defaultViewModelProviderFactory;
	}
	
}
