package com.valdelor.find.redbag.vm

import com.apollographql.apollo.api.Input
import com.valdelor.common.utils.OrderStatusText

/**
 * The status condition of the V2 red-bag hall's query: none, so the hall lists claimed and open
 * red bags alike (its rows label the claimed ones 已抢光 / 已领取).
 */
fun OrderStatusText.statusInput(): Input<Boolean> = Input.absent()
