/*
 * Runs a GraphQL mutation that ends a paid video chat, given its id and an optional duration, and
 * reads back the chat's end details. The Apollo client gets the request variables from the
 * variables object and the request body from composeRequestBody, which uses the minified query
 * text and fixed operation id held in the companion. On the response, responseFieldMapper goes
 * down through Data.map, DonePaidVideoChat.map and Fragments.map into
 * VideoChatEndInfoFragment.fromReader. The marshallers write the same tree back out in the same
 * order.
 */
package app.graphql

import app.graphql.fragments.VideoChatEndInfo as VideoChatEndInfoFragment
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * Because duration is an Input, "not given" and "given as null" are different states, and only a
 * defined Input sends the key.
 */
data class DonePaidVideoChatMutation(
    val id: String,
    val duration: Input<Int?>
) : GraphqlMutation<DonePaidVideoChatMutation.Data, DonePaidVideoChatMutation.Data, Operation.Variables> {
    /**
     * Returns the fixed identifier from the companion, which OperationRequestBodyComposer can send
     * according to the autoPersistQueries and withQueryDocument flags.
     */
    override fun operationId() = operationId

    override fun queryDocument() = queryDocument

    override fun name(): OperationName = operationName

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object: ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Data is both the parsed and the exposed type, so the data is passed through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    data class DonePaidVideoChat(
        val __typename: String,
        val fragments: Fragments
    ) {
		/**
		 * __typename is written first and the fragment fields then go to the same writer, so the
		 * output stays one flat object rather than a nested one.
		 */
		fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller{
			override fun marshal(writer: ResponseWriter) {
				writer.writeString(FIELDS[0], __typename)
				fragments.marshaller().marshal(writer)
			}
		}

        data class Fragments(
            val videoChatEndInfo: VideoChatEndInfoFragment
        ) {

			fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller{
				override fun marshal(writer: ResponseWriter) {
					writer.writeFragment(videoChatEndInfo.marshaller())
				}
			}

			companion object {
				private val FIELDS = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				/**
				 * The !! turns a null fragment result into a NullPointerException instead of
				 * building Fragments with no end info.
				 */
				fun map(reader: ResponseReader): Fragments {
					val videoChatEndInfo = reader.readFragment(FIELDS[0]){
						VideoChatEndInfoFragment.fromReader(it)
					}!!

					return Fragments(videoChatEndInfo)
				}
			}
		}
        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

			fun map(reader: ResponseReader): DonePaidVideoChat {
				// The field is declared non-null (the false argument in forString), and the !!
				// enforces that when reading.
				val __typename = reader.readString(FIELDS[0])!!
				// The fragment is read from the same reader as __typename, because its fields sit
				// beside __typename in the response object.
				val fragments = Fragments.map(reader)

                return DonePaidVideoChat(
					__typename,
					fragments
				)
            }
        }
    }

    data class Data(
    val donePaidVideoChat: DonePaidVideoChat
) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter ) {
                writer.writeObject(FIELDS[0], donePaidVideoChat.marshaller())
            }
    }

    companion object {
        /**
         * Each argument entry of kind Variable points at an operation variable by name, which ties
         * this field to the id and duration passed to the mutation.
         */
        private val FIELDS = arrayOf(
            ResponseField.forObject("donePaidVideoChat", "donePaidVideoChat", mapOf(
                "id" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "id"
                ),
                "duration" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "duration"
                )
            ), false, null)
        )

		fun map(reader: ResponseReader): Data {
			// readObject gives the lambda a reader scoped to the nested donePaidVideoChat object,
			// and the !! rejects a missing or null result.
			val donePaidVideoChat = reader.readObject(FIELDS[0]){
				DonePaidVideoChat.map(it)
			}!!

			return Data(donePaidVideoChat)
		}
    }
}
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return object: InputFieldMarshaller{
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeCustom("id", CustomScalarType.ID, id)
                    // duration is only sent when it was explicitly provided
                    if (duration.defined) {
                        // A defined Input that holds null still reaches writeInt, so an explicit
                        // null is sent rather than left out.
                        writer.writeInt("duration", duration.value)
                    }
                }
            }
        }

        // Follows the marshaller's rules: duration = Input.absent() gives {"id": id}, and
        // Input.fromNullable(30) gives {"id": id, "duration": 30}.
        override fun valueMap(): Map<String, Any?> {
            val map = mutableMapOf<String, Any?>()
            map["id"] = id
            if (duration.defined) {
                map["duration"] = duration.value
            }
            return map
        }
    }

    companion object {
    /**
     * The text includes the VideoChatEndInfo fragment definition so the ...VideoChatEndInfo spread
     * in the mutation can be resolved. It is minified once, when the companion is initialized.
     */
    private val queryDocument = QueryDocumentMinifier.minify("mutation donePaidVideoChatMutation(\$id: ID!, \$duration: Int) {\n  donePaidVideoChat(id: \$id, duration: \$duration) {\n    __typename\n    ...VideoChatEndInfo\n  }\n}\nfragment VideoChatEndInfo on PaidVideoChat {\n  __typename\n  consumerTotalCoin\n  providerTotalCoin\n  completed\n  endAt\n  id\n  startAt\n}")
    private const val operationId: String = "13025c3d76b012399afd16c3eecc98f94f1e4f61db5132f7f52b462185b55b55"
    private val operationName = object : OperationName {
        // Matches the operation name declared in the query document.
        override fun name(): String = "donePaidVideoChatMutation"
    }
    }
}
