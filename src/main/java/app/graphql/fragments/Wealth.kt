package app.graphql.fragments

import d.c.a.i.r
import d.c.a.i.w.n
import d.c.a.i.w.o
import d.c.a.i.w.p

data class Wealth(
        val __typename: String,
        val coin: Int,
        val fixed: Double
) {
    fun marshaller(): n {
        return object : n {
            override fun a(writer: p) {
                writer.f(fields[0], __typename)
                writer.a(fields[1], coin)
                writer.h(fields[2], fixed)
            }
        }
    }

    companion object {
        /**
         * Every entry is passed false, matching the three non-null properties. Writing and reading
         * both address entries by index.
         */
        private val fields = arrayOf(
                r.i("__typename", "__typename", null, false, null),
                r.f("coin", "coin", null, false, null),
                r.c("fixed", "fixed", null, false, null)
        )
        private val fragmentDefinition =
                ("fragment wealth on UserWealth {\n" +
                        "  __typename\n" +
                        "  coin\n" +
                        "  fixed\n" +
                        "}").trimIndent()

        /**
         * All three reads are asserted non-null, so a missing field throws instead of producing a
         * partial Wealth.
         */
        fun fromReader(reader: o): Wealth {
            val __typename = reader.j(fields[0])!!
            val coin = reader.e(fields[1])!!
            val fixed = reader.i(fields[2])!!
            return Wealth(__typename, coin, fixed)
        }
    }
}
