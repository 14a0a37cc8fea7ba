package com.valdelor.shares.order.module.bean

import app.graphql.fragments.DatingItem
import app.graphql.fragments.OrderItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class OrderBean(
    var orderItem: OrderItem? = null,
    var datingItem: DatingItem? = null,
    var isDelete: Boolean = false ): MultiItemEntity {
    /**
     * Set once at construction: 1 for the video-chat extends_, else 0. Later orderItem changes are
     * ignored.
     */
    override val itemType  = if (orderItem?.extends_?.asServiceOrderVideoChat == null){
        0
    }else{
        1
    }
}
