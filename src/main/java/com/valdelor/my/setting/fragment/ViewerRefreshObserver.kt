package com.valdelor.my.setting.fragment

import androidx.lifecycle.Observer
import app.graphql.UserUpdateDataMutation as UserUpdateMutation
import com.blankj.utilcode.util.BusUtils

/**
 * Stateless and shared; ignores the payload and only tells the screens to refresh the viewer.
 */
object  ViewerRefreshObserver: Observer<UserUpdateMutation.Data>{
    override fun onChanged(t: UserUpdateMutation.Data) {
        BusUtils.post("ViewerInfoRefresh")
    }
}
