package app.graphql.fragments

import com.valdelor.apollo.type.CustomScalarType
import d.c.a.i.r
import d.c.a.i.w.n
import d.c.a.i.w.o
import d.c.a.i.w.p

data class VideoChatEndInfo(
        val __typename: String,
        val consumerTotalCoin: Int?,
        val providerTotalCoin: Int?,
        val completed: Boolean,
        val endAt: Any?,
        val id: String,
        val startAt: Any?
) {
    fun marshaller(): n {
        return object : n {
            override fun a(writer: p) {
                writer.f(fields[0], __typename)
                writer.a(fields[1], consumerTotalCoin)
                writer.a(fields[2], providerTotalCoin)
                writer.e(fields[3], completed)
                // The last three entries were built with a CustomScalarType, and both writing and
                // reading cast them to r.d_2. A different builder at those indices would fail the
                // cast with ClassCastException.
                writer.b(fields[4] as r.d_2, endAt)
                writer.b(fields[5] as r.d_2, id)
                writer.b(fields[6] as r.d_2, startAt)
            }
        }
    }

    companion object {
        /**
         * Each property is tied to an entry by its index here, both when writing and when reading,
         * so reordering entries changes which field each index refers to. Entries passed true
         * belong to the nullable properties.
         */
        private val fields = arrayOf(
                r.i("__typename", "__typename", null, false, null),
                r.f("consumerTotalCoin", "consumerTotalCoin", null, true, null),
                r.f("providerTotalCoin", "providerTotalCoin", null, true, null),
                r.a("completed", "completed", null, false, null),
                r.b("endAt", "endAt", null, true, CustomScalarType.DATETIME, null),
                r.b("id", "id", null, false, CustomScalarType.ID, null),
                r.b("startAt", "startAt", null, true, CustomScalarType.DATETIME, null)
        )
        /**
         * Lists the same seven fields, in the same order, as the fields array.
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

        fun fromReader(reader: o): VideoChatEndInfo {
            // Non-null assertions on __typename, completed and id throw NullPointerException when
            // the response lacks them. The coin and time fields stay null.
            val __typename = reader.j(fields[0])!!
            val consumerTotalCoin = reader.e(fields[1])
            val providerTotalCoin = reader.e(fields[2])
            val completed = reader.h(fields[3])!!
            val endAt = reader.c<Any>(fields[4] as r.d_2)
            val id = reader.c<String>(fields[5] as r.d_2)!!
            val startAt = reader.c<Any>(fields[6] as r.d_2)
            return VideoChatEndInfo(__typename, consumerTotalCoin, providerTotalCoin, completed, endAt, id, startAt)
        }
    }
}
