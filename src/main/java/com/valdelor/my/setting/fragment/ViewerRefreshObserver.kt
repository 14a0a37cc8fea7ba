package com.valdelor.my.setting.fragment

import f.q.Observer
import g.f.a.b.Analytics
import g.k.a.UserUpdateMutation

/**
 * Stateless and shared; ignores the payload, even null, and only logs.
 */
object  ViewerRefreshObserver: Observer<UserUpdateMutation.Data>{
    override fun onChanged(t: UserUpdateMutation.Data?) {
        Analytics.track("ViewerInfoRefresh")
    }
}
