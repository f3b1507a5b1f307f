/*
 * Supplies the hosting activity's creation extras and throws IllegalStateException when the
 * fragment is not attached.
 */
package app.checkout

import androidx.fragment.app.Fragment

class ViewModelExtrasProducer(private val fragment: Fragment) : Function0<Any> {
	override fun invoke(): Any {
		return fragment.requireActivity().defaultViewModelCreationExtras;
	}

}
