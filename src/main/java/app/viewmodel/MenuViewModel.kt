/*
 * Holds the primary and secondary custom-menu results in separate LiveData, filled by
 * primaryMenuFetch and secondaryMenuFetch, so each menu's observers update independently.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.beltador.android.network.Resource
import app.beltador.android.network.models.customMenu.CustomMenu
import repository.MenuRepository

class MenuViewModel(val repository: MenuRepository) : ViewModel() {

    val primaryMenuData = MutableLiveData<Resource<CustomMenu>>()
    val secondaryMenuData = MutableLiveData<Resource<CustomMenu>>()
}
