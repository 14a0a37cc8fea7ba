package app.ui.loading

import org.kodein.di.TypeReference
import kotlinx.coroutines.flow.MutableSharedFlow

// 用于按泛型类型获取上传进度Flow
class UploadProgressFlowType : TypeReference<MutableSharedFlow<Int>>()
