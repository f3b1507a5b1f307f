package app.checkout

import android.os.Bundle
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.asyncDashboard.Value
import app.beltador.android.network.models.defaultData.DefaultData
import app.viewmodel.HomeViewModel
import base.BaseBindingFragment
import databinding.FragmentHomeBinding
import repository.HomeRepository

/**
 * The dashboard screen as the rows' click code reaches it: the default data the rows read, and the product opener.
 * `fragments.HomeFragment` is the screen.
 */
abstract class DashboardFragment : BaseBindingFragment<HomeViewModel, FragmentHomeBinding, HomeRepository>() {
    lateinit var defaultData: DefaultData

    /** Opens [product]'s detail screen; [variation] names the chosen variation's attributes ("" for none). */
    fun openProduct(product: Value, variation: String) {
        ApiData.getInstance().saveSelectedProduct(requireContext(), product, variation)
        val detail = ProductDetailFragment()
        detail.arguments = Bundle().apply { putInt("product_id", product.id) }
        addFragment(detail)
    }

    companion object {
        /** Compose's stability flag; the click code reads it to initialize the class. */
        @JvmField val classInit = 0

        @JvmField val STABLE = classInit
    }
}
