/*
 * Lists help questions read from the stored app config and shows one in a detail panel when it is
 * tapped. The config under "APPConfig" is parsed into JSONObjects that feed the list adapter. A
 * tap on a row makes the scroll view visible and calls bindQuestion, which fills the title, detail
 * text and one image row per storage ID. A tap on a loaded image opens the preview gallery at that
 * row's index. Back closes the detail panel before it leaves the screen.
 */
package com.valdelor.my.question

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.my.databinding.MyActivityQuestionBinding
import com.valdelor.my.databinding.MyActivityQuestionItemStorageBinding
import com.valdelor.my.feedback.vm.FeedBackViewModel
import com.luck.picture.lib.config.PictureMimeType

import com.bumptech.glide.Glide
import com.ralrario.base.glide.MediaSource
import com.ralrario.base.mvvm.activity.BaseActivity
import com.valdelor.shares.R
import com.valdelor.shares.app.preview.ImagePreviewUtils
import com.valdelor.shares.app.preview.model.ImageItem as PreviewItem


import org.json.JSONObject

class QuestionActivity : BaseActivity<FeedBackViewModel, MyActivityQuestionBinding>() {


    /**
     * The same list is passed as both list and data, so a click position indexes the shown rows
     * directly.
     */
    inner class QuestionAdapter(
        private val list: ArrayList<JSONObject>,
        layoutResId: Int,
        data: MutableList<JSONObject>
    ) : BaseQuickAdapter<JSONObject, BaseViewHolder>(layoutResId, data) {

        init {
            // The detail panel is revealed on the first tap only; later taps just rebind it with
            // another question.
            this.setOnItemClickListener { _, _, position ->
                if (!binding.scrollView.isVisible) {
                    binding.scrollView.visibility = View.VISIBLE
                }
                bindQuestion(list[position])
            }
        }

        override fun convert(holder: BaseViewHolder, item: JSONObject) {
            holder.setText(R.id.title, item.getString("title"))
        }
    }

    companion object {
        /**
         * Returns null when no context is given and Unit once the activity has been started, so
         * callers can tell the two apart.
         */
        fun start(context: Context?): Unit? {
            if (context == null) {
                return null
            }
            context.startActivity(Intent(context, QuestionActivity::class.java))
            return Unit
        }

    }

    fun bindQuestion(obj: JSONObject) {
        try {
            // Clearing the rows first keeps images from an earlier question from piling up under
            // the new one.
            binding.llQuestionCallPhone.removeAllViews()
            binding.toolBarTitle.text = obj.getString("title")
            binding.tvQuestionCallPhone.text = obj.getString("detail")
            // If "storageIDs" is missing, the title and detail are already set and the panel shows
            // no images.
            val jobsArray = obj.getJSONArray("storageIDs")
            val previewItems = arrayListOf<PreviewItem>()
            // Rows are kept by index so the preview can find the on-screen view for each position.
            val views = arrayOfNulls<View>(jobsArray.length())
            for (i in 0 until jobsArray.length()) {
                val storageView =
                    MyActivityQuestionItemStorageBinding.inflate(LayoutInflater.from(this))
                views[i] = storageView.root
                binding.llQuestionCallPhone.addView(storageView.root)
                val storageID = jobsArray.getString(i)
                // Adding an entry up front makes index i exist before its load callback replaces
                // it, whatever order the loads finish in. For example, three IDs give three
                // entries, three rows and gallery positions 0 to 2.
                previewItems.add(PreviewItem(storageID, storageID, false))
                val media = MediaSource(path = storageID, isLocal = false)
                Glide.with(storageView.firstImage).asBitmap().load(media).listener(
                    object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide handle the failure itself; the row then
                            // gets no click listener, because one is set only when a load
                            // succeeds.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Videos get a play icon; every item keeps its slot in the preview gallery.
                            // The storage loader hands back a picture without its type, so each
                            // item counts as an image.
                            val isHasVideo = PictureMimeType.isHasVideo(null as String?)
                            // INVISIBLE, not GONE, keeps the row's layout the same whether or not
                            // the icon shows.
                            storageView.secondImage.visibility =
                                if (isHasVideo) View.VISIBLE else View.INVISIBLE
                            media.path.let {
                                previewItems[i] =
                                    PreviewItem(it, it, isHasVideo)
                            }
                            // Tapping the second of three images opens the gallery at position 1.
                            storageView.root.setOnClickListener {
                                // previewItems is shared by every item of this question and
                                // holds one entry per storage ID in list order, so a position
                                // matches its storage index.
                                ImagePreviewUtils.ImagePreviewBuilder(this@QuestionActivity, previewItems)
                                    .setPosition(i)
                                    .setViewProvider { views[it] }
                                    .show(supportFragmentManager)
                            }
                            // Returning false lets Glide place the bitmap into firstImage.
                            return false
                        }

                    }).into(storageView.firstImage)
            }
        } catch (ignored: Exception) {
            // Malformed question data leaves the detail view as it is
        }
    }

    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        try {
            // Any missing key, null value or bad JSON here is caught below, and no adapter is set.
            val jsonArray = JSONObject(defaultMMKV.decodeString("APPConfig")).getJSONArray("Questions")
            val list = arrayListOf<JSONObject>()
            for (i in 0 until jsonArray.length()) {
                list.add(jsonArray.getJSONObject(i))
            }
            binding.rvQuestionList.layoutManager = LinearLayoutManager(this)
            binding.rvQuestionList.adapter =
                QuestionAdapter(list, R.layout.my_adapter_question_item, list)
        } catch (ignored: Exception) {
            // Missing or malformed config leaves the question list empty
        }
    }

    /**
     * The first press hides an open detail panel; only a press with the panel hidden closes the
     * activity.
     */
    override fun onBackPressed() {
        if (binding.scrollView.isVisible) {
            binding.scrollView.visibility = View.INVISIBLE
        } else {
            super.onBackPressed()
        }
    }

}
