/*
 * Holds the chosen MyGroupModel in LiveData so observers of data receive each item passed to
 * data().
 */
package com.velrilia.data.ui.settings.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velrilia.data.base.BaseViewModel
import com.velrilia.data.ui.dashboard.MyGroupModel

class SettingViewModel : BaseViewModel() {

    val data = MutableLiveData<MyGroupModel>()

    fun data(item: MyGroupModel) {
        data.value = item
    }
}
