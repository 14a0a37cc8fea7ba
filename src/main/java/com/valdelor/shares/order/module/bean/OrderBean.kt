package com.valdelor.shares.order.module.bean

import app.graphql.fragments.DatingItem
import app.graphql.fragments.OrderItem
import d.e.a.c.a.j.a

data class OrderBean(
    var orderItem: OrderItem? = null,
    var datingItem: DatingItem? = null,
    var isDelete: Boolean = false ): a {
    /**
     * Set once at construction: 1 for the video-chat subtype, else 0. Later orderItem changes are
     * ignored.
     */
    private var itemType  = if (orderItem?.subtype?.asServiceOrderVideoChat == null){
        0
    }else{
        1
    }
    override fun a(): Int {
        return itemType
    }
}
