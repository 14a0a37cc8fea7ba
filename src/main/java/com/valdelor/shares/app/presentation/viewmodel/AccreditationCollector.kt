package com.valdelor.shares.app.presentation.viewmodel

import com.valdelor.apollo.NewRedBagSubscription
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.AudienceType
import com.valdelor.apollo.type.Gender
import d.c.a.i.q
import kotlinx.coroutines.flow.FlowCollector

class AccreditationCollector(
    private val viewModel: ViewerViewModel
) :
    FlowCollector<q<NewRedBagSubscription.Data>> {

    override suspend fun emit(value: q<NewRedBagSubscription.Data>) {
        value.b()?.let { data ->
            val redBag = data.newRedBag.payload
                .redBag.fragments.redBagItem
            // PROVIDER needs an accredited viewer, CONSUMER an unaccredited one, MALE a non-female
            // viewer, and FEMALE a female one. Other types pass. With no viewer loaded, PROVIDER
            // and FEMALE bags are dropped.
            if (redBag != null) {
                val accreditation =
                    viewModel.state.e()?.approval?.status == ApprovalStatus.ACCREDITED
                val female=viewModel.state.e()?.gender==Gender.FEMALE
                //红包限定的对象与当前用户不符时不显示
                if ((redBag.allowType != AudienceType.PROVIDER || accreditation)//提供者需已认证
                            && (redBag.allowType != AudienceType.CONSUMER || !accreditation)//消费者需未认证
                            && (redBag.allowType != AudienceType.MALE || !female)
                            && (redBag.allowType != AudienceType.FEMALE || female) && redBag.publisher.user!=null
                ) {
                    viewModel.viewerInfo.o(
                        data.newRedBag.payload
                            .redBag
                    )
                    // The count is set to 1, not incremented.
                    viewModel.redBagCount.o(1)

                }
            }

            // This branch skips the audience checks and needs only a publisher user. It can fire
            // as well as the branch above for the same emission.
            val sysRedBag = data.newRedBag.payload
                .redBag.fragments.pwdRedBagItem
            if (sysRedBag!=null&&sysRedBag.publisher.user!=null){
                viewModel.viewerInfo.o(
                    data.newRedBag.payload
                        .redBag
                )
                viewModel.redBagCount.o(1)
            }


        }
    }

}
