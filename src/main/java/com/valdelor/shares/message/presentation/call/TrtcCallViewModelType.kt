package com.valdelor.shares.message.presentation.call

import com.valdelor.shares.message.presentation.call.trtc.TrtcCallViewModel
import k.a.a.f0

/** 通话模型类型 */
class TrtcCallViewModelType : f0<TrtcCallViewModel>()
