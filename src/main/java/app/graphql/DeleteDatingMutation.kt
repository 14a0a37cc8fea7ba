package app.graphql

import com.valdelor.apollo.type.CustomScalarType
import java.io.IOException

data class DeleteDatingMutation(
        val id: String
) : d.c.a.i.m<DeleteDatingMutation.Data, DeleteDatingMutation.Data, d.c.a.i.n.c> {
    /**
     * Keeps this object, which holds a reference back to the mutation, out of Java serialization.
     */
    @Transient
    private val variables: d.c.a.i.n.c = object : d.c.a.i.n.c {
        override fun b(): d.c.a.i.w.f {
            return VariablesWriter(this@DeleteDatingMutation)
        }

        override fun c(): kotlin.collections.Map<kotlin.String, kotlin.Any> {
            val result = mutableMapOf<String, Any>()
            // The key must match the $id variable in QUERY_DOCUMENT.
            result["id"] = id
            return result
        }
    }

    override fun c(): String = OPERATION_ID

    override fun e(): String = QUERY_DOCUMENT

    override fun d(): d.c.a.i.w.m<Data> {
        return ResponseMapper()
    }

    /**
     * Both type parameters are Data, so the result passes through unchanged.
     */
    override fun f(data: Data): Data {
        return data
    }

    override fun g(): d.c.a.i.n.c = variables

    override fun b(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: d.c.a.i.t
    ): j.i = d.c.a.i.w.h.a(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
    )

    override fun a(): d.c.a.i.o = OPERATION_NAME

    data class Data(
            val deleteDating: DeleteDating
    ) : d.c.a.i.n.b {
        override fun marshaller(): d.c.a.i.w.n {
            return object : d.c.a.i.w.n {
                override fun a(writer: d.c.a.i.w.p) {
                    writer.c(RESPONSE_FIELDS[0], deleteDating.marshaller())
                }
            }
        }

        companion object {
            val RESPONSE_FIELDS = arrayOf(d.c.a.i.r.h(
                    "deleteDating",
                    "deleteDating",
                    mapOf(
                            "id" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "id"
                            )
                    ),
                    false,
                    null
            ))

            fun map(responseReader: d.c.a.i.w.o): Data {
                val deleteDating = responseReader.d<DeleteDating>(RESPONSE_FIELDS[0]) {
                    DeleteDating.map(it)
                }
                return Data(
                        deleteDating = deleteDating!!
                )
            }
        }
    }

    class ResponseMapper : d.c.a.i.w.m<Data> {
        override fun a(responseReader: d.c.a.i.w.o): Data {
            return Data.map(responseReader)
        }
    }

    data class DeleteDating(
            val __typename: String,
            val datingId: String
    ) {
        fun marshaller(): d.c.a.i.w.n {
            return object : d.c.a.i.w.n {
                override fun a(writer: d.c.a.i.w.p) {
                    writer.f(RESPONSE_FIELDS[0], __typename)
                    // The array's element type is a common supertype, so the cast is needed to
                    // reach the custom-scalar overload of b.
                    writer.b(RESPONSE_FIELDS[1] as d.c.a.i.r.d, datingId)
                }
            }
        }

        companion object {
            /**
             * Order is fixed: marshaller and map read index 0 as __typename and 1 as datingId.
             */
            val RESPONSE_FIELDS = arrayOf(
                    d.c.a.i.r.i(
                            "__typename",
                            "__typename",
                            null,
                            false,
                            null
                    ),
                    d.c.a.i.r.b(
                            "datingId",
                            "datingId",
                            null,
                            false,
                            CustomScalarType.ID,
                            null
                    )
            )

            fun map(responseReader: d.c.a.i.w.o): DeleteDating {
                return DeleteDating(
                        __typename = responseReader.j(RESPONSE_FIELDS[0])!!,
                        datingId = responseReader.c<String>(RESPONSE_FIELDS[1] as d.c.a.i.r.d)!!
                )
            }
        }
    }

    // Writes the operation variables into the request.
    class VariablesWriter(
            private val outer: DeleteDatingMutation
    ) : d.c.a.i.w.f {
        @Throws(IOException::class)
        override fun a(writer: d.c.a.i.w.g) {
            // The name "id" must match $id in the document, and the value goes out as the ID
            // custom scalar.
            writer.c("id", CustomScalarType.ID, outer.id)
        }
    }

    companion object {
        const val OPERATION_ID: String =
                "d6c018671334267f3845f0e8b0f43feb76ad2c77504daa7305b2c6b62fa27418"

        val QUERY_DOCUMENT: String = d.c.a.i.w.k.a(
                """
        |mutation deleteDating(${'$'}id: ID!) {
        |  deleteDating(id: ${'$'}id) {
        |    __typename
        |    datingId
        |  }
        |}
        """.trimMargin()
        )

        val OPERATION_NAME: d.c.a.i.o = object : d.c.a.i.o {
            override fun a(): String = "deleteDating"
        }
    }
}
