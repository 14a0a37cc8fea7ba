/*
 * Defines a GraphQL mutation that sends one storageId variable and turns the nested response
 * (Viewer, then ServiceAuth, then createOrUpdate with its storage and owner) into Kotlin data
 * classes. The Apollo runtime asks this operation for its variables, query document, name and
 * response mapper, and composeRequestBody passes the operation to OperationRequestBodyComposer to
 * build the request body. On reply, responseFieldMapper calls Data.read, which goes down through
 * each nested class's read, each guided by that class's own FIELDS array. The marshaller methods
 * walk the same arrays in the same order to write objects back, so the indexes used in read and
 * marshal must stay in line with each FIELDS array.
 */
package app.graphql

import app.graphql.fragments.ViewerItem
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
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * As a data class, two instances with the same storageId are equal and hash alike. Data is given
 * as both the response type and the wrapped type, which is why wrapData can return its argument
 * unchanged.
 */
data class ServiceAuthMutation(val storageId: String) : GraphqlMutation<ServiceAuthMutation.Data, ServiceAuthMutation.Data, Operation.Variables> {

    /**
     * Serializes the single input variable. writeCustom tags the value as the ID custom scalar, so
     * whatever adapter the scalar type adapters hold for CustomScalarType.ID does the encoding,
     * and a plain String is not written directly.
     */
    private class InputWriter(private val storageId:String) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeCustom("storageId", CustomScalarType.ID, storageId)
        }
    }

    /**
     * Marked transient so Java serialization skips this derived object. It is created once per
     * instance from storageId, and every variables() call returns that same object.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputWriter(storageId = storageId)
        // The key "storageId" must match both the $storageId declared in the query document and
        // the variableName in ServiceAuth's createOrUpdate arguments. A mismatch would leave the
        // variable unbound on the server.
        override fun valueMap(): MutableMap<String, Any?> = linkedMapOf("storageId" to storageId)
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Root of the response tree. Its only field is the non-null top-level Viewer object.
     */
    data class Data(val viewer: Viewer) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(FIELDS.get(0), viewer.marshaller())
                }
            }
        }

        companion object {
            /**
             * forObject takes the response name, the field name, the arguments, whether the field
             * is optional, and the conditions. Here false marks Viewer as required.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject("Viewer", "Viewer", null, false, null)
            )

            fun read(reader: ResponseReader): Data {
                // readObject returns a nullable value. If the response has no Viewer object, the
                // cast to Viewer throws instead of producing a Data with a null viewer.
                return Data(viewer = reader.readObject(FIELDS.get(0)) { Viewer.read(it) } as Viewer)
            }
        }
    }

    /**
     * Middle level of the tree. It holds the typename and the required ServiceAuth object.
     */
    data class Viewer(val __typename: String, val serviceAuth: ServiceAuth) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes fields in the same index order that read uses: typename at 0, then
                    // the nested object at 1.
                    writer.writeString(FIELDS.get(0), __typename)
                    writer.writeObject(FIELDS.get(1), serviceAuth.marshaller())
                }
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("ServiceAuth", "ServiceAuth", null, false, null)
            )

            fun read(reader: ResponseReader): Viewer {
                return Viewer(
                    reader.readString(FIELDS.get(0)) as String,
                    reader.readObject(FIELDS.get(1)) { ServiceAuth.read(it) } as ServiceAuth
                )
            }
        }
    }

    /**
     * Wraps the createOrUpdate result, which is the only part of the reply that depends on the
     * input variable.
     */
    data class ServiceAuth(val __typename: String, val createOrUpdate: CreateOrUpdate) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS.get(0), __typename)
                    writer.writeObject(FIELDS.get(1), createOrUpdate.marshaller())
                }
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "createOrUpdate", "createOrUpdate", mapOf("data" to
                            mapOf("storageId" to mapOf("kind" to "Variable", "variableName" to "storageId"))),
                    false, null
                )
            )

            fun read(reader: ResponseReader): ServiceAuth {
                return ServiceAuth(
                    reader.readString(FIELDS.get(0)) as String,
                    reader.readObject(FIELDS.get(1)) { CreateOrUpdate.read(it) } as CreateOrUpdate
                )
            }
        }
    }

    /**
     * Result of the createOrUpdate call. status and storage may be null in the reply, while owner
     * is required and its absence fails the read.
     */
    data class CreateOrUpdate(
        val __typename: String,
        val status: ApprovalStatus?,
        val storage: Storage?,
        val owner: Owner
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS.get(0), __typename)
                    // The enum is sent as its raw string. A null status writes null, matching the
                    // optional flag in FIELDS.
                    writer.writeString(FIELDS.get(1), status?.rawValue)
                    writer.writeObject(FIELDS.get(2), storage?.marshaller())
                    writer.writeObject(FIELDS.get(3), owner.marshaller())
                }
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("status", "status", null, true, null),
                ResponseField.forObject("storage", "storage", null, true, null),
                ResponseField.forObject("owner", "owner", null, false, null)
            )

            fun read(reader: ResponseReader): CreateOrUpdate {
                return CreateOrUpdate(
                    reader.readString(FIELDS.get(0)) as String,
                    reader.readString(FIELDS.get(1))?.let<String, ApprovalStatus> { ApprovalStatus.fromRawValue(it) },
                    reader.readObject(FIELDS.get(2)) { Storage.read(it) }, reader.readObject(FIELDS.get(3)) { Owner.read(it) } as Owner
                )
            }
        }
    }

    /**
     * Three of these properties alias the same server field, url, requested with different process
     * arguments. The reader tells them apart only by response name.
     */
    data class Storage(val __typename: String,
                       val origin_url: String,
                       val image_url: String,
                       val video_snapshot: String,
                       val mimeType: String) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS.get(0), __typename)
                    writer.writeString(FIELDS.get(1), origin_url)
                    writer.writeString(FIELDS.get(2), image_url)
                    writer.writeString(FIELDS.get(3), video_snapshot)
                    writer.writeString(FIELDS.get(4), mimeType)
                }
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("origin_url", "url", null, false, null),
                ResponseField.forString("image_url", "url", mapOf("process" to "image/quality,q_60"), false, null),
                ResponseField.forString(
                    "video_snapshot", "url", mapOf(
                        "process" to
                                "video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto"
                    ), false, null
                ),
                ResponseField.forString("mimeType", "mimeType", null, false, null)
            )

            fun read(reader: ResponseReader): Storage {
                // All five values are cast to non-null String. Inside a present storage object,
                // any missing value throws instead of becoming null.
                return Storage(
                    reader.readString(FIELDS.get(0)) as String,
                    reader.readString(FIELDS.get(1)) as String,
                    reader.readString(FIELDS.get(2)) as String,
                    reader.readString(FIELDS.get(3)) as String,
                    reader.readString(FIELDS.get(4)) as String
                )
            }
        }
    }


    /**
     * Carries the owner's typename plus the viewerItem fragment. The fragment's fields sit in the
     * same JSON object as __typename rather than under a nested key.
     */
    data class Owner(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS.get(0), __typename)
                    // Fragment fields are written into the same writer as __typename, so they land
                    // flat in the owner object and not as a child object.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun read(reader: ResponseReader): Owner {
                return Owner(
                    reader.readString(FIELDS.get(0)) as String,
                    Fragments.Companion.read(reader)
                )
            }
        }

        /**
         * viewerItem is non-null only when the owner's type condition matches. For any other
         * typename it is left null.
         */
        data class Fragments(val viewerItem: ViewerItem?) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(viewerItem?.marshaller())
                    }
                }
            }

            companion object {
                private val FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("Viewer")))
                    )
                )

                fun read(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment(FIELDS.get(0)) { ViewerItem(it) }
                    )
                }
            }
        }
    }

    /**
     * Returns the document that was minified once when the companion object was initialized, not
     * on every call.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * No wrapping is needed, since the response and wrapped types are both Data. A null stays
     * null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Returns the shared companion instance, so every ServiceAuthMutation reports the same name.
     */
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        return ""
    }

    /**
     * A new mapper is created per call. All it does is forward the reader to Data.read, which
     * parses the whole tree from the root.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.Companion.read(responseReader)
            }
        }
    }

    /**
     * The composer reads this operation's name, variables and query document. autoPersistQueries
     * controls whether persisted-query data is added, and withQueryDocument controls whether the
     * query text is included.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * The document declares $storageId as a required ID and includes the viewerItem, wealth and
     * userIdentity fragments. This file parses the response only down to owner's __typename and
     * leaves all viewerItem fields to ViewerItem. The aliases origin_url, image_url and
     * video_snapshot in the document must match the response names in Storage.FIELDS, or those
     * reads find nothing.
     */
    companion object {
        /**
         * Must equal the name in the "mutation ServiceAuthMutation" line of the document, since
         * servers and tooling match on that name.
         */
        private val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "ServiceAuthMutation"
            }
        }

        // minified before use
        private val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation ServiceAuthMutation(\$storageId: ID!) {\n" +
                    "  Viewer {\n" +
                    "    __typename\n" +
                    "    ServiceAuth {\n" +
                    "      __typename\n" +
                    "      createOrUpdate(data: {storageId: \$storageId}) {\n" +
                    "        __typename\n" +
                    "        status\n" +
                    "        storage {\n" +
                    "          __typename\n" +
                    "          origin_url:url\n" +
                    "          image_url:url(process: \"image/quality,q_60\")\n" +
                    "          video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n" +
                    "          mimeType\n" +
                    "        }\n" +
                    "        owner {\n" +
                    "          __typename\n" +
                    "          ...viewerItem\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment viewerItem on Viewer {\n" +
                    "  __typename\n" +
                    "  id\n" +
                    "  avatar {\n" +
                    "    __typename\n" +
                    "    url(process: \"image/quality,q_95/resize,p_70\")\n" +
                    "  }\n" +
                    "  address\n" +
                    "  addressCode\n" +
                    "  point {\n" +
                    "    __typename\n" +
                    "    latitude\n" +
                    "    longitude\n" +
                    "  }\n" +
                    "  username\n" +
                    "  bio\n" +
                    "  height\n" +
                    "  width\n" +
                    "  birthday\n" +
                    "  gender\n" +
                    "  nanoId\n" +
                    "  job\n" +
                    "  vipExpiredAt\n" +
                    "  serviceAuth {\n" +
                    "    __typename\n" +
                    "    status\n" +
                    "    reason\n" +
                    "  }\n" +
                    "  serviceTataAuth {\n" +
                    "    __typename\n" +
                    "    status\n" +
                    "  }\n" +
                    "  servicePrice {\n" +
                    "    __typename\n" +
                    "    offlinePrice\n" +
                    "    videoChatPrice\n" +
                    "  }\n" +
                    "  wealth {\n" +
                    "    __typename\n" +
                    "    ...wealth\n" +
                    "  }\n" +
                    "  identity {\n" +
                    "    __typename\n" +
                    "    ...userIdentity\n" +
                    "  }\n" +
                    "  show\n" +
                    "  showLocation\n" +
                    "  allowVideoChat\n" +
                    "  positiveRating\n" +
                    "  raes {\n" +
                    "    __typename\n" +
                    "    expenditure\n" +
                    "    income\n" +
                    "  }\n" +
                    "  notDisturb\n" +
                    "  recruiter {\n" +
                    "    __typename\n" +
                    "    ... on User {\n" +
                    "      id\n" +
                    "      username\n" +
                    "    }\n" +
                    "  }\n" +
                    "  urgentContacts\n" +
                    "  tags {\n" +
                    "    __typename\n" +
                    "    name\n" +
                    "  }\n" +
                    "  registedAt\n" +
                    "  noReadVisitorRecord\n" +
                    "}\n" +
                    "fragment wealth on UserWealth {\n" +
                    "  __typename\n" +
                    "  coin\n" +
                    "  fixed\n" +
                    "}\n" +
                    "fragment userIdentity on UserIdentity {\n" +
                    "  __typename\n" +
                    "  alipayAccount\n" +
                    "  alipayStatus\n" +
                    "  name\n" +
                    "  number\n" +
                    "  status\n" +
                    "  createdAt\n" +
                    "  verifiedAt\n" +
                    "}"
        )
    }

}
