/*
 * Presents the video verification intro screen. It fills the explanatory texts and a demo cover
 * list from the app config stored in MMKV, previews a cover on tap, and, through the camera and
 * microphone permission request, navigates to recording. The enterFragmentId argument decides both
 * where back goes and which origin id is handed to the recording action.
 * ViewerViewModel.initialize runs each time the view is ready.
 */
package com.valdelor.shares.profile.presentation.servers

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import com.valdelor.apollo.type.Gender
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.fragment.BaseFragment
import com.valdelor.common.base.presentation.navigation.NavManager
import app.ui.view.setClickListener
import app.access.prompt.PermissionHelper
import app.access.prompt.UserPrefs
import app.res.theme.notch.addFragmentTopPadding
import app.ext.getAppConfig
import com.valdelor.shares.R
import com.valdelor.shares.app.preview.model.ImageItem
import com.valdelor.shares.app.preview.ImagePreviewUtils
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MyFragmentToServersBinding
import com.tencent.mmkv.MMKV
import org.kodein.di.instance

class ToServersFragment : BaseFragment(R.layout.my_fragment_to_servers) {
    private val binding by FragmentViewBindingDelegate(MyFragmentToServersBinding::class.java, this)
    private val argsDelegate by navArgs<ToServersFragmentArgs>()
    private val viewerViewModel: ViewerViewModel by instance()
    private val navManager: NavManager by instance()
    private val mAdapter: VideoCoverAdapter by instance()
    /**
     * Read once when the fragment is constructed, so this instance does not see later config
     * changes; a null config turns the safe calls below into null texts and no cover list.
     */
    private val serverConfig = getAppConfig(MMKV.defaultMMKV())

    /**
     * Back from a registration entry takes ServersFragmentDirections.backAction rather than
     * popping; any other entry pops the back stack.
     */
    private fun handleRecordAction() {
        if (argsDelegate.enterFragmentId == R.id.registerFragment) {
            navManager.navigate(ServersFragmentDirections.backAction())
        } else {
            navManager.popBackStack()
        }
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { handleRecordAction() }
        binding.toolbar.title = "视频认证"

        // A tap previews just the tapped cover.
        mAdapter.setOnItemClickListener { _, itemView, position ->
            ImagePreviewUtils.ImagePreviewBuilder(itemView.context, listOf<ImageItem>(
                ImageItem(mAdapter.data[position], mAdapter.data[position], true)
            )).setPosition(0)
                .setImageView(itemView.findViewById<ImageView>(R.id.cover))
                .show(childFragmentManager)
        }
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = mAdapter

        // All config reads share one try, so the first failing read stops the rest. For example,
        // if videoExplain is absent, tv4 already has its text, tv2 and tv21 stay unset, and the
        // cover list is never filled.
        try {
            binding.tv4.text = serverConfig?.getString("VideoDemoTips")
            binding.tv2.text = serverConfig?.getJSONObject("videoExplain")?.getString("content")
            binding.tv21.text = serverConfig?.getJSONObject("videoStep")?.getString("content")
            // Gender picks the array key: FEMALE reads womanDemoVideo, and any other value reads
            // manDemoVideo.
            val videos = serverConfig?.getJSONArray(if (UserPrefs.getGender() == Gender.FEMALE) "womanDemoVideo" else "manDemoVideo")
            if (videos != null) {
                val coverList = mutableListOf<String>()
                // Each array element must be a string; these strings become the adapter data that
                // the click listener indexes by position.
                for (i in 0 until videos.length()) {
                    coverList.add(videos.getString(i))
                }
                mAdapter.setList(coverList)
            }
        } catch (e: Exception) {
            // A missing or malformed config entry leaves the remaining views unset
        }
        binding.btnRecord.setClickListener {
            // Navigation happens inside the callback handed to requestCameraAndMic, not directly
            // on the click.
            PermissionHelper.requestCameraAndMic({
                // A registration entry forwards registerFragment's id to recording. Any other
                // entry passes this fragment's own id, so recording sees ToServersFragment as its
                // origin.
                if (argsDelegate.enterFragmentId == R.id.registerFragment) {
                    navManager.navigate(
                        ServersFragmentDirections.actionToRecordFragment(
                            argsDelegate.enterFragmentId
                        )
                    )
                } else {
                    navManager.navigate(ServersFragmentDirections.actionToRecordFragment(R.id.ToServersFragment))
                }
            }, "视频认证需要访问你的")
        }
        // Runs on every view creation, including when the view is rebuilt after returning from the
        // back stack.
        viewerViewModel.initialize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner and created enabled, so system back follows the same route
        // as the toolbar arrow until the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleRecordAction()
            }
        })
    }
}
