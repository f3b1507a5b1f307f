package app.checkout

import adapters.CouponAdapter
import adapters.DispatchingClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.beltador.android.network.ApiData
import app.beltador.android.network.Resource
import app.beltador.android.network.models.cart.CouponModelElement
import app.viewmodel.ApplyCouponViewModel
import app.viewmodel.CartViewModel
import bindings.CouponFragmentBinding
import base.BaseBindingFragment
import config.AppConfigHolder
import api.ApiInterface
import repository.CouponRepository
import localization.DialogUtils

/** The coupon screen: a typed code is checked with the server and applied to the cart; the applied ones listed. */
class CouponFragment : BaseBindingFragment<ApplyCouponViewModel, CouponFragmentBinding, CouponRepository>() {
    /** False while a code is being checked. */
    @JvmField var applyEnabled = true
    lateinit var couponAdapter: CouponAdapter
    private lateinit var cart: CartViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = CouponFragmentBinding.inflate(inflater, container, false)

    override fun createPresenter() = CouponRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun getViewModelClass() = ApplyCouponViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppConfigHolder.defaultData = ApiData.getDefaultData(requireContext())
        cart = ViewModelProvider(requireActivity())[CartViewModel::class.java]
        couponAdapter = CouponAdapter { coupon, picked -> onCouponClick(coupon, picked) }
        couponAdapter.show(cart.appliedCoupons)
        binding.rvCoupons.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCoupons.adapter = couponAdapter
        binding.btnApply.setOnClickListener(DispatchingClickListener(1, this, binding.btnApply))
        viewModel.coupons.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> result.data.firstOrNull()?.let { apply(it) }
                is Resource.Error -> DialogUtils.showMessage(result.message.orEmpty(), AlreadyAppliedAction(this))
            }
        }
    }

    /** A coupon row's tap: (coupon, picked) applies a coupon; (code, position) takes an applied one off. */
    private fun onCouponClick(coupon: Any, picked: Any) {
        if (coupon is CouponModelElement) {
            if (cart.appliedCoupons.none { it.code == coupon.code }) apply(coupon)
        } else {
            cart.appliedCoupons.removeAll { it.code == coupon }
            couponAdapter.show(cart.appliedCoupons)
        }
    }

    private fun apply(coupon: CouponModelElement) {
        cart.appliedCoupons.add(coupon)
        couponAdapter.show(cart.appliedCoupons)
        binding.couponCode.setText("")
        ready()
        Toast.makeText(requireContext(), coupon.code, Toast.LENGTH_SHORT).show()
    }

    /** The apply button works again and the spinner goes. */
    fun ready() {
        applyEnabled = true
        binding.btnApply.isEnabled = true
        binding.progressBar.visibility = View.GONE
    }
}

/** Shows the prompt for an empty code, and lets the user apply again. */
class AddCouponPromptAction(private val fragment: CouponFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.ready()
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}

/** Shows that the code is already applied (or the server's answer), and lets the user apply again. */
class AlreadyAppliedAction(private val fragment: CouponFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.ready()
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
