/*
 * Keeps the home screen's badge count, tab index and a Filter built lazily from the app config in
 * the default MMKV store, whose "homeShowData" value picks which user data goes into the filter.
 * Reads return the cached filter until the setter replaces it.
 */
package com.valdelor.shares.home.presentation.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.access.prompt.UserPrefs
import app.ext.getAppConfig
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.Gender
import com.valdelor.common.meett.data.model.Filter
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.tencent.mmkv.MMKV

class HomeViewModel(
    viewerVm: ViewerViewModel,
) : ViewModel() {

    val badgeCount = MutableLiveData<Int>()

    private val viewerViewModel: ViewerViewModel = viewerVm

    val tabIndex = MutableLiveData<Int>()

    private var filterCache: Filter? = null

    private fun buildFilter(): Filter {

        val appConfig = getAppConfig(MMKV.defaultMMKV())
        // A missing config, or a config without "homeShowData", gives the default filter with
        // gender 0 and last argument 0; any other "homeShowData" value gives the same filter.
        return if (appConfig == null || !appConfig.has("homeShowData")) {
            Filter(0, 18, 41, null, null, 0)
        } else {
            when (appConfig.getString("homeShowData")) {
                "sex" -> {
                    // Gender is 1 when the stored user gender is FEMALE and 2 for any other value.
                    Filter(
                        gender = if (UserPrefs.getGender() == Gender.FEMALE) 1 else 2,
                        18,
                        41,
                        null,
                        null,
                        0
                    )
                }

                "identity" -> {
                    // As with "sex", plus serviceRole 2 when the viewer's identity status is
                    // ACCREDITED, else 1, also when any link of that chain is null.
                    Filter(
                        gender = if (UserPrefs.getGender() == Gender.FEMALE) 1 else 2,
                        18,
                        41,
                        null,
                        null,
                        serviceRole = (viewerViewModel.liveState
                            .value?.viewerInfo?.identity?.fragments?.userIdentity?.status == ApprovalStatus.ACCREDITED).let { accredited ->
                            if (accredited) 2 else 1
                        })
                }

                else -> {
                    Filter(0, 18, 41, null, null, 0)
                }
            }
        }
    }

    var filter: Filter?
        get() {
            // Setting filter to null makes the next read rebuild it from the current config and
            // viewer state, so the getter never returns null.
            if (filterCache == null) {
                filterCache = buildFilter()
            }
            return filterCache!!
        }
        set(value) {
            filterCache = value
        }

}
