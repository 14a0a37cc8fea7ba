/*
 * Builds and parses a GraphQL mutation that sends a gift from a gift id to a receiver id, with a
 * finished flag, and returns the created gift. The three constructor values feed both the
 * variables map and VariablesMarshaller, which writes them into the request body that
 * OperationRequestBodyComposer builds around the minified document. Responses are parsed top-down:
 * DataMapper calls Data.invoke, which reads createVideoChatGiftWith, then gift, then the GiftItem
 * fragment. Each parsed type also has a marshaller that writes the same fields back in the same
 * order.
 */
package app.graphql

import app.graphql.fragments.GiftItem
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

class SendGiftMutation : GraphqlMutation<SendGiftMutation.Data, SendGiftMutation.Data, Operation.Variables> {

    val giftId: kotlin.String
    val receiverId: kotlin.String
    val finished: kotlin.Boolean

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return VariablesMarshaller()
        }

        override fun valueMap(): kotlin.collections.Map<kotlin.String, kotlin.Any?> {
            // LinkedHashMap keeps insertion order, so the map iterates giftId, receiverId,
            // finished, the same order the document declares its variables.
            val valueMap: kotlin.collections.MutableMap<kotlin.String, kotlin.Any?> =
                kotlin.collections.LinkedHashMap()
            valueMap.put("giftId", giftId)
            valueMap.put("receiverId", receiverId)
            valueMap.put("finished", finished)
            return valueMap
        }
    }

    constructor(giftId: kotlin.String, receiverId: kotlin.String, finished: kotlin.Boolean) {
        this.giftId = giftId
        this.receiverId = receiverId
        this.finished = finished
    }

    companion object {
        /**
         * Minified once when the companion initialises and shared by every instance; because the
         * selection spreads ...GiftItem, the fragment definition is carried in the same document
         * string.
         */
        private val QUERY_DOCUMENT: kotlin.String =
            QueryDocumentMinifier.minify("mutation sendGiftMutation(\$giftId: ID!, \$receiverId: ID!, \$finished: Boolean!) {\n  createVideoChatGiftWith(giftId: \$giftId, receiverId: \$receiverId, finished: \$finished) {\n    __typename\n    gift {\n      __typename\n      ...GiftItem\n    }\n  }\n}\nfragment GiftItem on VideoChatGift {\n  __typename\n  coin\n  id\n  image {\n    __typename\n    url(process: \"image/format,webp/quality,q_60/resize,p_50\")\n  }\n  name\n  published\n  animation\n}")

        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): kotlin.String {
                return "sendGiftMutation"
            }
        }
    }

    override fun queryDocument(): kotlin.String {
        return QUERY_DOCUMENT
    }

    /**
     * No conversion: the parsed Data, or null, is handed back unchanged.
     */
    override fun wrapData(data: SendGiftMutation.Data?): SendGiftMutation.Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Fixed identifier for this operation; it does not change with the variable values, and the
     * composer can reach it through this.
     */
    override fun operationId(): kotlin.String {
        return "d4539cc6cc00194eb83537e89fdaf0abe9a0b4a5f17d6d086b800231df357fd5"
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun composeRequestBody(
        autoPersistQueries: kotlin.Boolean,
        withQueryDocument: kotlin.Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // The two flags are passed straight to Apollo's composer, which decides from them how much
        // of the operation goes into the body.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<SendGiftMutation.Data> {
        // A new stateless mapper per call; it only starts the parse chain at Data.invoke.
        return DataMapper()
    }

    /**
     * Equality covers exactly the three variables, matching hashCode, so two mutations for the
     * same gift, receiver and flag are interchangeable as map keys.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) {
            return true
        }
        if (other is SendGiftMutation) {
            var isEqual = true
            isEqual = isEqual and (giftId == other.giftId)
            isEqual = isEqual and (receiverId == other.receiverId)
            isEqual = isEqual and (finished == other.finished)
            return isEqual
        }
        return false
    }

    override fun hashCode(): kotlin.Int {
        // Int arithmetic wraps on overflow; e.g. with giftId hashing to 2, receiverId to 3 and
        // finished true, the result is (2*31+3)*31+1 = 2016.
        var result = giftId.hashCode()
        result = result * 31 + (receiverId.hashCode())
        result = result * 31 + (if (finished) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "SendGiftMutation(giftId=" + giftId + ", receiverId=" + receiverId + ", finished=" + finished + ")"
    }

    data class Data(val createVideoChatGiftWith: CreateVideoChatGiftWith) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes under the same ResponseField used for reading, so a marshalled Data
                    // can be read back by Data.invoke.
                    writer.writeObject(Data.RESPONSE_FIELDS[0], createVideoChatGiftWith.marshaller())
                }
            }
        }

        companion object {
            /**
             * The arguments are recorded as references to the operation's variables, not literal
             * values, so they resolve to whatever giftId, receiverId and finished this instance
             * holds.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("createVideoChatGiftWith", "createVideoChatGiftWith", mapOf(
                    "giftId" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "giftId"
                    ), "receiverId" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "receiverId"
                    ), "finished" to mapOf("kind" to "Variable", "variableName" to "finished")
                ), false, null)
            )

            /**
             * The field is declared non-null, so a null from readObject makes !! throw a
             * NullPointerException instead of building a partial Data.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    createVideoChatGiftWith = reader.readObject(
                        Data.RESPONSE_FIELDS[0]
                    ) { responseReader -> CreateVideoChatGiftWith.invoke(reader = responseReader) }!!
                )
            }
        }
    }

    data class CreateVideoChatGiftWith(
        val __typename: kotlin.String,
        val gift: Gift
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Index 0 is __typename and index 1 is gift; the write order follows
                    // RESPONSE_FIELDS.
                    writer.writeString(CreateVideoChatGiftWith.RESPONSE_FIELDS[0], __typename)
                    writer.writeObject(CreateVideoChatGiftWith.RESPONSE_FIELDS[1], gift.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("gift", "gift", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): SendGiftMutation.CreateVideoChatGiftWith {
                // Both fields use !!, so a missing __typename or gift fails the whole parse.
                return SendGiftMutation.CreateVideoChatGiftWith(
                    __typename = reader.readString(CreateVideoChatGiftWith.RESPONSE_FIELDS[0])!!,
                    gift = reader.readObject(
                        CreateVideoChatGiftWith.RESPONSE_FIELDS[1]
                    ) { responseReader -> Gift.invoke(reader = responseReader) }!!)
            }
        }
    }

    data class Gift(
        val __typename: kotlin.String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(Gift.RESPONSE_FIELDS[0], __typename)
                    // The fragment marshaller writes into this same writer, not a nested object,
                    // because the GiftItem fields sit beside gift's own __typename.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        data class Fragments(val giftItem: GiftItem) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // writeFragment writes the GiftItem fields at the current level.
                        writer.writeFragment(giftItem.marshaller())
                    }
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        giftItem = reader.readFragment(
                            Fragments.RESPONSE_FIELDS[0]
                        ) { responseReader -> GiftItem.map(reader = responseReader) }!!)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
            /**
             * Gift's reader is passed unchanged to Fragments.invoke, so the fragment is read from
             * the same object as __typename.
             */
            operator fun invoke(reader: ResponseReader): SendGiftMutation.Gift {
                return SendGiftMutation.Gift(
                    __typename = reader.readString(Gift.RESPONSE_FIELDS[0])!!,
                    fragments = SendGiftMutation.Gift.Fragments.invoke(reader)
                )
            }
        }
    }

    private class DataMapper : ResponseFieldMapper<SendGiftMutation.Data> {
        override fun map(responseReader: ResponseReader): SendGiftMutation.Data {
            return SendGiftMutation.Data(responseReader)
        }
    }

    // Writes the operation variables into the request body.
    private inner class VariablesMarshaller : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // Both ids go through the ID custom scalar adapter, matching their ID! declarations;
            // finished is written as a plain Boolean.
            writer.writeCustom("giftId", CustomScalarType.ID, giftId)
            writer.writeCustom("receiverId", CustomScalarType.ID, receiverId)
            writer.writeBoolean("finished", finished)
        }
    }
}
