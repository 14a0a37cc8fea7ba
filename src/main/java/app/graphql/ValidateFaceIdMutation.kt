/*
 * Defines a GraphQL mutation that sends one ValidateFaceIdInput and reads back a type name, a
 * description and a similarity score. The outer class hands the Apollo runtime its operation id,
 * minified query text, name and variables, and passes itself to OperationRequestBodyComposer to
 * build the request body. Responses go through responseFieldMapper into Data.map, which delegates
 * to ValidateFaceId.map. Each nested type also has a marshaller that writes the same fields back.
 * Reading and writing share each type's RESPONSE_FIELDS array, so their indices must stay aligned.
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
import com.valdelor.apollo.type.ValidateFaceIdInput
import okio.ByteString

data class ValidateFaceIdMutation(
    val validateFaceIdInput: ValidateFaceIdInput
) : GraphqlMutation<ValidateFaceIdMutation.Data, ValidateFaceIdMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must match the $validateFaceIdInput variable declared in QUERY_DOCUMENT, or the
        // server sees the variable as unset.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also { map ->
            map["validateFaceIdInput"] = this@ValidateFaceIdMutation.validateFaceIdInput
        }

        // Writes the input as a nested object, using the input type's own marshaller, under the
        // same variable name.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeObject("validateFaceIdInput", this@ValidateFaceIdMutation.validateFaceIdInput.marshaller())
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The wrapped and raw data types are both Data, so the value is returned unchanged.
     */
    override fun wrapData(data: ValidateFaceIdMutation.Data?): ValidateFaceIdMutation.Data? = data

    /**
     * autoPersist and withQueryDocument decide whether the composer includes the query text, the
     * operation id, or both, along with the variables.
     */
    override fun composeRequestBody(
        autoPersist: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument,
        scalarTypeAdapters)

    override fun responseFieldMapper(): ResponseFieldMapper<ValidateFaceIdMutation.Data> =
        object : ResponseFieldMapper<Data> {
            override fun map(reader: ResponseReader): Data = Data.map(reader)
        }

    data class Data(
        val validateFaceId: ValidateFaceId
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this.validateFaceId.marshaller())
        }

        companion object {
            /**
             * The argument map binds the field argument ValidateFaceIdInput to the variable
             * validateFaceIdInput, mirroring the query text. The false flag marks the field as
             * non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("validateFaceId", "validateFaceId", mapOf("ValidateFaceIdInput"
                        to mapOf("kind" to "Variable", "variableName" to "validateFaceIdInput")), false, null)
            )

            /**
             * readObject returns a nullable value, so the !! throws a NullPointerException if the
             * response has no validateFaceId.
             */
            fun map(reader: ResponseReader): Data = Data(
                validateFaceId = reader.readObject<ValidateFaceId>(RESPONSE_FIELDS[0]) { reader ->
                    ValidateFaceId.map(reader)
                }!!
            )
        }
    }

    data class ValidateFaceId(
        val __typename: String,
        /**
         * 验证备注
         */
        val description: String,
        /**
         * 相似度
         */
        val sim: Double
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this.description)
            writer.writeDouble(RESPONSE_FIELDS[2], this.sim)
        }

        companion object {
            /**
             * The response names are capitalized (Description, Sim) as in the query, while the
             * Kotlin properties are lowercase. Indices 0 to 2 are shared by map and marshaller.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("Description", "Description", null, false, null),
                ResponseField.forDouble("Sim", "Sim", null, false, null)
            )

            /**
             * Each !! throws if the server sends null for a field, which keeps the non-null
             * property types valid.
             */
            fun map(reader: ResponseReader): ValidateFaceId = ValidateFaceId(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                description = reader.readString(RESPONSE_FIELDS[1])!!,
                sim = reader.readDouble(RESPONSE_FIELDS[2])!!
            )
        }
    }

    companion object {
        /**
         * Returned by operationId(), so the composer can identify this operation by id instead of
         * by its query text.
         */
        const val OPERATION_ID: String =
            "c0ebab3aadc06d3554edd533cae49f4111de21b993e17f780da23c7b1be7f503"

        /**
         * Minified once, when the companion initializes. ${'$'} emits a literal dollar sign so
         * Kotlin does not read $validateFaceIdInput as a string template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation ValidateFaceIdMutation(${'$'}validateFaceIdInput: ValidateFaceIdInput!) {
          |  validateFaceId(ValidateFaceIdInput:${'$'}validateFaceIdInput) {
          |    __typename
          |    Description
          |    Sim
          |  }
          |}
          """.trimMargin()
        )

        /**
         * Returned by name(); it matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ValidateFaceIdMutation"
        }
    }
}
