/*
 * Collects new red bag subscription responses and, for a bag meant for this viewer, posts the
 * whole red bag payload to viewerInfo and sets redBagCount to 1. The redBagItem fragment is
 * filtered by audience, using the viewer's accreditation status and gender read from liveState.
 * The pwdRedBagItem fragment skips the audience check. Both paths require the publisher to be a
 * user.
 */
package com.valdelor.shares.app.presentation.viewmodel

import app.graphql.NewRedBagSubscription
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.AudienceType
import com.valdelor.apollo.type.Gender
import com.apollographql.apollo.api.Response
import kotlinx.coroutines.flow.FlowCollector

class AccreditationCollector(
    private val viewModel: ViewerViewModel
) :
    FlowCollector<Response<NewRedBagSubscription.Data>> {

    override suspend fun emit(value: Response<NewRedBagSubscription.Data>) {
        // A response with null data posts nothing.
        value.data?.let { data ->
            val redBag = data.newRedBag.payload
                .redBag.fragments.redBagItem
            if (redBag != null) {
                // This is false when liveState, viewerInfo or serviceTataAuth is null, so an
                // unknown viewer counts as a consumer: a PROVIDER bag is hidden and a CONSUMER bag
                // is shown.
                val accreditation =
                    viewModel.liveState.value?.viewerInfo?.serviceTataAuth?.status == ApprovalStatus.ACCREDITED
                // An unknown gender counts as not female, so a MALE bag is shown and a FEMALE bag
                // is hidden.
                val female=viewModel.liveState.value?.viewerInfo?.gender==Gender.FEMALE
                //红包限定的对象与当前用户不符时不显示
                if ((redBag.allowType != AudienceType.PROVIDER || accreditation)//提供者需已认证
                            && (redBag.allowType != AudienceType.CONSUMER || !accreditation)//消费者需未认证
                            && (redBag.allowType != AudienceType.MALE || !female)
                            && (redBag.allowType != AudienceType.FEMALE || female) && redBag.publisher.asUser!=null
                ) {
                    // Each clause fails only when allowType names a group the viewer is not in.
                    // For example, CONSUMER with accreditation true fails the second clause. Any
                    // other allowType passes all four clauses.
                    viewModel.viewerInfo.postValue(
                        data.newRedBag.payload
                            .redBag
                    )
                    viewModel.redBagCount.postValue(1)

                }
            }

            val sysRedBag = data.newRedBag.payload
                .redBag.fragments.pwdRedBagItem
            // If both fragments are present and pass, the payload is posted twice.
            if (sysRedBag!=null&&sysRedBag.publisher.asUser!=null){
                viewModel.viewerInfo.postValue(
                    data.newRedBag.payload
                        .redBag
                )
                viewModel.redBagCount.postValue(1)
            }


        }
    }

}
