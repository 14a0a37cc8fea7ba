package com.valdelor.shares.profile.presentation.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.u
import com.valdelor.apollo.type.LocationGeoPointInput

class EditProfileViewModel : ViewModel() {
    val nameLive = u<String>()
    val genderLive = u<Int>()
    val heightLive = u<Int>()
    val weightLive = u<Int>()
    val ageLive = u<Int>()

    val signatureLive = u<String>()
    val cityLive = u<String>()
    val addressLive = u<String>()

    /**
     * city, geoPoint and province are plain nullable vars and stay null until something assigns
     * them.
     */
    var city: String? = null
    var geoPoint: LocationGeoPointInput? = null
    var province: String? = null

}
