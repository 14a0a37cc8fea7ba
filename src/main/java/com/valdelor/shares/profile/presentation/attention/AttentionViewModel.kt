/*
 * Holds the navigation handler and an observable integer loading status for the attention screen.
 */
package com.valdelor.shares.profile.presentation.attention

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.nav.NavHandler

class AttentionViewModel(
    val navManager: NavHandler
) : ViewModel() {
    val loadingStatus: MutableLiveData<Int> = MutableLiveData()
}
