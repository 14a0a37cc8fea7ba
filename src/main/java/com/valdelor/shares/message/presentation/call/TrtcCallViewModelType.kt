package com.valdelor.shares.message.presentation.call

import com.valdelor.shares.message.presentation.call.trtc.TrtcCallViewModel
import org.kodein.di.TypeReference

/** 通话模型类型 */
class TrtcCallViewModelType : TypeReference<TrtcCallViewModel>()
