package com.valdelor.find.redbag.vm

import androidx.lifecycle.viewModelScope
import app.base.core.net.client.GraphqlClient
import app.base.core.net.result.ResponseHandler
import app.feature.api.RedBagListQuery
import app.feature.api.type.AllowType
import app.feature.common.util.OrderStatusText
import com.valdelor.apollo.type.HongBaoWhereUniqueInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import f.q.u
import g.d.a.i.j_2
import g.d.a.i.u.a.b
import g.f.a.b.i0
import kotlinx.coroutines.launch
import java.util.TimeZone

class RedBagViewModel : BaseViewModel() {

    val resultLiveData: u<RedBagListQuery.Data>  = u()

    fun redBagList(keyword: String?, allowType: j_2<List<AllowType>>) {

        viewModelScope.launch {
            // Where and take depend only on keyword being null. An empty string still counts as a
            // keyword and is sent as the nick with take 1.
            val nick = if (keyword == null) j_2.a() else j_2.c(HongBaoWhereUniqueInput(nick = j_2.c(keyword)))
            val take = if (keyword == null) j_2.a() else j_2.c(1)

            // shift the local time of 24 hours ago to UTC before formatting with a 'Z' suffix
            val diff = TimeZone.getDefault().rawOffset.toLong()
            // 864_00_000 ms is 24 hours. Subtracting rawOffset makes the local clock fields read
            // as UTC. For example, at UTC+8 the offset of 28,800,000 ms is removed as well.
            val min24 = System.currentTimeMillis() - 864_00_000 - diff

            val timeStr = j_2.c(i0.b(min24, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))

            ResponseHandler.fetch(
                GraphqlClient.getInstance().newCall(
                    RedBagListQuery(
                        status = OrderStatusText.statusInput(),
                        where = nick,
                        take = take,
                        allowType = allowType,
                        publishTimeGte = timeStr
                    ), b.d
                ),
                resultLiveData
            )
        }

    }
}
