/*
 * Holds the result of the VideoChatEndInfo fragment on PaidVideoChat and converts it to and from
 * Apollo's response form. A companion array of seven ResponseField descriptors is the schema used
 * in both directions. fromReader reads each field by index into a new instance, and marshaller
 * writes the properties back through the same indices. A change to the array's order or field
 * types must be matched in both methods.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valdelor.apollo.type.CustomScalarType

data class VideoChatEndInfo(
        val __typename: String,
        val consumerTotalCoin: Int?,
        val providerTotalCoin: Int?,
        val completed: Boolean,
        val endAt: Any?,
        val id: String,
        val startAt: Any?
) {
    /**
     * Returns a marshaller that writes all seven properties in array order. The two coin totals
     * and both timestamps may be written as null.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(fields[0], __typename)
                writer.writeInt(fields[1], consumerTotalCoin)
                writer.writeInt(fields[2], providerTotalCoin)
                writer.writeBoolean(fields[3], completed)
                // The last three entries were built with a CustomScalarType, and both writing and
                // reading cast them to ResponseField.CustomTypeField. A different builder at those indices would fail the
                // cast with ClassCastException.
                writer.writeCustom(fields[4] as ResponseField.CustomTypeField, endAt)
                writer.writeCustom(fields[5] as ResponseField.CustomTypeField, id)
                writer.writeCustom(fields[6] as ResponseField.CustomTypeField, startAt)
            }
        }
    }

    companion object {
        /**
         * Index order is the contract with marshaller and fromReader: 0 is the type name, 1 and 2
         * are the coin totals, 3 is completed, and 4 to 6 are custom scalars. The fourth argument
         * is false only for __typename, completed and id.
         */
        private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("consumerTotalCoin", "consumerTotalCoin", null, true, null),
                ResponseField.forInt("providerTotalCoin", "providerTotalCoin", null, true, null),
                ResponseField.forBoolean("completed", "completed", null, false, null),
                ResponseField.forCustomType("endAt", "endAt", null, true, CustomScalarType.DATETIME, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forCustomType("startAt", "startAt", null, true, CustomScalarType.DATETIME, null)
        )
        /**
         * GraphQL text of the fragment. It selects the same seven fields in the same order as the
         * array.
         */
        private val fragmentDefinition =
                ("fragment VideoChatEndInfo on PaidVideoChat {\n" +
                        "  __typename\n" +
                        "  consumerTotalCoin\n" +
                        "  providerTotalCoin\n" +
                        "  completed\n" +
                        "  endAt\n" +
                        "  id\n" +
                        "  startAt\n" +
                        "}").trimIndent()

        /**
         * The !! on __typename, completed and id throws NullPointerException when the reader
         * returns null for them. The other four values may stay null. endAt and startAt are typed
         * Any, so their runtime type is whatever the reader returns for the DATETIME scalar.
         */
        fun fromReader(reader: ResponseReader): VideoChatEndInfo {
            val __typename = reader.readString(fields[0])!!
            val consumerTotalCoin = reader.readInt(fields[1])
            val providerTotalCoin = reader.readInt(fields[2])
            val completed = reader.readBoolean(fields[3])!!
            val endAt = reader.readCustomType<Any>(fields[4] as ResponseField.CustomTypeField)
            val id = reader.readCustomType<String>(fields[5] as ResponseField.CustomTypeField)!!
            val startAt = reader.readCustomType<Any>(fields[6] as ResponseField.CustomTypeField)
            return VideoChatEndInfo(__typename, consumerTotalCoin, providerTotalCoin, completed, endAt, id, startAt)
        }
    }
}
