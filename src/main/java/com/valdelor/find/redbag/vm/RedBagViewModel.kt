package com.valdelor.find.redbag.vm

import androidx.lifecycle.viewModelScope
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import app.feature.api.RedBagListQuery
import com.valdelor.apollo.type.AudienceType as AllowType
import com.valdelor.common.utils.OrderStatusText
import com.valdelor.apollo.type.HongBaoWhereUniqueInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.blankj.utilcode.util.TimeUtils
import kotlinx.coroutines.launch
import java.util.TimeZone

class RedBagViewModel : BaseViewModel() {

    val resultLiveData: MutableLiveData<RedBagListQuery.Data>  = MutableLiveData()

    fun redBagList(keyword: String?, allowType: Input<List<AllowType>>) {

        viewModelScope.launch {
            // Where and take depend only on keyword being null. An empty string still counts as a
            // keyword and is sent as the id with take 1.
            val nick = if (keyword == null) Input.absent() else Input.optional(HongBaoWhereUniqueInput(id = Input.optional(keyword)))
            val take = if (keyword == null) Input.absent() else Input.optional(1)

            // shift the local time of 24 hours ago to UTC before formatting with a 'Z' suffix
            val diff = TimeZone.getDefault().getOffset(System.currentTimeMillis() - 864_00_000).toLong()
            // 864_00_000 ms is 24 hours. Subtracting the zone offset at that instant makes the local clock fields read
            // as UTC. For example, at UTC+8 the offset of 28,800,000 ms is removed as well.
            val min24 = System.currentTimeMillis() - 864_00_000 - diff

            val timeStr = Input.optional(TimeUtils.millis2String(min24, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))

            ResponseHandler.handle(
                ApiClient.getInstance().query(
                    RedBagListQuery(
                        status = OrderStatusText.statusInput(),
                        where = nick,
                        take = take,
                        allowType = allowType,
                        publishTimeGte = timeStr
                    ), HttpCachePolicy.NETWORK_ONLY
                ),
                resultLiveData
            )
        }

    }
}
