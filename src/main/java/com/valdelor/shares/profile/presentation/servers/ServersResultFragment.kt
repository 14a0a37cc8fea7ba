/*
 * Shows the outcome of a video verification step. onFragmentViewReady parses the result argument
 * into an ApprovalStatus, and renderResult sets the icon, toolbar title, texts and button for that
 * status. The toolbar arrow, system back and, for an accredited result, the complete button all
 * leave through handleAction, whose target depends on enterFragmentId, the screen the flow was
 * entered from. For any other result, the button instead opens ToServersFragment again, carrying
 * that same id.
 */
package com.valdelor.shares.profile.presentation.servers

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.fragment.BaseFragment
import com.valdelor.common.base.presentation.navigation.NavManager
import app.ui.view.setClickListener
import app.res.theme.notch.addFragmentTopPadding
import com.valdelor.shares.R
import com.valdelor.shares.databinding.MyFragmentServersResultBinding
import org.kodein.di.instance

@SuppressLint("SetTextI18n")
class ServersResultFragment : BaseFragment(R.layout.my_fragment_servers_result) {
    private val binding by FragmentViewBindingDelegate(MyFragmentServersResultBinding::class.java, this)
    /**
     * Resolved lazily from the fragment's arguments; the first read throws if enterFragmentId or
     * result is missing, because ServersResultFragmentArgs.fromBundle rejects those cases.
     */
    private val argsDelegate by navArgs<ServersResultFragmentArgs>()
    private val navManager: NavManager by instance()

    /**
     * Routes by the entry screen. An entry from ToServersFragment re-enables that destination and
     * pops the back stack only if NavManager throws. A registerFragment entry takes the action
     * toward the main fragment. Any other entry just pops.
     */
    private fun handleAction() {
        when (argsDelegate.enterFragmentId) {
            R.id.ToServersFragment -> {
                try {
                    navManager.setDestinationEnabled(R.id.ToServersFragment, true)
                } catch (e: Exception) {
                    navManager.popBackStack()
                }
            }

            R.id.registerFragment -> {
                navManager.navigate(ServersResultFragmentDirections.toServersAction())
            }

            else -> {
                navManager.popBackStack()
            }
        }
    }

    /**
     * Only the else branch shows btnComplete, so the retry button appears for every status except
     * ACCREDITED and AWAITING.
     */
    private fun renderResult(status: ApprovalStatus) {
        when (status) {
            ApprovalStatus.ACCREDITED -> {
                binding.tvPayResult.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, R.drawable.ic_success, 0, 0
                )
                binding.toolbar.title = "视频认证成功"
                binding.tvPayResult.text = "视频认证成功"
                binding.tvPayResultEn.text = "恭喜你认证成功！"
                // INVISIBLE rather than GONE keeps the button's space reserved in the layout.
                binding.btnComplete.visibility = View.INVISIBLE
            }

            ApprovalStatus.AWAITING -> {
                binding.tvPayResult.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, R.drawable.ic_wait, 0, 0
                )
                binding.toolbar.title = "视频认证审核中"
                binding.tvPayResult.text = "视频认证审核中"
                binding.tvPayResultEn.text = "视频的审核会在1个工作日内完成"
                binding.btnComplete.visibility = View.INVISIBLE
            }

            else -> {
                binding.tvPayResult.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, R.drawable.ic_fail, 0, 0
                )
                binding.toolbar.title = "视频认证失败"
                binding.tvPayResult.text = "视频认证失败"
                // A null reason falls back to a fixed message, while an empty but non-null reason
                // is shown as it is.
                binding.tvPayResultEn.text = argsDelegate.reason ?: "原因：与认证内容无关"
                binding.btnComplete.text = "重新认证"
                binding.btnComplete.visibility = View.VISIBLE
            }
        }
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)

        // Parsed once per view creation; the click listener below captures this value, so the
        // button's behavior always matches the status renderResult displays.
        val verifiedResult = ApprovalStatus.fromRawValue(rawValue = argsDelegate.result)
        binding.toolbar.setNavigationOnClickListener { handleAction() }
        binding.btnComplete.setClickListener {
            if (verifiedResult == ApprovalStatus.ACCREDITED) {
                handleAction()
            } else {
                navManager.navigate(
                    ServersResultFragmentDirections.toServersActionWithId(
                        argsDelegate.enterFragmentId
                    )
                )
            }
        }
        renderResult(verifiedResult)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so it is removed with the view. It is created enabled, so it
        // replaces default back handling and sends system back through handleAction, like the
        // toolbar arrow.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleAction()
            }
        })
    }
}
