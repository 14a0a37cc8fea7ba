/*
 * Final step screen of a flow, whose two buttons pick their destination from how the screen was
 * entered, read once from the enterFragmentId argument. Entered from the register screen, it moves
 * on to the servers or main destination; otherwise it first resets the shared PageEventChain, then
 * goes to servers with id 0 or pops back.
 */
package com.valdelor.shares.profile.presentation.tata.photo

import android.os.Bundle
import android.view.View
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.view.setClickListener
import app.ui.fragment.BaseFragment
import com.valdelor.common.base.presentation.navigation.NavManager
import app.ui.event.PageEventChain
import com.valdelor.shares.R
import com.valdelor.shares.databinding.MyTataStep3FragmentBinding
import com.valdelor.shares.profile.presentation.tata.TaTaProveNavDirections
import org.kodein.di.generic.instance

class Step3Fragment : BaseFragment(R.layout.my_tata_step3_fragment) {

    private val binding by FragmentViewBindingDelegate(MyTataStep3FragmentBinding::class.java, this)
    private val navManager: NavManager by instance()
    private val trigger: PageEventChain by instance()

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        // False when arguments are null or lack the key, since getInt then yields 0 rather than
        // the register id.
        val byComment = arguments?.getInt("enterFragmentId") == R.id.registerFragment
        binding.btnNext.setClickListener {
            if (byComment) {
                navManager.navigate(TaTaProveNavDirections.actionToServers(R.id.registerFragment))
            } else {
                trigger.reset()
                navManager.navigate(TaTaProveNavDirections.actionToServers(0))
            }
        }
        binding.btnComplete.setClickListener {
            if (byComment) {
                navManager.navigate(TaTaProveNavDirections.actionToMain())
            } else {
                trigger.reset()
                navManager.popBackStack()
            }
        }
    }
}
