/*
 * Holds the splash screen's API results as Resource LiveData. SplashInitDataLoader and
 * SplashSettingsLoader write the init data and settings through the public repository.
 * defaultDataResult is the same object as defaultDataLiveData, so a write to one is seen by
 * observers of both.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.network.Resource
import repository.SingleApiRepository

import app.beltador.android.network.models.defaultData.DefaultData
import app.beltador.android.network.models.initData.InitData
import app.beltador.android.network.models.settings.SettingsData

class SplashViewModel(
    val repository: SingleApiRepository,
    private val application: Application
) : AndroidViewModel(application) {
    val defaultDataLiveData = MutableLiveData<Resource<DefaultData>>()
    val defaultDataV2LiveData = MutableLiveData<Resource<DefaultData>>()

    /** The splash observes the default data under this name. */
    @JvmField val defaultDataResult = defaultDataLiveData
    val settingsLiveData = MutableLiveData<Resource<SettingsData>>()
    val initDataLiveData = MutableLiveData<Resource<InitData>>()
}
