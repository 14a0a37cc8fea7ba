/*
 * Mutable holder for the choices in an order being created, such as participant, theme, place,
 * time window, price and payer.
 */
package com.valdelor.shares.order.module.bean

import app.graphql.fragments.DatingItem
import app.graphql.fragments.ThemeItem
import app.graphql.fragments.UserItem
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.RecipientRole

/**
 * Every property is a var with a default, so an empty instance can be filled step by step; gender
 * starts at UNKNOWN, pNumber at 1, callPrice at 40.
 */
data class CreateOrderBean(
    var orderType: Int = 0,
    var user: UserItem? = null,
    var theme: ThemeItem? = null,
    var addressCode: String? = null,
    var addressText: String? = null,
    var addressLat: Double? = null,
    var addressLng: Double? = null,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var duration: Int = 0,
    var price: Double = 0.0,
    var gender: Gender? = Gender.UNKNOWN,
    var pNumber: Int = 1,
    var isAnonymous: Boolean = false,
    var consumption: DatingItem.Consumption? = null,
    var whoPay: RecipientRole? = null,
    var callPrice: Int = 40

)
