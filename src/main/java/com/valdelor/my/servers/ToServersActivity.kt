/*
 * Shows a demo-video screen before the user records or picks a video of their own, then hands the
 * resulting file path to ToServersProfileActivity. Setup reads the cached "APPConfig" JSON from
 * MMKV, picks the demo video list by the user's gender, and fills a horizontal row of video covers
 * plus three text views. The back button launches RecordActivity, and onActivityResult turns
 * either a recorder result or a PictureSelector pick into a path. The "isLoginInter" intent extra
 * is forwarded to the next screen, and on destroy it decides whether "mainRefresh" is posted on
 * BusUtils.
 */
package com.valdelor.my.servers

import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.access.prompt.UserPrefs
import coil.load
import com.valdelor.apollo.type.Gender
import com.valdelor.common.utils.ContentUtils
import com.valdelor.shares.R
import com.valdelor.shares.app.preview.ImagePreviewUtils
import com.valdelor.shares.app.preview.model.ImageItem as PreviewItem
import com.ralrario.base.mvvm.activity.BaseActivity
import com.ralrario.base.utils.ActivityUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.my.databinding.MyActivityToServersBinding
import com.valdelor.my.profile.vm.EditProfileViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tim.uikit.record.RecordActivity
import com.blankj.utilcode.util.BusUtils
import org.json.JSONObject

@Route(path = "/my/ToServersActivity")
class ToServersActivity : BaseActivity<EditProfileViewModel, MyActivityToServersBinding>() {

    /**
     * Assigned in initEventAndData before the list view receives it, and holds the demo video URLs
     * as plain strings.
     */
    lateinit var mAdapter: BaseQuickAdapter<String, BaseViewHolder>

    override fun initEventAndData() {
        ActivityUtils.initStatusBar(this)
        ActivityUtils.initToolbar(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.title = "成为TaTa"

        mAdapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.my_servers_item_video_cover) {
                init {
                    // The preview gets a one-item list built from the tapped URL, so position 0
                    // always points at that item, wherever it sits in the row.
                    setOnItemClickListener { _, view, position ->

                        ImagePreviewUtils.ImagePreviewBuilder(this@ToServersActivity, listOf(PreviewItem(data[position], data[position], true)))
                            .setPosition(0)
                            .setImageView(view)
                            .show(supportFragmentManager)
                    }
                }

                override fun convert(holder: BaseViewHolder, item: String) {
                    // A fixed query string is appended to each video URL, and Coil loads the
                    // response as an image into the cover view.
                    holder.getView<ImageView>(R.id.cover).load(
                        item + "?x-oss-process=video/snapshot,t_1,f_jpg,w_800,h_0,m_fast,ar_auto"
                    )
                }
            }
        binding.listView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.listView.adapter = mAdapter

        // Any failure here, such as a missing "APPConfig" string or key, is swallowed and ends the
        // block, so the later steps are skipped. Because setList runs last, a missing
        // "tataExplain" or "tataStep" object leaves the row empty even when the videos parsed.
        try {
            val mmkv = defaultMMKV
            val configStr = mmkv.decodeString("APPConfig")
            val config = JSONObject(configStr)
            // Users whose gender is FEMALE get "womanDemoVideo", and every other value falls to
            // "manDemoVideo".
            val videos = config.getJSONArray(
                if (UserPrefs.getGender() == Gender.FEMALE) "womanDemoVideo" else "manDemoVideo"
            )
            val result = ArrayList<String>()
            for (index in 0 until videos.length()) {
                result.add(videos.getString(index))
            }
            binding.footerView.text = config.getString("VideoDemoTips")

            binding.titleView.text = config.getJSONObject("tataExplain").getString("content")
            binding.subtitleView.text = config.getJSONObject("tataStep").getString("content")
            mAdapter.setList(result)
        } catch (e: Exception) {
        }

        binding.backButton.setOnClickListener {
            RecordActivity.requestPermissionsAndStart(this)
        }
    }

    /**
     * The three checks are separate ifs, not else-if, so each request code is matched on its own.
     * A non-OK result or null data opens nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4002) {
            if (resultCode == RESULT_OK && data != null) {
                val path: String? = data.getStringExtra("output_path")
                if (path != null) {
                    // A null "output_path" extra is ignored, and no screen opens.
                    ToServersProfileActivity.start(
                        this,
                        path,
                        intent.getBooleanExtra("isLoginInter", false)
                    )
                }
            }
        }
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            if (selectList.isNotEmpty()) {
                // Only the first selected item is used, even if several came back.
                val media = selectList[0]
                ToServersProfileActivity.start(
                    this, ContentUtils.getRealPath(media),
                    intent.getBooleanExtra("isLoginInter", false)
                )
            }
        }
        // An OK result for this request closes the screen.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Only screens opened with "isLoginInter" set to true post "mainRefresh" when they are
        // destroyed.
        if (intent.getBooleanExtra("isLoginInter", false)) {
            BusUtils.post("mainRefresh")
        }
    }
}
