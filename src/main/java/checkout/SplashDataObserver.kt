package checkout

import androidx.lifecycle.Observer
import app.beltador.android.R
import app.beltador.android.network.Resource
import app.beltador.android.network.models.defaultData.DefaultData
import fragments.DefaultErrorFragment

/** The default data arrived: the splash goes on with it; an error opens the error screen. */
class SplashDataObserver(private val fragment: SplashFragment) : Observer<Resource<DefaultData>> {
    override fun onChanged(value: Resource<DefaultData>) {
        if (value is Resource.Success) {
            fragment.applyDefaultData(value.data)
        } else {
            fragment.parentFragmentManager.beginTransaction()
                .replace(R.id.container, DefaultErrorFragment())
                .commitAllowingStateLoss()
        }
    }
}
