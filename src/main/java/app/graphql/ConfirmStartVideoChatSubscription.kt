/*
 * Defines a GraphQL subscription that sends one `id` variable and turns each pushed
 * `confirmStartVideoChat` payload into typed Kotlin objects. On the request side, `variables()`
 * serializes `id` as an ID scalar, and `composeRequestBody` builds the body from the operation id,
 * the minified document and those variables. On the response side, `responseFieldMapper()`
 * delegates to `Data.read`. That reads the object, then its `__typename`, then the
 * `OrderVideoChatEndInfo` fragment from the same reader. Each `marshaller()` walks the same tree
 * in reverse to write the data back out.
 */
package app.graphql

import app.graphql.fragments.OrderVideoChatEndInfo
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valdelor.apollo.type.CustomScalarType
import java.io.IOException
import okio.ByteString
import kotlin.jvm.Transient

/**
 * One instance stands for one subscription to a single `id`; the operation text, id and name are
 * shared constants in the companion.
 */
class ConfirmStartVideoChatSubscription(
  val id: String
) : GraphqlSubscription<ConfirmStartVideoChatSubscription.Data, ConfirmStartVideoChatSubscription.Data, Operation.Variables> {
  /**
   * Built once per instance and kept out of serialization; both of its views expose exactly one
   * entry, `id`.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
        return object: InputFieldMarshaller {
          @Throws(IOException::class)
          override fun marshal(writer: InputFieldWriter) {
            // Written through the custom-scalar path so the `ScalarTypeAdapters` handed to
            // `composeRequestBody` decide how the ID is encoded.
            writer.writeCustom("id", CustomScalarType.ID, id)
          }
        }
     }

    // A fresh mutable map is built on each call, so a caller that changes it does not alter later
    // results.
    override fun valueMap(): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        result["id"] = id
        return result
     }

   }

   override fun operationId(): String = OPERATION_ID

   override fun queryDocument(): String = QUERY_DOCUMENT

   override fun name(): OperationName = OPERATION_NAME

   override fun variables(): Operation.Variables = variables

   /**
    * The two flags are passed through unchanged; whether the body carries `QUERY_DOCUMENT`,
    * `OPERATION_ID` or both is decided by `OperationRequestBodyComposer`.
    */
   override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

   /**
    * A new mapper object is made per call; it holds no state and only forwards to `Data.read`.
    */
   override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader) = Data.read(responseReader)
   }

   /**
    * Equality and `hashCode` both depend only on `id`, so two subscriptions for the same id
    * compare equal and hash alike.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ConfirmStartVideoChatSubscription) {
        return false
      }
      if (this.id != other.id) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = this.id.hashCode()

    /**
     * The parsed `Data` is returned as is, which is why the first two type arguments of
     * `GraphqlSubscription` are both `Data`.
     */
    override fun wrapData(data: Data?) = data

    override fun toString(): String = "ConfirmStartVideoChatSubscription(id=$id)"

    /**
     * Holds the payload object: its runtime type name plus the fields gathered by the
     * `OrderVideoChatEndInfo` fragment.
     */
    data class ConfirmStartVideoChat(
      val __typename: String,
      val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
               writer.writeString(RESPONSE_FIELDS[0], __typename)
               // The fragment writes into the same writer rather than a nested object, mirroring
               // how `read` pulls the fragment from the same reader.
               fragments.marshaller().marshal(writer)
            }

         }

        companion object {
            /**
             * Index 0 describes `__typename` as a non-optional string; it is the only entry `read`
             * and `marshal` use.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                  "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false,
                  null))

            fun read(reader: ResponseReader): ConfirmStartVideoChat {
               // If the reader yields null for `__typename`, `!!` throws, so a payload missing it
               // fails to parse instead of producing an object.
               val __typename = reader.readString(RESPONSE_FIELDS[0])!!
               // This must run on the same reader after `__typename`, since the fragment's fields
               // sit at the same level of the response.
               val fragments = Fragments.read(reader)
               return ConfirmStartVideoChat(__typename, fragments)
             }
          }

         data class Fragments(
           val orderVideoChatEndInfo: OrderVideoChatEndInfo
         ) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
               override fun marshal(writer: ResponseWriter) {
                  writer.writeFragment(orderVideoChatEndInfo.marshaller())
                }

             }

            companion object {
                /**
                 * The fragment field is declared with no type conditions.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
                      "__typename", null))

                fun read(reader: ResponseReader): Fragments {
                  // The lambda builds the fragment from the nested reader; a null result is
                  // rejected by the trailing `!!`.
                  val orderVideoChatEndInfo = reader.readFragment<OrderVideoChatEndInfo>(RESPONSE_FIELDS[0]) {
                     OrderVideoChatEndInfo(it)
                  }!!
                  return Fragments(orderVideoChatEndInfo)
                }
               }
            }
         }

    data class Data(
      val confirmStartVideoChat: ConfirmStartVideoChat
    ) : Operation.Data {
      override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
         override fun marshal(writer: ResponseWriter) {
            writer.writeObject(RESPONSE_FIELDS[0], confirmStartVideoChat.marshaller())
          }
      }

      companion object {
        /**
         * The argument map tells the library to fill `id` from the operation's variable named `id`
         * rather than a literal value.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("confirmStartVideoChat",
              "confirmStartVideoChat", mapOf("id" to mapOf("kind" to "Variable","variableName" to "id")), false,
              null))

        fun read(reader: ResponseReader): Data {
           // A missing or null `confirmStartVideoChat` throws at the `!!`, so every `Data`
           // instance holds a non-null payload.
           val confirmStartVideoChat: ConfirmStartVideoChat = reader.readObject<ConfirmStartVideoChat>(RESPONSE_FIELDS[0]) {
              ConfirmStartVideoChat.read(it)
            }!!
           return Data(confirmStartVideoChat)
         }
       }
    }

    companion object {
      /**
       * The full operation text, including every fragment it spreads (`OrderVideoChatEndInfo`,
       * `OrderItem`, `themeItem`, `userItem`), is minified once when the companion is initialized.
       */
      val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("subscription confirmStartVideoChat(\$id: ID!) {\n  confirmStartVideoChat(id: \$id) {\n    __typename\n    ...OrderVideoChatEndInfo\n  }\n}\nfragment OrderVideoChatEndInfo on ServiceOrderVideoChat {\n  __typename\n  totalCoin\n  providerTotalCoin\n  chatEndAt\n  chatStartAt\n  id\n  totalCoin\n  order {\n    __typename\n    ...OrderItem\n  }\n}\nfragment OrderItem on ServiceOrder {\n  __typename\n  anonymous\n  categoryId\n  cateogry {\n    __typename\n    ...themeItem\n  }\n  createdAt\n  creator {\n    __typename\n    ... on User {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n      gender\n      birthday\n      positiveRating\n    }\n    ... on Viewer {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n      gender\n      birthday\n      positiveRating\n    }\n  }\n  creatorId\n  extends {\n    __typename\n    ... on ServiceOrderOffline {\n      address\n      detailAddress\n      addressPoint {\n        __typename\n        latitude\n        longitude\n      }\n      startAt\n      endAt\n      gender\n      totalPeople\n      paidAt\n      postpaid\n      price\n      suctomDesc\n      totalAmount\n      providerTotalAmount\n      commissionFeeTotalAmount\n      commissionFeeProportion\n      fixed\n      confirmCode\n    }\n    ... on ServiceOrderVideoChat {\n      addressCode\n      coin\n      gender\n      chatEndAt\n    }\n  }\n  selectedAt\n  id\n  registrations {\n    __typename\n    agree\n    createdAt\n    id\n    selected\n    user {\n      __typename\n      ...userItem\n      ... on Viewer {\n        id\n        username\n        avatar {\n          __typename\n          url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n        }\n        birthday\n        job\n        gender\n        height\n        width\n        positiveRating\n        urgentContacts\n      }\n    }\n    creatorVote\n    vote\n    confirmCode\n  }\n  status\n}\nfragment themeItem on ChildServiceCategory {\n  __typename\n  id\n  name\n  nameEN\n  order\n  icon {\n    __typename\n    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n  }\n  bg {\n    __typename\n    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n  }\n}\nfragment userItem on User {\n  __typename\n  id\n  avatar {\n    __typename\n    url(process: \"image/quality,q_95/resize,p_70\")\n  }\n  username\n  gender\n  birthday\n  vipExpiredAt\n  serviceAuth {\n    __typename\n    status\n  }\n  serviceTataAuth {\n    __typename\n    status\n  }\n  servicePrice {\n    __typename\n    offlinePrice\n    videoChatPrice\n  }\n  height\n  width\n  address\n  addressCode\n  point {\n    __typename\n    latitude\n    longitude\n  }\n  job\n  hasFollow\n  bio\n  allowVideoChat\n  raes {\n    __typename\n    expenditure\n    income\n  }\n  positiveRating\n  disabledAt\n  notDisturb\n}")
      /**
       * This fixed id is returned by `operationId()` and passed into `composeRequestBody` along
       * with the document.
       */
      val OPERATION_ID: String = "89b2f0c30964e8fdf57268cbc88744e0bf58f8077c66fe7eb6e6653bec733d85"
      /**
       * The name matches the operation name inside `QUERY_DOCUMENT`.
       */
      val OPERATION_NAME: OperationName = object : OperationName {
        override fun name() = "confirmStartVideoChat"
    }
  }
}
