/*
 * Reads and writes the end-of-chat figures of a video-chat order, with the full order embedded as
 * an OrderItem. OrderVideoChatEndInfo.invoke reads its scalar fields from a private field table
 * and hands the order object to Order, whose Fragments reads the OrderItem fragment from that same
 * level; marshaller walks the same path back. Each class's fields array is private, so its indices
 * are shared only by that class's invoke and marshaller.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomScalarType

/**
 * Only __typename, id and order are required; the coin totals and both timestamps may be null.
 */
data class OrderVideoChatEndInfo(
    val __typename: String,
    val totalCoin: Int?,
    val providerTotalCoin: Int?,
    val chatEndAt: Any?,
    val chatStartAt: Any?,
    val id: String,
    val order: Order
) {
    companion object {
        /**
         * Fragment text this class mirrors; the order selection spreads OrderItem, which
         * Order.Fragments reads.
         */
        private  val fragmentDefinition: String = "fragment OrderVideoChatEndInfo on ServiceOrderVideoChat {\n"+
                "  __typename\n" +
                "  totalCoin\n" +
                "  providerTotalCoin\n" +
                "  chatEndAt\n" +
                "  chatStartAt\n" +
                "  id\n" +
                "  totalCoin\n" +
                "  order {\n" +
                "    __typename\n" +
                "    ...OrderItem\n" +
                "  }\n" +
                "}"

        /**
         * The DATETIME and ID entries use CustomScalarType as their scalar kind; index positions
         * must match both invoke and marshaller.
         */
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("totalCoin", "totalCoin", null, true, null),
            ResponseField.forInt("providerTotalCoin", "providerTotalCoin", null, true, null),
            ResponseField.forCustomType("chatEndAt", "chatEndAt", null, true, CustomScalarType.DATETIME, null),
            ResponseField.forCustomType("chatStartAt", "chatStartAt", null, true, CustomScalarType.DATETIME, null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
            ResponseField.forObject("order", "order", null, false, null)
        )
        /**
         * Builds the object with one read per field inside the constructor call; each !! makes a
         * missing __typename, id or order throw NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): OrderVideoChatEndInfo {
            return reader.run {
                OrderVideoChatEndInfo(
                    __typename = readString(fields[0])!!,
                    totalCoin = readInt(fields[1]),
                    providerTotalCoin = readInt(fields[2]),
                    chatEndAt = readCustomType<Any>(fields[3] as ResponseField.CustomTypeField),
                    chatStartAt = readCustomType<Any>(fields[4] as ResponseField.CustomTypeField),
                    id = readCustomType<String>(fields[5] as ResponseField.CustomTypeField)!!,
                    order = readObject<Order>(fields[6]) { reader ->
                        Order(reader)
                    }!!
                )

            }
        }

    }
    /**
     * Writes the seven fields by index, handing the order object to Order.marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeInt(fields[1], totalCoin)
            writer.writeInt(fields[2], providerTotalCoin)
            writer.writeCustom(fields[3] as ResponseField.CustomTypeField, chatEndAt)
            writer.writeCustom(fields[4] as ResponseField.CustomTypeField, chatStartAt)
            writer.writeCustom(fields[5] as ResponseField.CustomTypeField, id)
            writer.writeObject(fields[6], order.marshaller())
        }
    }

    data class Order(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
            /**
             * fragments is read from this same reader, so the OrderItem fields sit beside the
             * order's __typename.
             */
            operator fun invoke(reader: ResponseReader): Order {
                return reader.run {
                    Order(
                        __typename = readString(fields[0])!!,
                        fragments = Fragments(this)
                        )

                }
            }

        }
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], __typename)
                // The fragment's fields follow __typename in the same order object instead of
                // under a nested key.
                fragments.marshaller().marshal(writer)
            }
        }
        /**
         * The OrderItem spread has no type condition, and the !! makes a missing fragment throw.
         */
        data class Fragments(
            val orderItem: OrderItem
        ) {
            companion object {
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
                operator fun invoke(reader: ResponseReader): Fragments {
                    return reader.run {
                        Fragments(
                            orderItem = readFragment<OrderItem>(fields[0]) { reader ->
                                OrderItem(reader)
                            }!!
                        )

                    }
                }

            }
            /**
             * Writes OrderItem's fields into the enclosing order object through writeFragment.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(orderItem.marshaller())
                }
            }

        }
    }
}
