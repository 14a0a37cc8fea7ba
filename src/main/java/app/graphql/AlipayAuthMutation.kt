/*
 * Defines a GraphQL mutation with one String argument, account, whose response is a single
 * non-null String field. A request body comes from composeRequestBody, which draws on operationId,
 * queryDocument and the variables' marshaller. The response passes through responseFieldMapper
 * into Data.map, and wrapData returns the result unchanged. The fields array in Data's companion
 * is shared by map and the marshaller, so index 0 must stay the alipayAuth field.
 */
package app.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

data class AlipayAuthMutation(
        val account: String
) : GraphqlMutation<AlipayAuthMutation.Data, AlipayAuthMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The variables object is built from account and marked transient, so Java serialization skips
     * it. Data class equality already compares only account.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes account as a GraphQL String under the name the query document declares as
        // $account. Renaming one without the other breaks the request.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeString("account", account)
        }

        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also {
            it["account"] = account
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.map(it)
    }

    override fun wrapData(data: Data?): Data? = data

    data class Data(
            val alipayAuth: String
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(Data.fields[0], alipayAuth)
        }

        companion object {
            /**
             * The argument map binds the field's account argument to the operation variable of the
             * same name, not to a literal value. The false flag marks the field non-nullable.
             */
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("alipayAuth", "alipayAuth", mapOf<String, Any>(
                            "account" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "account"
                            )
                    ), false, null)
            )

            fun map(reader: ResponseReader): Data {
                // A null or missing alipayAuth in the response makes the !! throw, so parsing
                // fails rather than returning Data with no value.
                val alipayAuth = reader.readString(Data.fields[0])!!

                return Data(
                        alipayAuth = alipayAuth
                )
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "f1a490d1048221ee78a78a12ee0b0b089bff76fcfe571802e72fb3e2178c4af4"

        /**
         * Minify collapses the document's whitespace before sending. The variable name and type
         * here must match what variables() writes.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation alipayAuth(\$account: String!) {\n  alipayAuth(account: \$account)\n}")

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "alipayAuth"
        }
    }
}
