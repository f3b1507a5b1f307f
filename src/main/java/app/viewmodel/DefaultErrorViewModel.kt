/*
 * Holds the repository and two LiveData slots that DefaultErrorDataLoader and
 * DefaultErrorSettingsLoader fill through it. Screens observe the slots to get default data and
 * app settings as Resource values.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.Resource
import repository.DefaultErrorRepository

import app.beltador.android.network.models.defaultData.DefaultData
import app.beltador.android.network.models.settings.SettingsData

class DefaultErrorViewModel(
    val repository: DefaultErrorRepository,
    val application: Application
) : ViewModel() {
    val defaultDataLiveData = MutableLiveData<Resource<DefaultData>>()
    val settingsLiveData = MutableLiveData<Resource<SettingsData>>()

}
