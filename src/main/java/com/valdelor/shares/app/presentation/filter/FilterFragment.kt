/*
 * Lets the user edit a Filter (gender tab, age range, region and identity role) and hands the
 * result back to FilterViewModel as either the home or the dynamic filter. On view creation the
 * filter passed in the navigation arguments is copied into mFilter and shown by bindFilter, and
 * then each control's listener is attached. Each tab and picker writes straight into mFilter and
 * updates its own label, so mFilter is the one shared state. Nothing is saved until the confirm
 * button is pressed, and the target filter depends on enterFragmentId.
 */
package com.valdelor.shares.app.presentation.filter

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.data.model.Filter
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.pickerview.bean.AddressPickerData
import com.valdelor.common.meett.widget.pickerview.bean.AddressDataBuilder
import com.valdelor.common.meett.widget.pickerview.bean.Districts
import com.valdelor.common.meett.widget.pickerview.bean.PickerData
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AddressLookup
import com.valdelor.shares.databinding.CommonFragmentFilterBinding
import com.luck.picture.lib.tools.DoubleUtils
import app.res.theme.notch.addFragmentTopPadding
import app.ui.fragment.BaseFragment
import app.ui.view.setClickListener
import org.kodein.di.generic.instance

@SuppressLint("SetTextI18n")
class FilterFragment : BaseFragment(R.layout.common_fragment_filter) {

    private val binding by FragmentViewBindingDelegate(CommonFragmentFilterBinding::class.java, this)

    private val sharedViewModel: FilterFragmentArgs by navArgs()

    private val viewModel: FilterViewModel by instance()

    private var mFilter = Filter(0, 18, 41, null, null, 0)


    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        val toolbar = binding.toolbar
        addFragmentTopPadding(toolbar)
        toolbar.setNavigationOnClickListener { viewModel.navManager.popBackStack() }
        // reset menu item
        toolbar.menu.findItem(2131362636)?.setIcon(0)?.setTitle("重置")
        // The toolbar's menu click always runs a full reset, whichever item was tapped.
        toolbar.setOnMenuItemClickListener {
            resetFilters()
            false
        }


        // bindFilter must run before the pickers are set up, because their click handlers read
        // mFilter for the default selection.
        sharedViewModel.filter?.let { mFilter = it }
        bindFilter(mFilter)


        binding.mbSure.setClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setClickListener
            // The origin screen decides which ViewModel filter receives the result; any origin
            // other than fragment_home goes to the dynamic filter.
            if (sharedViewModel.enterFragmentId == R.id.fragment_home) {
                viewModel.setHomeFilter(mFilter)
            } else {
                viewModel.setDynamicFilter(mFilter)
            }
            viewModel.navManager.popBackStack()
        }

        // 设置标签
        setupTabs()

        // 年龄选择器
        setupAgePicker()

        // 城市选择器
        setupCityPicker()

        // 身份选择器
        setupIdentityPicker()
    }

    /**
     * 设置标签
     */
    private fun setupTabs() {
        binding.mb1.setClickListener {
            // Tabs map mb1 to gender 2, mb2 to 1 and mb3 to 0, and a tap on the tab that is
            // already active is ignored.
            if (mFilter.gender != 2) {
                applyTabType(2)
                setBtnResetVisibility(true)
            }
        }
        binding.mb2.setClickListener {
            if (mFilter.gender != 1) {
                applyTabType(1)
                setBtnResetVisibility(true)
            }
        }
        binding.mb3.setClickListener {
            if (mFilter.gender != 0) {
                applyTabType(0)
                setBtnResetVisibility(null)
            }
        }
    }

    private fun setupAgePicker() {
        // Builds a two-column age table: the first column has minimum ages 18..40 (23 entries),
        // and the row for minimum m has maxima m..41, with 41 shown as "40+". So for minimum 20
        // the second column starts at 20 and the maximum can never be lower than the minimum.
        val mAgeOptions1Items = ArrayList<PickerData>()
        val mOptions2Items: ArrayList<ArrayList<PickerData>> = ArrayList()
        for (minAge in 18..40) {
            val age2 = ArrayList<PickerData>()
            for (maxAge in minAge..41) {
                if (maxAge == 41) {
                    age2.add(PickerData(maxAge, "40+"))
                } else {
                    age2.add(PickerData(maxAge, maxAge.toString()))
                }
            }
            mAgeOptions1Items.add(PickerData(minAge, minAge.toString() + ""))
            mOptions2Items.add(age2)
        }
        binding.btnAge.setClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setClickListener
            var pvOptions: OptionsPickerView<PickerData>
            // The built picker is cached in the button's tag, so it is created only on the first
            // click; later clicks reuse it but still reset data and selection.
            if (it.tag is OptionsPickerView<*>) {
                pvOptions = it.tag as OptionsPickerView<PickerData>
            } else {
                pvOptions = OptionsPickerBuilder(it.context) { options1: Int, options2: Int, _: Int, _: View? ->
                    setAgeRange(
                        mAgeOptions1Items[options1].id,
                        mOptions2Items[options1][options2].id
                    )
                }
                    .setTitleText("年龄选择")
                    .setDividerColor(Color.TRANSPARENT)
                    .dialogGravity(Gravity.BOTTOM)
                    .setContentTextSize(18)
                    .isRestoreItem(true)
                    .build()
            }
            pvOptions.setPicker(mAgeOptions1Items, mOptions2Items)
            // Indices come from the table layout: a filter of 20..25 selects row 2 (20-18) and
            // index 5 (25-20), which is 25 in that row, and the default 18..41 selects 0 and 23,
            // which is "40+".
            pvOptions.setSelectOptions(
                mFilter.ageMin - 18,  // 设定默认选中项
                mFilter.ageMax - mFilter.ageMin
            )
            pvOptions.show()
            it.tag = pvOptions
        }
    }


    private fun setupCityPicker() {
        val countriesList: List<Districts>? = AddressLookup.loadDistricts(requireContext())
        val countries: AddressPickerData? =
            if (countriesList == null) null else AddressDataBuilder.buildAddressData(countriesList, 2, "全国")
        binding.btnCity.setClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setClickListener
            // When enableCity is false the region is locked, so a toast is shown and no picker
            // opens.
            if (!sharedViewModel.enableCity) {
                ToastUtils.showShort("同城不能选择地区")
                return@setClickListener
            }
            if (countries != null) {
                // Preselects the filter's own address code; if it is null or empty, the saved
                // location's city code is used instead.
                val defaultCityPosition: IntArray =
                    countries.findSelectedPositions(if (!mFilter.addressCode.isNullOrEmpty()) mFilter.addressCode else AddressLookup.getSavedLocation()?.cityCode)
                val pvOptions: OptionsPickerView<PickerData>
                if (it.tag is OptionsPickerView<*>) {
                    @Suppress("UNCHECKED_CAST")
                    pvOptions = it.tag as OptionsPickerView<PickerData>
                } else {
                    pvOptions =
                        OptionsPickerBuilder(it.context) { options1: Int, options2: Int, _: Int, _: View? ->
                            val province = countries.province[options1]
                            val city = countries.city[options1][options2]
                            // A city entry with non-empty text gives a "province-city" label and
                            // the city's id as the code; otherwise only the province level was
                            // chosen.
                            if (city.data.isNotEmpty()) {
                                val tx = province.data + "-" + city.data
                                binding.tvCity.text = tx
                                mFilter.addressCode = city.id.toString()
                                mFilter.addressName = tx
                                setBtnResetVisibility(true)
                            } else {
                                binding.tvCity.text = province.data
                                // The "全国" province entry clears code and name, so no region is
                                // applied; any other province alone stores that province's id.
                                if (province.data == "全国") {
                                    mFilter.addressCode = null
                                    mFilter.addressName = null
                                    setBtnResetVisibility(null)
                                } else {
                                    mFilter.addressCode = province.id.toString()
                                    mFilter.addressName = province.data
                                    setBtnResetVisibility(true)
                                }
                            }
                        }
                            .setTitleText("地区选择")
                            .setDividerColor(Color.TRANSPARENT)
                            .dialogGravity(Gravity.BOTTOM)
                            .setContentTextSize(18)
                            .isRestoreItem(true)
                            .build()
                }
                pvOptions.setPicker(countries.province, countries.city)
                pvOptions.setSelectOptions(defaultCityPosition[0], defaultCityPosition[1]) // 默认选中项
                pvOptions.show()
                it.tag = pvOptions
            }
        }
    }

    /**
     * Identity choices as (role id, label); the VIP entry with role 3 is added only when coming
     * from fragment_home, which shifts every later index.
     */
    private fun setupIdentityPicker() {
        val items = ArrayList<PickerData>()
        items.add(PickerData(0, "全部"))
        if (sharedViewModel.enterFragmentId == R.id.fragment_home) {
            items.add(PickerData(3, "VIP"))
        }
        items.add(PickerData(1, "TaTa"))
        items.add(PickerData(2, "觅觅"))

        binding.btnIdentity.setClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setClickListener
            val pvOptions: OptionsPickerView<PickerData>
            if (it.tag is OptionsPickerView<*>) {
                pvOptions = it.tag as OptionsPickerView<PickerData>
            } else {
                pvOptions = OptionsPickerBuilder(it.context) { options1: Int, _: Int, _: Int, _: View? ->
                    binding.tvIdentity.text = items[options1].data
                    mFilter.serviceRole = items[options1].id
                    setBtnResetVisibility(null)
                }.setTitleText("身份选择")
                    .setDividerColor(Color.TRANSPARENT)
                    .dialogGravity(Gravity.BOTTOM)
                    .setContentTextSize(18)
                    .isRestoreItem(true)
                    .build()
            }

            pvOptions.setPicker(items)

            // With VIP at index 1 the list order is 0,3,1,2, so role 1 is at index 2, role 2 at
            // index 3 and role 3 at index 1. Without VIP the order is 0,1,2, so the role is used
            // as the index directly.
            if (sharedViewModel.enterFragmentId == R.id.fragment_home) {
                pvOptions.setSelectOptions(
                    when (mFilter.serviceRole) {
                        1 -> 2
                        2 -> 3
                        3 -> 1
                        else -> 0
                    }
                )
            } else {
                pvOptions.setSelectOptions(mFilter.serviceRole)
            }

            pvOptions.show()
            it.tag = pvOptions
        }
    }

    /**
     * Puts every control back to its neutral state: gender 0, ages 18..41, no region and role 0.
     */
    private fun resetFilters() {
        applyTabType(0)
        // 41 is the "40+" sentinel, so 18..41 is the same as no age limit.
        setAgeRange(18, 41)

        binding.tvCity.text = "全国"
        mFilter.addressCode = null
        mFilter.addressName = null

        binding.tvIdentity.text = "全部"
        mFilter.serviceRole = 0

        setBtnResetVisibility(false)
    }

    /**
     * Stores the range and picks the label: 25,25 shows "25"; 18,41 shows the no-limit text; 20,41
     * shows "20-40+". A maximum of 0 or above 40 is also shown as "40+".
     */
    private fun setAgeRange(ageStart: Int, ageEnd: Int) {
        mFilter.ageMin = ageStart
        mFilter.ageMax = ageEnd
        if (ageStart == ageEnd) {
            binding.tvAge.text = mFilter.ageMin.toString() + ""
            setBtnResetVisibility(true)
        } else if (ageStart == 18 && ageEnd == 41) {
            binding.tvAge.text = "不限年龄"
            setBtnResetVisibility(null)
        } else {
            setBtnResetVisibility(true)

            val age2 = if (mFilter.ageMax == 0 || mFilter.ageMax > 40) "40+" else mFilter.ageMax.toString()
            binding.tvAge.text = mFilter.ageMin.toString() + "-" + age2
        }
    }

    private fun setBtnResetVisibility(show: Boolean?) {

    }

    /**
     * Replaces mFilter with the given filter and updates every label and tab to match it.
     */
    private fun bindFilter(filter: Filter) {
        mFilter = filter
        if (sharedViewModel.enterFragmentId == R.id.fragment_home) {
            updateCityFilter()
        }
        applyTabType(filter.gender)
        setAgeRange(filter.ageMin, filter.ageMax)
        binding.tvCity.text = filter.addressName ?: "全国"
        binding.tvIdentity.text =
            when (filter.serviceRole) {
                1 -> "TaTa"
                2 -> "觅觅"
                3 -> "VIP"
                else -> "全部"
            }
    }

    private fun updateCityFilter() {
        // When region selection is disabled, the name is forced to the "同城" label; when it is
        // enabled, a leftover "同城" name is cleared so that "全国" is shown instead.
        if (!sharedViewModel.enableCity) {
            mFilter.addressName = "同城"
        } else {
            if (mFilter.addressName == "同城") {
                mFilter.addressName = null
            }
        }
    }

    /**
     * Sets the gender and marks exactly one of the three tab buttons as selected.
     */
    private fun applyTabType(type: Int) {
        mFilter.gender = type
        binding.mb1.isSelected = mFilter.gender == 2
        binding.mb2.isSelected = mFilter.gender == 1
        binding.mb3.isSelected = mFilter.gender == 0
    }
}
