/*
 * Listens for newly published red bags and maps each pushed event into Data. Parsing runs
 * Data.invoke, which reads newRedBag and builds NewRedBag from that object's reader. NewRedBag
 * reads __typename and payload and builds Payload, which reads the redBag object through
 * RedBagFragment.parse. The parse and request-body members come from GraphqlSubscription's
 * defaults, so this class supplies only the document, the operation id, the empty variables, the
 * name and the mapper. Each marshaller writes back the same fields in the same order as its invoke
 * reads them.
 */
package app.graphql

import app.graphql.fragments.RedBagFragment
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Each red bag as it is published: an ordinary (HongBao) or a password (PasswordHongbBao) one,
 * read through the RedBag fragment. It takes no variables.
 */
class NewRedBagSubscription : GraphqlSubscription<NewRedBagSubscription.Data, NewRedBagSubscription.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    /**
     * The document declares no variables, so Operation's shared empty set is enough.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Data(it) passes a ResponseReader, which no constructor accepts, so the call resolves to the
     * companion's invoke; the same holds for NewRedBag(it) and Payload(it) below.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * A literal string, unlike JsonOperation, which hashes its own document, so it does not follow
     * edits to QUERY_DOCUMENT.
     */
    override fun operationId(): String = "5a16d21f98d6904ff2bee2c725a5f8f18223b67157d18290c114f00501d9d0c3"

    override fun name(): OperationName = OPERATION_NAME

    companion object {
        /**
         * Written with newline escapes rather than a raw string, which minify strips anyway.
         * Besides RedBag, it must define RedBagItem, PwdRedBagItem and RedBagCollect, which RedBag
         * pulls in. Each red bag asks for at most 100 collections, ordered by createdAt
         * descending.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "subscription NewRedBag {\n  newRedBag {\n    __typename\n    payload {\n      __typename\n      redBag {\n        __typename\n        ...RedBag\n      }\n    }\n  }\n}\nfragment RedBag on HongBaoUnion {\n  __typename\n  ...RedBagItem\n  ...PwdRedBagItem\n}\nfragment RedBagItem on HongBao {\n  __typename\n  allowType\n  coin\n  collections(orderBy: [{createdAt: desc}], take: 100) {\n    __typename\n    ...RedBagCollect\n  }\n  completed\n  createdAt\n  id\n  isRandom\n  message\n  publisher {\n    __typename\n    ... on User {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n    ... on Viewer {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n  }\n  total\n  hasCollected\n}\nfragment PwdRedBagItem on PasswordHongbBao {\n  __typename\n  coin\n  collections(orderBy: [{createdAt: desc}], take: 100) {\n    __typename\n    ...RedBagCollect\n  }\n  completed\n  createdAt\n  id\n  isRandom\n  message\n  password\n  passwordTips\n  publisher {\n    __typename\n    ... on User {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n    ... on Viewer {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n  }\n  total\n  hasCollected\n}\nfragment RedBagCollect on HongbaoCollection {\n  __typename\n  coin\n  createdAt\n  hongbaoId\n  id\n  user {\n    __typename\n    ... on User {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n    ... on Viewer {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n  }\n}"
        )

        /**
         * Matches the name NewRedBag declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "NewRedBag"
        }
    }

    data class Data(val newRedBag: NewRedBag) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], newRedBag.marshaller())
        }

        companion object {
            /**
             * A non-null root field with no arguments; invoke and marshaller both address it as
             * index 0.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("newRedBag", "newRedBag", null, false, null)
            )

            /**
             * !! turns a null newRedBag into a NullPointerException, so a push without it fails
             * the parse instead of giving a Data with no red bag.
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(reader.readObject(RESPONSE_FIELDS[0]) { NewRedBag(it) }!!)
        }
    }

    data class NewRedBag(val __typename: String, val payload: Payload) {
        /**
         * The order follows RESPONSE_FIELDS: __typename at index 0, payload at index 1.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], payload.marshaller())
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("payload", "payload", null, false, null)
            )

            /**
             * Both fields are non-null in RESPONSE_FIELDS, and !! holds to that here.
             */
            operator fun invoke(reader: ResponseReader): NewRedBag = NewRedBag(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject(RESPONSE_FIELDS[1]) { Payload(it) }!!
            )
        }
    }

    data class Payload(val __typename: String, val redBag: RedBagFragment) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The red bag writes itself through RedBagFragment's marshaller, just as it was read
            // through RedBagFragment.parse.
            writer.writeObject(RESPONSE_FIELDS[1], redBag.marshaller())
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("redBag", "redBag", null, false, null)
            )

            /**
             * redBag is read as a nested object, not as a fragment spread on the payload, so
             * RedBagFragment.parse gets the reader of that inner object.
             */
            operator fun invoke(reader: ResponseReader): Payload = Payload(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject(RESPONSE_FIELDS[1]) { RedBagFragment.parse(it) }!!
            )
        }
    }
}
