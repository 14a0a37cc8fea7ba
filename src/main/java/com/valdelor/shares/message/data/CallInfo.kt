package com.valdelor.shares.message.data

import java.io.Serializable

/**
 * 当前通话的对方的信息
 *
 * @param uid 用户 ID
 * @param price 价格
 * @param orderId 订单 ID
 * @param isFree 是否免费通话
 * @param isCaller 是否是通话的发起人
 */
data class CallInfo(
    val uid: String,
    val orderId: String? = null,
    val price: Int = 40,
    val isFree: Boolean = false,
    val isCaller: Boolean = true
) :Serializable
