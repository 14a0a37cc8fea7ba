/*
 * Declares a view model that adds no state or behavior beyond what it inherits from BaseViewModel.
 */
package com.tencent.qcloud.tim.uikit.record

import com.ralrario.base.mvvm.mvvm.BaseViewModel

class RecordViewModel : BaseViewModel() {


}
