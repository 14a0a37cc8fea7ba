/*
 * Lets readFragment build an OrderItem by passing the reader straight to the OrderItem
 * constructor.
 */
package app.graphql

import app.graphql.fragments.OrderItem
import com.apollographql.apollo.api.internal.ResponseReader

object OrderItemReader: Function1<ResponseReader, OrderItem> {
    override fun invoke(reader: ResponseReader): OrderItem {
        return OrderItem(reader)
    }
}
