/*
 * On a successful resource, stores its data as the country list in the shared ApiData holder,
 * using the fragment's context. Any other result, including null, is ignored.
 */
package app.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.beltador.android.network.Resource
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.countries.CountryDataItem

class ApiDataListObserver(private val syncFragment: Fragment) : Observer<Resource<*>?> {
    override fun onChanged(result: Resource<*>?) {
        if (result is Resource.Success<*>) {
            // The shared holder is created here if no other code has set it yet, so the !! below
            // cannot fail.
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            val data = ApiData.instance!!

            val context = syncFragment.requireContext()

            @Suppress("UNCHECKED_CAST")
            val value = result.data as List<CountryDataItem>
            data.saveAllCountries(context, value)
        }
    }
}
