package app.ui.loading

import k.a.a.f0
import kotlinx.coroutines.flow.MutableSharedFlow

// 用于按泛型类型获取上传进度Flow
class UploadProgressFlowType : f0<MutableSharedFlow<Int>>()
