/*
 * Sends a GraphQL mutation that buys one photo by its id, and turns the server's answer back into
 * Kotlin objects. The outer class supplies the operation name, the minified query text and a
 * single "id" variable, and Apollo's OperationRequestBodyComposer builds the request body from
 * them. A response is read along DataMapper, Data, Viewer, Photo, Buy, Fragments and UserPhoto,
 * with each level reading its companion FIELDS array in order. Each marshaller walks the same
 * chain to write the data back out. Every nested object is required, so a missing or null level
 * makes a `!!` throw.
 */
package app.graphql

import app.graphql.fragments.UserPhoto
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
 * Instances are equal and hash alike whenever their id matches, because equals, hashCode and
 * toString look only at id.
 */
class BuyPhotoMutation(val id: String) : GraphqlMutation<BuyPhotoMutation.Data, BuyPhotoMutation.Data, Operation.Variables> {
    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the "id" variable as a custom ID scalar
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Because this is written as the custom ID scalar, whatever adapter is registered
                // for CustomScalarType.ID in the ScalarTypeAdapters decides how id is encoded.
                writer.writeCustom("id", CustomScalarType.ID, id)
            }
        }

        // Holds the same single "id" entry that marshaller() writes, so both views of the variables agree.
        override fun valueMap(): MutableMap<String, Any> = LinkedHashMap<String, Any>().apply {
            put("id", id)
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * The two flags pass straight to Apollo, so one operation can send its query text, its
     * operationId or both in the body.
     */
    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    /**
     * A new mapper is created on each call; it holds no state, and all parsing happens in
     * Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * This fixed identifier is returned unchanged, and the body composer uses it when autoPersist
     * is requested.
     */
    override fun operationId(): String = "3864a90ab7774e4052e6de301fa07de09ddd2c1511d2467c59613613308612a0"

    /**
     * The operation's data type and its wrapped result type are both Data, so wrapping passes the
     * value through, and null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuyPhotoMutation) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String = "BuyPhotoMutation(id=$id)"

    companion object {
        /**
         * The text is minified once, when the class is initialized. Its nesting, Viewer then Photo
         * then buy(id:$id) with the userPhoto fragment, is the path the FIELDS arrays below read.
         * The fragment asks for url three times under different aliases and process arguments.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation buyPhotoMutation(\$id: ID!) {\n" +
                "  Viewer {\n" +
                "    __typename\n" +
                "    Photo {\n" +
                "      __typename\n" +
                "      buy(id:\$id) {\n" +
                "        __typename\n" +
                "        ...userPhoto\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment userPhoto on UserPhoto {\n" +
                "  __typename\n" +
                "  id\n" +
                "  isPaidShow\n" +
                "  hasPaid\n" +
                "  source\n" +
                "  storage {\n" +
                "    __typename\n" +
                "    ... on UserPhotoNotPayStorage {\n" +
                "      mimeType\n" +
                "      preview\n" +
                "    }\n" +
                "    ... on Storage {\n" +
                "      origin_url:url\n" +
                "      watermark_url:url(process: \"image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n" +
                "      image_url:url(process: \"image/quality,q_60/resize,m_fill,h_150,w_150\")\n" +
                "      video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n" +
                "      mimeType\n" +
                "    }\n" +
                "  }\n" +
                "}")
        private val OPERATION_NAME: OperationName = object : OperationName {
            // This must stay the same as the name written after "mutation" in QUERY_DOCUMENT.
            override fun name(): String = "buyPhotoMutation"
        }
    }

    data class Data(
            val viewer: Viewer
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // The single field is written under the response name "Viewer", the same key
                // Data.invoke reads.
                writer.writeObject(Data.FIELDS[0], viewer.marshaller())
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("Viewer", "Viewer", null, false, null)
            )

            /**
             * The invoke operator lets Data(reader) build the whole tree. The field is declared
             * non-optional, and `!!` turns a null Viewer into a NullPointerException instead of a
             * partial Data.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return reader.run {
                    val viewer = readObject(FIELDS[0]) {
                        Viewer(it)
                    }!!
                    Data(viewer)
                }
            }
        }

    }

    data class Viewer(
            val __typename: String,
            val photo: Photo
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // The writes follow FIELDS order: __typename first, then the nested Photo object.
                writer.writeString(Viewer.FIELDS[0], __typename)
                writer.writeObject(Viewer.FIELDS[1], photo.marshaller())
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("Photo", "Photo", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Viewer {
                return reader.run {
                    Viewer(
                            __typename = readString(FIELDS[0])!!,
                            photo = readObject(FIELDS[1]) {
                                Photo(it)
                            }!!)
                }
            }
        }

    }

    data class Photo(
            val __typename: String,
            val buy: Buy
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(Photo.FIELDS[0], __typename)
                writer.writeObject(Photo.FIELDS[1], buy.marshaller())
            }
        }

        companion object {
            /**
             * The "buy" entry records its id argument as a reference to the variable named "id",
             * not as a literal, so its value comes from variables() when the field is resolved.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("buy", "buy",
                            mapOf(Pair("id", mapOf(Pair("kind", "Variable"),
                                    Pair("variableName", "id")))),
                            false, null)
            )

            operator fun invoke(reader: ResponseReader): Photo {
                return reader.run {
                    Photo(
                            __typename = readString(FIELDS[0])!!,
                            buy = readObject(FIELDS[1]) {
                                Buy(it)
                            }!!)
                }
            }
        }

    }

    data class Buy(
            val __typename: String,
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(Buy.FIELDS[0], __typename)
                // The fragment fields are written into the same writer, not as a nested object, so
                // they sit flat beside __typename in the output.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(val userPhoto: UserPhoto) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(userPhoto.marshaller)
                }
            }

            companion object {
                /**
                 * The fragment field carries no type conditions, so readFragment runs for every
                 * Buy object whatever its __typename.
                 */
                private val FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return reader.run {
                        // UserPhoto is built from the same reader, and the `!!` throws if the
                        // fragment read yields null.
                        Fragments(readFragment(FIELDS[0]) {
                            UserPhoto(it)
                        }!!)
                    }
                }
            }

        }


        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Buy {
                return reader.run {
                    // __typename is read through FIELDS[0], and the same reader is then handed to
                    // Fragments. The UserPhoto fields are therefore taken from this one JSON
                    // object, not from a child object.
                    Buy(
                            __typename = readString(FIELDS[0])!!,
                            fragments = Buy.Fragments(reader))
                }
            }
        }

    }

    class DataMapper : ResponseFieldMapper<Data> {
        /**
         * This is the entry point Apollo calls with a reader positioned at the response's data
         * object.
         */
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)

    }

}
