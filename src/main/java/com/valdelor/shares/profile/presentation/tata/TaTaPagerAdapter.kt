/*
 * Supplies the three pages of the TaTa flow to a ViewPager2, with one factory lambda per page in
 * list order. Each createFragment call runs the lambda for that position and so returns a new
 * fragment. Only the third page receives enterFragmentId, as an Int argument under that key.
 */
package com.valdelor.shares.profile.presentation.tata

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valdelor.shares.profile.presentation.tata.photo.Step3Fragment
import com.valdelor.shares.profile.presentation.tata.photo.TaTaStep2Fragment
import com.valdelor.shares.profile.presentation.tata.photo.TataStep1Fragment

class TaTaPagerAdapter(enterFragmentId: Int, fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val pageFactories: List<() -> Fragment> = listOf(
        // 每个 lambda 里 new 一个新的实例
        { TataStep1Fragment() },


        { TaTaStep2Fragment() },

        {
            Step3Fragment().apply {
                arguments = Bundle().apply {
                    putInt("enterFragmentId", enterFragmentId)
                }
            }

        }
    )

    override fun getItemCount(): Int = pageFactories.size


    override fun createFragment(position: Int): Fragment {
        // Valid positions are 0 to 2; any other index throws IndexOutOfBoundsException from the
        // list.
        return pageFactories[position]()
    }
}
