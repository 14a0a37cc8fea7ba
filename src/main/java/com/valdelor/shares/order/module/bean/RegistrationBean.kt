/*
 * Pairs order and dating registration data with a nullable checked flag; itemType defaults to 0
 * and is the caller-chosen list view type.
 */
package com.valdelor.shares.order.module.bean

import app.graphql.fragments.DatingItem
import app.graphql.fragments.OrderItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class RegistrationBean(
    var orderData: OrderItem.Registration? = null,
    var datingData: DatingItem.Registration? = null,
    var checked: Boolean? = null,
    override val itemType: Int = 0
) : MultiItemEntity
