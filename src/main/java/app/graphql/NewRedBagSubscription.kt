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
 * Each red bag published anywhere, pushed as it is created. The bag is read through the RedBag
 * fragment, so a password bag and a plain one arrive the same way.
 */
class NewRedBagSubscription : GraphqlSubscription<NewRedBagSubscription.Data, NewRedBagSubscription.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.map(reader) }

    data class Data(val newRedBag: NewRedBag) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer -> writer.writeObject(FIELDS[0], newRedBag.marshaller()) }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("newRedBag", "newRedBag", null, false, null)
            )

            fun map(reader: ResponseReader): Data =
                Data(reader.readObject(FIELDS[0]) { reader -> NewRedBag.map(reader) }!!)
        }
    }

    data class NewRedBag(val __typename: String, val payload: Payload) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeObject(FIELDS[1], payload.marshaller())
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("payload", "payload", null, false, null)
            )

            fun map(reader: ResponseReader): NewRedBag = NewRedBag(
                reader.readString(FIELDS[0])!!,
                reader.readObject(FIELDS[1]) { reader -> Payload.map(reader) }!!
            )
        }
    }

    data class Payload(val __typename: String, val redBag: RedBagFragment) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeObject(FIELDS[1], redBag.marshaller())
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("redBag", "redBag", null, false, null)
            )

            fun map(reader: ResponseReader): Payload = Payload(
                reader.readString(FIELDS[0])!!,
                reader.readObject(FIELDS[1]) { reader -> RedBagFragment.parse(reader) }!!
            )
        }
    }

    companion object {
        const val OPERATION_ID: String = "5a16d21f98d6904ff2bee2c725a5f8f18223b67157d18290c114f00501d9d0c3"

        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            subscription NewRedBag {
              newRedBag {
                __typename
                payload {
                  __typename
                  redBag {
                    __typename
                    ...RedBag
                  }
                }
              }
            }
            fragment RedBag on HongBaoUnion {
              __typename
              ...RedBagItem
              ...PwdRedBagItem
            }
            fragment RedBagItem on HongBao {
              __typename
              allowType
              coin
              collections(orderBy: [{createdAt: desc}], take: 100) {
                __typename
                ...RedBagCollect
              }
              completed
              createdAt
              id
              isRandom
              message
              publisher {
                __typename
                ... on User {
                  id
                  username
                  avatar {
                    __typename
                    url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
                  }
                }
                ... on Viewer {
                  id
                  username
                  avatar {
                    __typename
                    url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
                  }
                }
              }
              total
              hasCollected
            }
            fragment PwdRedBagItem on PasswordHongbBao {
              __typename
              coin
              collections(orderBy: [{createdAt: desc}], take: 100) {
                __typename
                ...RedBagCollect
              }
              completed
              createdAt
              id
              isRandom
              message
              password
              passwordTips
              publisher {
                __typename
                ... on User {
                  id
                  username
                  avatar {
                    __typename
                    url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
                  }
                }
                ... on Viewer {
                  id
                  username
                  avatar {
                    __typename
                    url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
                  }
                }
              }
              total
              hasCollected
            }
            fragment RedBagCollect on HongbaoCollection {
              __typename
              coin
              createdAt
              hongbaoId
              id
              user {
                __typename
                ... on User {
                  id
                  username
                  avatar {
                    __typename
                    url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
                  }
                }
                ... on Viewer {
                  id
                  username
                  avatar {
                    __typename
                    url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
                  }
                }
              }
            }
            """.trimIndent()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "NewRedBag"
        }
    }
}
