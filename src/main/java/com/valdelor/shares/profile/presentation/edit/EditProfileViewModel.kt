/*
 * Holds edit-profile state with no logic of its own: LiveData fields that screens observe and
 * write, and plain nullable location fields that notify no one when changed. Two sets of names
 * cover similar data, such as workLive and work, and nothing in this class keeps them in step.
 */
package com.valdelor.shares.profile.presentation.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.valdelor.apollo.type.LocationGeoPointInput

class EditProfileViewModel : ViewModel() {
    val workLive = MutableLiveData<String>()
    val heightLive = MutableLiveData<Int>()
    val weightLive = MutableLiveData<Int>()
    val videoPriceLive = MutableLiveData<Int>()
    val skillPriceLive = MutableLiveData<Int>()

    /**
     * ContentInputHandler hands its whitespace-free, sensitive-word-checked signature text to this
     * field.
     */
    val signatureLive = MutableLiveData<String>()
    val cityLive = MutableLiveData<String>()
    val addressLive = MutableLiveData<String>()

    var city: String? = null
    var geoPoint: LocationGeoPointInput? = null
    var province: String? = null

    // What the edit profile screen holds until it is committed.
    val work = MutableLiveData<String?>()
    val height = MutableLiveData<Int>()
    val weight = MutableLiveData<Int>()
    val birthday = MutableLiveData<String>()
    val intro = MutableLiveData<String?>()
    val contacts = MutableLiveData<String?>()
    val skillPrice = MutableLiveData<Int>()
    val videoPrice = MutableLiveData<Int>()
    var areaCode: String? = null
    var location: LocationGeoPointInput? = null

}
