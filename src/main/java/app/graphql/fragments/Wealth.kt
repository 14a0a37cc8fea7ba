/*
 * Holds the wealth fragment on UserWealth, which is a type name, an integer coin count and a
 * double named fixed. It converts between Apollo's response form and this data class. The private
 * fields array sets the index order that both fromReader and marshaller follow.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter


data class Wealth(
        val __typename: String,
        val coin: Int,
        val fixed: Double
) {
    fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(fields[0], __typename)
                writer.writeInt(fields[1], coin)
                writer.writeDouble(fields[2], fixed)
            }
        }
    }

    companion object {
        /**
         * Every descriptor declares its field non-null. Indices 0 to 2 must match the order used
         * in marshaller and fromReader.
         */
        private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("coin", "coin", null, false, null),
                ResponseField.forDouble("fixed", "fixed", null, false, null)
        )
        private val fragmentDefinition =
                ("fragment wealth on UserWealth {\n" +
                        "  __typename\n" +
                        "  coin\n" +
                        "  fixed\n" +
                        "}").trimIndent()

        /**
         * All three fields are non-null, so each !! throws NullPointerException whenever the
         * reader returns null for that field.
         */
        fun fromReader(reader: ResponseReader): Wealth {
            val __typename = reader.readString(fields[0])!!
            val coin = reader.readInt(fields[1])!!
            val fixed = reader.readDouble(fields[2])!!
            return Wealth(__typename, coin, fixed)
        }
    }
}
