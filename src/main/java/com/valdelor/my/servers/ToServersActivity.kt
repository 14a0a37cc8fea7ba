package com.valdelor.my.servers

import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.model.type.Gender
import app.common.res.LayoutIds
import app.common.res.ViewIds
import app.common.ui.util.ContentUtils
import app.common.ui.util.ImageLoader
import app.common.ui.util.getGender
import app.common.ui.widget.preview.image.ImagePreviewBuilder
import app.common.ui.widget.preview.image.PreviewItem
import app.common.ui.widget.preview.image.loader.DefaultMediaLoader
import app.common.ui.widget.preview.image.loader.DefaultPreviewLoader
import app.core.base.ext.ActivityUtils
import app.core.base.ui.vm.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.my.databinding.MyActivityToServersBinding
import com.valdelor.my.profile.vm.EditProfileViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tim.uikit.record.RecordActivity
import g.f.a.b.f_2
import org.json.JSONObject

/**
 * Shows gender-specific demo videos and tips read from the cached "APPConfig" JSON, then launches
 * recording. The "isLoginInter" launch extra is passed on to ToServersProfileActivity and checked
 * again in onDestroy.
 */
@Route(path = "/my/ToServersActivity")
class ToServersActivity : BaseActivity<EditProfileViewModel, MyActivityToServersBinding>() {

    lateinit var mAdapter: BaseQuickAdapter<String, BaseViewHolder>

    override fun initEventAndData() {
        ActivityUtils.setStatusBar(this)
        ActivityUtils.setToolbar(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.title = "成为TaTa"

        mAdapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(LayoutIds.my_video_item) {
                init {
                    setOnItemClickListener { _, view, position ->

                        val builder = ImagePreviewBuilder(this@ToServersActivity)
                        // The preview holds only the tapped video, so the start position is always
                        // 0 whatever position was tapped.
                        builder.addItem(PreviewItem(data[position], null, true))
                        builder.setShowIndicator(true)
                        builder.setStartPosition(0)
                        builder.setSourceView(view)
                        builder.setPreviewLoader(DefaultPreviewLoader())
                        builder.setMediaLoader(DefaultMediaLoader())
                        builder.setImageLoadCallback { imageView, _ ->
                            imageView?.l(data[position])
                        }
                        builder.show()
                    }
                }

                override fun convert(holder: BaseViewHolder, item: String) {
                    ImageLoader.load(
                        holder.getView<ImageView>(ViewIds.thumbnail),
                        item + "?x-oss-process=video/snapshot,t_1,f_jpg,w_800,h_0,m_fast,ar_auto"
                    )
                }
            }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = mAdapter

        // Any failure here is swallowed: a missing config, key or malformed JSON leaves the list
        // empty. The texts are set before setList, so a missing text key also means no videos are
        // shown.
        try {
            val mmkv = getDefaultMMKV()
            val configStr = mmkv.decodeString("APPConfig")
            // A missing "APPConfig" value gives null, which makes this constructor throw into the
            // catch below.
            val config = JSONObject(configStr)
            val videos = config.getJSONArray(
                if (getGender() == Gender.FEMALE) "womanDemoVideo" else "manDemoVideo"
            )
            val result = ArrayList<String>()
            for (index in 0 until videos.length()) {
                result.add(videos.getString(index))
            }
            binding.tv4.text = config.getString("VideoDemoTips")

            binding.tv2.text = config.getJSONObject("tataExplain").getString("content")
            binding.tv21.text = config.getJSONObject("tataStep").getString("content")
            mAdapter.setList(result)
        } catch (e: Exception) {
        }

        binding.backButton.setOnClickListener {
            RecordActivity.start(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A 4002 result needs an "output_path" extra. It is forwarded with the launch-time
        // "isLoginInter" flag.
        if (requestCode == 4002) {
            if (resultCode == RESULT_OK && data != null) {
                val path: String? = data.getStringExtra("output_path")
                if (path != null) {
                    ToServersProfileActivity.start(
                        this,
                        path,
                        intent.getBooleanExtra("isLoginInter", false)
                    )
                }
            }
        }
        if (resultCode == RESULT_OK && requestCode == 188 && data != null) {
            val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            // Only the first selected item is used. An empty selection does nothing.
            if (selectList.isNotEmpty()) {
                val media = selectList[0]
                ToServersProfileActivity.start(
                    this, ContentUtils.getRealPath(media),
                    intent.getBooleanExtra("isLoginInter", false)
                )
            }
        }
        // Request 10000 closes this screen only on RESULT_OK.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only when this screen was opened with "isLoginInter" true.
        if (intent.getBooleanExtra("isLoginInter", false)) {
            f_2.h("mainRefresh")
        }
    }
}
