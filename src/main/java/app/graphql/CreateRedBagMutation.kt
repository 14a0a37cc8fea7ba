/*
 * Sends a GraphQL mutation that creates a hongbao from a CreateHongbaoInput and turns the reply
 * into typed Kotlin objects. On the request side, `variables` puts the input under the key "data",
 * and `composeRequestBody` passes this operation to Apollo's OperationRequestBodyComposer, which
 * builds the body from its name, variables, document and id. On the response side,
 * `responseFieldMapper` calls Data.fromReader, which reads the createHongbao object through
 * CreateHongbao.fromReader. That in turn reads `__typename` and then the RedBagItem fragment
 * through Fragments.fromReader. Each marshaller walks the same tree to write the objects back in
 * the same field order.
 */
package app.graphql

import app.graphql.fragments.RedBagItem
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
import com.valdelor.apollo.type.CreateHongbaoInput
import okio.ByteString

/**
 * As a data class, equality and hashing use only the `data` input, so two mutations built from
 * equal inputs compare equal; the `variables` property is not part of that.
 */
data class CreateRedBagMutation(
  val data: CreateHongbaoInput
) : GraphqlMutation<CreateRedBagMutation.Data, CreateRedBagMutation.Data, Operation.Variables> {
  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The wrapped result type and the raw result type are the same Data, so the response passes
   * through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data.fromReader(responseReader)
  }

  /**
   * Both flags are forwarded unchanged, so the caller, not this class, decides whether the
   * document text or only the operation id goes into the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
  operation = this,
  autoPersistQueries = autoPersistQueries,
  withQueryDocument = withQueryDocument,
  scalarTypeAdapters = scalarTypeAdapters
  )

@Transient
private  val variables : Operation.Variables  = object : Operation.Variables() {
    // The key "data" must match the `$data` variable declared in QUERY_DOCUMENT; a new mutable map
    // is built on every call.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>(
      "data" to this@CreateRedBagMutation.data
    )

    // The input is written as a nested object by delegating to the input type's own marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("data", this@CreateRedBagMutation.data.marshaller())}
  }

/**
 * Root of the response, holding the non-null result of the createHongbao field.
 */
data class Data(val createHongbao: CreateHongbao) : Operation.Data {
    override fun marshaller():ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
		    writer.writeObject(FIELDS[0], createHongbao.marshaller())
      }

    companion object {
	    /**
	     * The argument map is a variable reference, so the server's `data` argument is bound to
	     * `$data` rather than to a literal; `false` marks the field as non-optional.
	     */
	    private val  FIELDS : Array<ResponseField> = arrayOf(
        ResponseField.forObject("createHongbao", "createHongbao",
            mapOf
                ("data" to mapOf
                    ("kind" to "Variable",
                        "variableName" to "data"
                    )
                ), false, null)
      )

	    /**
	     * The `!!` makes a missing or null createHongbao throw NullPointerException instead of
	     * yielding a Data.
	     */
	    fun fromReader(responseReader: ResponseReader): Data =
            Data(
	    responseReader.readObject<CreateHongbao>(FIELDS[0])
        {
            CreateHongbao.fromReader(it)
        }!!
            )
    }
}

data class CreateHongbao(
    val __typename: String,
    val fragments: Fragments
) {
        /**
         * Writes `__typename` first, then lets the fragment marshaller write its own fields into
         * the same writer, matching the order fromReader reads them.
         */
        fun marshaller() = ResponseFieldMarshaller {
                writer ->
            writer.writeString(FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }
    companion object {
	    private val  FIELDS : Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename","__typename", null, false, null),
        ResponseField.forString("__typename","__typename", null, false, null)
      )

	    /**
	     * The same reader goes to Fragments.fromReader, so the fragment fields are read from this
	     * object's level, not from a nested one; a null `__typename` throws.
	     */
	    fun fromReader(responseReader: ResponseReader): CreateHongbao =
    CreateHongbao(
    responseReader.readString(FIELDS[0])!!,
    Fragments.fromReader(responseReader)
    )
    }
data class Fragments(val redBagItem: RedBagItem
) {
    fun marshaller() = ResponseFieldMarshaller {
            writer ->
        writer.writeFragment(redBagItem.marshaller())
    }
companion object {
	/**
	 * The fragment entry uses `__typename` as its response key, and readFragment is given this
	 * entry.
	 */
	private val  FIELDS : Array<ResponseField> = arrayOf(
    ResponseField.forFragment("__typename","__typename", null)
  )

	/**
	 * readFragment hands the reader to RedBagItem's constructor; the `!!` throws if no fragment
	 * data comes back.
	 */
	fun fromReader(responseReader: ResponseReader): Fragments =
        Fragments(
        responseReader.readFragment<RedBagItem>(FIELDS[0])
    {
        RedBagItem(it)
    }!!
    )
}
}
}

companion object {
	/**
	 * Minified once, when the companion is initialized. The RedBagItem and RedBagCollect fragment
	 * definitions travel with the document because the selection spreads RedBagItem, which in turn
	 * spreads RedBagCollect.
	 */
	private val QUERY_DOCUMENT : String = QueryDocumentMinifier.minify(
                    "mutation createRedBagMutation(\$data: CreateHongbaoInput!) {\n" +
                            "  createHongbao(data: \$data) {\n" +
                            "    __typename\n" +
                            "    ...RedBagItem\n" +
                            "  }\n" +
                            "}\n" +
                            "fragment RedBagItem on HongBao {\n" +
                            "  __typename\n" +
                            "  allowType\n" +
                            "  coin\n" +
                            "  collections(orderBy: [{createdAt: desc}], take: 100) {\n" +
                            "    __typename\n" +
                            "    ...RedBagCollect\n" +
                            "  }\n" +
                            "  completed\n" +
                            "  createdAt\n" +
                            "  id\n" +
                            "  isRandom\n" +
                            "  message\n" +
                            "  publisher {\n" +
                            "    __typename\n" +
                            "    ... on User {\n" +
                            "      id\n" +
                            "      username\n" +
                            "      avatar {\n" +
                            "        __typename\n" +
                            "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
                            "      }\n" +
                            "    }\n" +
                            "    ... on Viewer {\n" +
                            "      id\n" +
                            "      username\n" +
                            "      avatar {\n" +
                            "        __typename\n" +
                            "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
                            "      }\n" +
                            "    }\n" +
                            "  }\n" +
                            "  total\n" +
                            "  hasCollected\n" +
                            "}\n" +
                            "fragment RedBagCollect on HongbaoCollection {\n" +
                            "  __typename\n" +
                            "  coin\n" +
                            "  createdAt\n" +
                            "  hongbaoId\n" +
                            "  id\n" +
                            "  user {\n" +
                            "    __typename\n" +
                            "    ... on User {\n" +
                            "      id\n" +
                            "      username\n" +
                            "      avatar {\n" +
                            "        __typename\n" +
                            "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
                            "      }\n" +
                            "    }\n" +
                            "    ... on Viewer {\n" +
                            "      id\n" +
                            "      username\n" +
                            "      avatar {\n" +
                            "        __typename\n" +
                            "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
                            "      }\n" +
                            "    }\n" +
                            "  }\n" +
                            "}"
	)

  /**
   * Identifies this exact document to the server when only the id is sent, so it belongs with
   * QUERY_DOCUMENT.
   */
  const val OPERATION_ID : String = "46108bd5c0d3c24c8e1c4a3e2032dae3df242847f422a0da9e4bf04158cc2230"

	/**
	 * The returned name matches the operation name declared in QUERY_DOCUMENT.
	 */
	val OPERATION_NAME : OperationName = object : OperationName {
		override fun name(): String = "createRedBagMutation"
	}
}
}
