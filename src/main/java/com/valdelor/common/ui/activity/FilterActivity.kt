/*
 * Lets the user edit a search filter made of gender, age range, region and service role, then
 * hands it back to the caller as an activity result. A caller launches it through one of the two
 * start functions, which put a Filter under FILTER_KEY with request code 10000. initEventAndData
 * reads that Filter, or a default one, into the shared filter field, and each setup function then
 * shows its current value and installs a picker. Every picker writes straight into filter and
 * refreshes the reset button. The confirm button returns that same instance with RESULT_OK.
 */
package com.valdelor.common.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import com.amap.api.services.district.DistrictSearch
import com.valdelor.common.databinding.CommonActivityFilterBinding
import com.ralrario.base.ui.activity.BaseActivity
import com.ralrario.base.utils.ActivityUtils
import com.valdelor.common.utils.DistrictLoader
import com.valdelor.common.widget.dialog.AddressDialog
import com.valdelor.common.widget.picker.address.model.AddressItem
import com.valdelor.common.widget.picker.address.model.DistrictParser

class FilterActivity : BaseActivity<CommonActivityFilterBinding>() {

    /**
     * Single mutable Filter read and written by every setup and update function; it must be
     * assigned before any setup function runs, because each reads it at once.
     */
    private lateinit var filter: Filter

    override fun initEventAndData() {
        ActivityUtils.initStatusBar(this)
        ActivityUtils.initToolbar(this, binding.toolbar)
        // The default is the unrestricted state: gender 0, ages 18 to 41, no address and role 0.
        // This is exactly the state that updateResetButton() treats as needing no reset button.
        filter = intent.getParcelableExtra(FILTER_KEY) ?: Filter(0, 18, 41, null, null, 0)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.btnReset.setOnClickListener {
            resetFilters()
        }
        binding.confirmButton.setOnClickListener {
            // The result carries the filter instance as edited in place by the pickers; the back
            // arrow finishes without setting any result.
            setResult(Activity.RESULT_OK, Intent().putExtra(FILTER_KEY, filter))
            finish()
        }

        // Runs only after filter is assigned, since each setup step reads filter to draw its
        // initial label.
        setupGenderTabs()

        setupAgePicker()

        setupCityPicker()

        setupIdentityPicker()
    }

    private fun setupAgePicker() {
        // Also sets the reset button's visibility as a side effect.
        updateAgeRange(filter.ageMin, filter.ageMax)
        // An upper bound of 41 stands for "40+", i.e. no upper limit
        val ages = ArrayList<AddressItem>()
        // Two-level list where the first level is the minimum age from 18 to 40 and the second is
        // the maximum, from that minimum up to 41. A maximum below the minimum therefore cannot be
        // picked; for example, minimum 40 offers only 40 and 41, labelled "40+".
        for (i in 18..40) {
            val sub = ArrayList<AddressItem>()
            for (j in i..41) {
                if (j == 41) {
                    sub.add(AddressItem(j, "40+"))
                } else {
                    sub.add(AddressItem(j, j.toString()))
                }
            }
            ages.add(AddressItem(i, i.toString(), sub))
        }
        binding.label1.setOnClickListener {
            val addressDialog = AddressDialog.newInstance(
                "年龄选择", ages,
                arrayOf(
                    AddressItem(filter.ageMin, "${filter.ageMin}", null),
                    AddressItem(filter.ageMax, "${filter.ageMax}", null),
                    null
                ),
                "~"
            )
            addressDialog.setOnSelectListener {
                // If a level comes back without a selection, the unrestricted bound is used
                // instead.
                val ageMin = it[0]?.code ?: 18
                val ageMax = it[1]?.code ?: 41
                updateAgeRange(ageMin, ageMax)
            }
            addressDialog.show(supportFragmentManager)
        }
    }

    private fun setupCityPicker() {
        binding.tvCity.text = filter.addressName ?: "全国"
        // Captured by both lambdas and stays null until the DistrictLoader callback fires. Taps on
        // label2 before then do nothing.
        var loadedAddress: ArrayList<AddressItem>? = null
        DistrictLoader.load(this, DistrictSearch.OnDistrictSearchListener {
            loadedAddress = DistrictParser.parse(it, "全国")
        })
        binding.label2.setOnClickListener {
            // The initial selection indexes list[1], so the parsed list needs at least two
            // top-level entries.
            loadedAddress?.let { list ->
                val addressDialog = AddressDialog.newInstance(
                    "地区选择", list,
                    arrayOf(
                        list[0],
                        list[1].children?.get(0),
                        null
                    )
                )
                addressDialog.setOnSelectListener {
                    // When no second level is chosen, the top-level item is used; its name "全国"
                    // clears the address. A two-level pick stores the child's code and a combined
                    // name, such as "A-B" for parent A and child B.
                    if (it[1] == null) {
                        binding.tvCity.text = it[0]?.name
                        if (it[0]?.name == "全国") {
                            filter.addressCode = null
                            filter.addressName = null
                            updateResetButton()
                        } else {
                            filter.addressCode = it[0]?.code?.toString()
                            filter.addressName = it[0]?.name
                            updateResetButton(true)
                        }
                    } else {
                        val text = "${it[0]?.name}-${it[1]?.name}"
                        binding.tvCity.text = text
                        filter.addressCode = it[1]?.code?.toString()
                        filter.addressName = text
                        updateResetButton(true)
                    }
                }
                addressDialog.show(supportFragmentManager)
            }
        }
    }

    private fun setupIdentityPicker() {
        // Role codes 1 and 2 get their own labels; any other value is shown as "全部".
        binding.tvIdentity.text = when {
            filter.serviceRole == 1 -> "TaTa"
            filter.serviceRole == 2 -> "觅觅"
            else -> "全部"
        }
        val identities = ArrayList<AddressItem>()
        identities.add(AddressItem(0, "全部"))
        identities.add(AddressItem(1, "TaTa"))
        identities.add(AddressItem(2, "觅觅"))
        binding.label3.setOnClickListener {
            val addressDialog = AddressDialog.newInstance(
                "身份选择", identities,
                arrayOf(identities[0], null, null)
            )
            addressDialog.setOnSelectListener {
                binding.tvIdentity.text = it[0]?.name
                // A missing selection falls back to role 0. The null-argument refresh then decides
                // visibility from all the fields together.
                filter.serviceRole = it[0]?.code ?: 0
                updateResetButton()
            }
            addressDialog.show(supportFragmentManager)
        }
    }

    private fun setupGenderTabs() {
        selectGender(filter.gender)
        binding.mb1.setOnClickListener {
            // mb1 maps to gender 2, mb2 to 1 and mb3 to 0; tapping the gender that is already
            // selected changes nothing.
            if (filter.gender != 2) {
                selectGender(2)
                updateResetButton(true)
            }
        }
        binding.mb2.setOnClickListener {
            if (filter.gender != 1) {
                selectGender(1)
                updateResetButton(true)
            }
        }
        binding.mb3.setOnClickListener {
            if (filter.gender != 0) {
                selectGender(0)
                // Gender 0 is the default, so visibility is recomputed, since other fields may
                // still be non-default.
                updateResetButton()
            }
        }
    }

    /**
     * Restores every field to the same defaults used in initEventAndData and hides the reset
     * button outright.
     */
    private fun resetFilters() {
        selectGender(0)
        updateAgeRange(18, 41)
        binding.tvCity.text = "全国"
        filter.addressCode = null
        filter.addressName = null
        binding.tvIdentity.text = "全部"
        filter.serviceRole = 0
        updateResetButton(false)
    }

    /**
     * Stores the bounds, then picks a label. 25 and 25 shows "25"; 18 and 41 shows "年龄不限"; 20 and
     * 41 shows "20-40+"; 20 and 30 shows "20-30". The equality test comes first, so it wins over
     * the other cases.
     */
    private fun updateAgeRange(ageMin: Int, ageMax: Int) {
        filter.ageMin = ageMin
        filter.ageMax = ageMax
        if (ageMin == ageMax) {
            binding.tvAge.text = "${filter.ageMin}"
            updateResetButton(true)
        } else if (ageMin == 18 && ageMax == 41) {
            binding.tvAge.text = "年龄不限"
            updateResetButton()
        } else {
            updateResetButton(true)
            // A maximum of 0 or above 40 is displayed as "40+".
            val max = if (filter.ageMax == 0) {
                "40+"
            } else if (filter.ageMax <= 40) {
                "${filter.ageMax}"
            } else {
                "40+"
            }
            binding.tvAge.text = "${filter.ageMin}-$max"
        }
    }

    private fun selectGender(gender: Int) {
        filter.gender = gender
        binding.mb1.isSelected = filter.gender == 2
        binding.mb2.isSelected = filter.gender == 1
        binding.mb3.isSelected = filter.gender == 0
    }

    /**
     * true forces the button visible and false hides it. null derives visibility from filter,
     * hiding the button only when every checked field matches the defaults; addressName is not
     * part of that check, only addressCode.
     */
    private fun updateResetButton(isEnable: Boolean? = null) {
        if (isEnable == true) {
            binding.btnReset.visibility = View.VISIBLE
        } else if (isEnable == false) {
            binding.btnReset.visibility = View.INVISIBLE
        } else {
            if (filter.gender == 0 && filter.ageMin == 18 && filter.ageMax == 41 && filter.addressCode == null && filter.serviceRole == 0) {
                binding.btnReset.visibility = View.INVISIBLE
            } else {
                binding.btnReset.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Parcelable holder with var fields, so the activity edits one instance in place rather than
     * copying it.
     */
    data class Filter(
        var gender: Int,
        var ageMin: Int,
        var ageMax: Int,
        var addressCode: String?,
        var addressName: String?,
        var serviceRole: Int,
    ) : Parcelable {

        /**
         * The read order must match writeToParcel's write order exactly, or the fields are swapped
         * on unparceling.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(gender)
            parcel.writeInt(ageMin)
            parcel.writeInt(ageMax)
            parcel.writeString(addressCode)
            parcel.writeString(addressName)
            parcel.writeInt(serviceRole)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares all six fields one by one, including both address strings.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Filter) return false

            if (gender != other.gender) return false
            if (ageMin != other.ageMin) return false
            if (ageMax != other.ageMax) return false
            if (addressCode != other.addressCode) return false
            if (addressName != other.addressName) return false
            if (serviceRole != other.serviceRole) return false

            return true
        }

        /**
         * Combines the fields with the usual multiplier of 31; null strings contribute 0.
         */
        override fun hashCode(): Int {
            var result = gender
            result = 31 * result + ageMin
            result = 31 * result + ageMax
            result = 31 * result + (addressCode?.hashCode() ?: 0)
            result = 31 * result + (addressName?.hashCode() ?: 0)
            result = 31 * result + serviceRole
            return result
        }

        /**
         * The Parcelable contract requires this CREATOR object so that getParcelableExtra can
         * rebuild a Filter from the intent.
         */
        companion object CREATOR : Parcelable.Creator<Filter> {
            override fun createFromParcel(parcel: Parcel): Filter {
                return Filter(parcel)
            }

            override fun newArray(size: Int): Array<Filter?> {
                return arrayOfNulls(size)
            }
        }


    }

    companion object {

        const val FILTER_KEY: String = "filterKey"

        /**
         * Does nothing when activity is null. A null filter makes the screen start from the
         * defaults. The result comes back to the caller's onActivityResult under request code
         * 10000.
         */
        fun start(activity: Activity?, filter: Filter?) {
            activity?.startActivityForResult(
                Intent(activity, FilterActivity::class.java)
                    .putExtra(FILTER_KEY, filter),
                10000
            )
        }

        fun start(fragment: Fragment?, filter: Filter?) {
            // Uses the fragment's host activity as the intent's context, while the result is
            // delivered to the fragment itself.
            fragment?.startActivityForResult(
                Intent(fragment.activity, FilterActivity::class.java)
                    .putExtra(FILTER_KEY, filter),
                10000
            )
        }

    }

}
