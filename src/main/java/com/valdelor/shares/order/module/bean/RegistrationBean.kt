package com.valdelor.shares.order.module.bean

import app.graphql.fragments.DatingItem
import app.graphql.fragments.OrderItem
import d.e.a.c.a.j.a

data class RegistrationBean(
    var orderData: OrderItem.Registration? = null,
    var datingData: DatingItem.Registration? = null,
    var checked: Boolean? = null,
    private val itemType: Int = 0
) : a {
    override fun a(): Int {
        return itemType
    }
}
