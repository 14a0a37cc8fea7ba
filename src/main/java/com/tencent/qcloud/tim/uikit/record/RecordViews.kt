/*
 * Adds extension getters to the video-record binding, each returning one of its generated views
 * under a second name; nothing is stored, so an alias and its field always give the same view.
 */
package com.tencent.qcloud.tim.uikit.record

import com.tencent.qcloud.tim.uikit.databinding.ActivityVideoRecordBinding

/*
 * The names RecordActivity gives the views of ActivityVideoRecordBinding, which holds them under
 * the layout's names.
 */

val ActivityVideoRecordBinding.toolbar get() = tlHead
val ActivityVideoRecordBinding.recordMsg get() = playingTimeView
val ActivityVideoRecordBinding.recordBar get() = playBarView
val ActivityVideoRecordBinding.imageButton get() = playView
/**
 * For example, binding.btnSwitch is binding.mCloseIv, and binding.textView is binding.mCompleteTv.
 */
val ActivityVideoRecordBinding.btnSwitch get() = mCloseIv
val ActivityVideoRecordBinding.textView get() = mCompleteTv
val ActivityVideoRecordBinding.statusText get() = mTitleTv
val ActivityVideoRecordBinding.noticeMsg get() = tvBottom
val ActivityVideoRecordBinding.tvEndTime get() = remainingTimeView
val ActivityVideoRecordBinding.layoutTop get() = mLlTopSurfaceView
val ActivityVideoRecordBinding.layoutPlay get() = mFlReplayLayout
val ActivityVideoRecordBinding.layoutBeaut get() = mLlLeft
val ActivityVideoRecordBinding.layoutRecord get() = mLlRight
