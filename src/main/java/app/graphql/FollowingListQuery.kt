/*
 * Describes one GraphQL query for the Apollo runtime: it fetches one account, found by the uid
 * variable, and either the accounts it follows or the accounts that follow it, as chosen by
 * isFollow. The constructor properties feed operationVariables, which lists them as a map and also
 * writes them to the request. composeRequestBody packs them with the text from QUERY_DOCUMENT and
 * the name from OPERATION_NAME. Parsing runs from responseFieldMapper through Data, User and
 * FindUnique into AsUser or AsViewer, whose list items each pass the shared fragment to
 * UserFragment. Each nested class also has a marshaller that writes its values back using the same
 * RESPONSE_FIELDS table it reads with, so reading and writing stay symmetric.
 */
package app.graphql

import app.graphql.fragments.User as UserFragment
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.UserWhereInput
import com.valdelor.apollo.type.UserWhereUniqueInput
import okio.ByteString

/**
 * A query value whose equals and hashCode come only from its five constructor properties, so two
 * instances with the same uid, paging inputs and isFollow compare equal. uid and isFollow are
 * required. cursor, skip and where are Input wrappers whose defined flag decides whether each one
 * is sent at all, which lets a caller tell "leave out" apart from "send null".
 */
data class FollowingListQuery(
  val uid: String,
  val cursor: Input<UserWhereUniqueInput>,
  val skip: Input<Int>,
  val where: Input<UserWhereInput>,
  val isFollow: Boolean
) : GraphqlQuery<FollowingListQuery.Data, FollowingListQuery.Data, Operation.Variables> {
  override fun operationId(): String = ""

  /**
   * Returns the minified text held in the companion, which is built once when the companion is
   * initialized.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed type and the wrapped type, so the parsed value is passed through
   * unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the single variables object built with this instance, so every call sees the same
   * object, which reads this query's properties.
   */
  override fun variables(): Operation.Variables = operationVariables

  /**
   * Parsing enters at the root Data type, with the reader the library supplies for the response's
   * data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  /**
   * Delegates to the library composer with this query as the operation, from which it takes the
   * name, the query text and the variables; the two flags and the scalar adapters are passed
   * through untouched.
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

  /**
   * Marked transient, so Java serialization of the query leaves this field out. Because it sits
   * outside the primary constructor, it also takes no part in the data class's equals, hashCode,
   * copy or toString.
   */
  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call. uid and isFollow are always present. The three Input values
    // appear only when defined, so Input.absent() drops the key, while a defined null keeps the
    // key with a null value. Example: with skip defined as 20, cursor absent and where absent, the
    // keys are uid, skip and isFollow.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["uid"] = uid
      
      if (cursor.defined)
      result["cursor"] = cursor.value
      
      if (skip.defined)
      result["skip"] = skip.value
      
      if (where.defined)
      result["where"] = where.value
      
      result["isFollow"] = isFollow
      return result
    }

    // Writes the same variables as valueMap, in the same order and with the same defined checks,
    // so the two must be changed together. Input objects are written through their own marshaller,
    // and a cursor or where that is defined but null writes a null object.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("uid", uid)
      if (cursor.defined) {
        writer.writeObject("cursor", cursor.value?.marshaller())
      }
      if (skip.defined) {
        // skip.value can be null here when skip was defined as null; writeInt accepts the nullable
        // value.
        writer.writeInt("skip", skip.value)
      }
      if (where.defined) {
        writer.writeObject("where", where.value?.marshaller())
      }
      writer.writeBoolean("isFollow", isFollow)
    }
  }

  /**
   * Gives the library the operation's name, taken from the companion's OPERATION_NAME.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Result of the root User field: holds its type name and the single account found by uid.
   */
  data class User(
    val __typename: String,
    val findUnique: FindUnique
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order: index 0 is the type name and index 1 is the
     * nested findUnique object.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], findUnique.marshaller())
      }
    }

    companion object {
      /**
       * The findUnique entry nests where.id as a Variable reference to uid, mirroring
       * findUnique(where: {id: $uid}) in QUERY_DOCUMENT. The library resolves such references
       * against the operation's variables.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
         ResponseField.forString(
         responseName = "__typename",
         fieldName = "__typename",
         arguments = null,
         optional = false,
         conditions = null
       ),
         ResponseField.forObject(
         responseName = "findUnique",
         fieldName = "findUnique",
         arguments = mapOf(
          "where" to mapOf(
           "id" to mapOf(
            "kind" to "Variable",
            "variableName" to "uid"
          )
         )
        ),
         optional = false,
         conditions = null
       )
      )

      /**
       * Both fields are non-optional, so the !! turns a missing type name or findUnique into a
       * NullPointerException rather than a partial User.
       */
      operator fun invoke(reader: ResponseReader): User {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // The lambda's reader is positioned inside the findUnique object, so FindUnique parses
          // relative to that object.
          val findUnique = readObject<FindUnique>(RESPONSE_FIELDS[1]) { reader ->
            FindUnique(reader)
          }!!
          User(
           __typename = __typename,
           findUnique = findUnique
          )
        }
      }
    }
  }

  /**
   * The account matched by uid, which may be a User or a Viewer. asUser and asViewer hold the
   * type-specific selections, and for a given type name at most one of them is filled.
   */
  data class FindUnique(
    val __typename: String,
    val asUser: AsUser?,
    val asViewer: AsViewer?
  ) {
    /**
     * Writes the type name, then whichever inline fragment is present; the absent one is passed to
     * writeFragment as null.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeFragment(asUser?.marshaller())
        writer.writeFragment(asViewer?.marshaller())
      }
    }

    companion object {
      /**
       * Entries 1 and 2 are fragment fields keyed on __typename with type conditions. The reader
       * compares the response's type name with each condition and returns null on a mismatch.
       * Example: a __typename of Viewer fills asViewer and leaves asUser null; any other type name
       * leaves both null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
         ResponseField.forString(
         responseName = "__typename",
         fieldName = "__typename",
         arguments = null,
         optional = false,
         conditions = null
       ),
         ResponseField.forFragment(
         responseName = "__typename",
         fieldName = "__typename",
         conditions = listOf(
           ResponseField.Condition.typeCondition(arrayOf("User"))
         )
      ),
         ResponseField.forFragment(
         responseName = "__typename",
         fieldName = "__typename",
         conditions = listOf(
           ResponseField.Condition.typeCondition(arrayOf("Viewer"))
         )
      )
      )

      /**
       * The type name is read first and must be present. Both fragment reads use the same object
       * rather than a nested one, because inline fragments add fields at this level.
       */
      operator fun invoke(reader: ResponseReader): FindUnique {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val asUser = readFragment<AsUser>(RESPONSE_FIELDS[1]) { reader ->
            AsUser(reader)
          }

          val asViewer = readFragment<AsViewer>(RESPONSE_FIELDS[2]) { reader ->
            AsViewer(reader)
          }

          FindUnique(
           __typename = __typename,
           asUser = asUser,
           asViewer = asViewer
          )
        }
      }
    }
  }

  /**
   * The selection used when the found account is a User. following and followers are optional
   * lists, and through the isFollow conditions only one of them is requested per call: isFollow
   * true fills following and leaves followers null, and false does the reverse.
   */
  data class AsUser(
    val __typename: String,
    val following: List<Following>?,
    val followers: List<Follower>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // writeList receives the list even when it is null, so the lambda guards with ?. and
        // writes no items for a missing list.
        writer.writeList(RESPONSE_FIELDS[1], following) { list, listItemWriter ->
          list?.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
        }
        writer.writeList(RESPONSE_FIELDS[2], followers) { list, listItemWriter ->
          list?.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
         ResponseField.forString(
         responseName = "__typename",
         fieldName = "__typename",
         arguments = null,
         optional = false,
         conditions = null
       ),
         ResponseField.forList(
         responseName = "following",
         fieldName = "following",
         arguments = mapOf(
          "cursor" to mapOf(
           "kind" to "Variable",
           "variableName" to "cursor"
          ),
          "skip" to mapOf(
           "kind" to "Variable",
           "variableName" to "skip"
          ),
          "where" to mapOf(
           "kind" to "Variable",
           "variableName" to "where"
          )
        ),
         optional = true,
         conditions = listOf(
           ResponseField.Condition.booleanCondition(
           variableName = "isFollow",
           inverted = false
         )
        )
       ),
         ResponseField.forList(
         responseName = "followers",
         fieldName = "followers",
         arguments = mapOf(
          "cursor" to mapOf(
           "kind" to "Variable",
           "variableName" to "cursor"
          ),
          "skip" to mapOf(
           "kind" to "Variable",
           "variableName" to "skip"
          ),
          "where" to mapOf(
           "kind" to "Variable",
           "variableName" to "where"
          )
        ),
         optional = true,
         conditions = listOf(
           ResponseField.Condition.booleanCondition(
           variableName = "isFollow",
           inverted = true
         )
        )
       )
      )

      /**
       * A list left out by its condition reads as null. In a list that is present, each element
       * goes through !!, so a null element throws rather than being dropped.
       */
      operator fun invoke(reader: ResponseReader): AsUser {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // The outer lambda receives one item reader per element, and readObject opens that
          // element as an object for Following to parse.
          val following = readList<Following>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<Following> { reader ->
              Following(reader)
            }
          }?.map { it!! }

          val followers = readList<Follower>(RESPONSE_FIELDS[2]) { reader ->
            reader.readObject<Follower> { reader ->
              Follower(reader)
            }
          }?.map { it!! }

          AsUser(
           __typename = __typename,
           following = following,
           followers = followers
          )
        }
      }
    }
  }

  /**
   * One item of a User's following list: its type name plus the shared user fragment held in
   * Fragments.
   */
  data class Following(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields are written into the same writer, at the item's own level, not as
        // a nested object.
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Holds the parsed user fragment; it is null when the item's type name is neither User nor
     * Viewer.
     */
    data class Fragments(
      val user: UserFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          val fUser = user
          writer.writeFragment(fUser?.marshaller())
        }
      }

      companion object {
        /**
         * The type condition lists both User and Viewer because the fragment is declared on
         * UserInterface in QUERY_DOCUMENT; an item of any other type yields a null user.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
           ResponseField.forFragment(
           responseName = "__typename",
           fieldName = "__typename",
           conditions = listOf(
             ResponseField.Condition.typeCondition(arrayOf("User", "Viewer"))
           )
        )
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            // Parsing of the fragment's own fields is handed to UserFragment, which reads from
            // this same reader.
            val user = reader.readFragment<UserFragment>(RESPONSE_FIELDS[0]) { reader ->
              UserFragment(reader)
            }

            Fragments(
             user = user
            )
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
         ResponseField.forString(
         responseName = "__typename",
         fieldName = "__typename",
         arguments = null,
         optional = false,
         conditions = null
       ),
         ResponseField.forString(
         responseName = "__typename",
         fieldName = "__typename",
         arguments = null,
         optional = false,
         conditions = null
       )
      )

      /**
       * Reads the type name, then builds Fragments from the same reader, so the fragment sees the
       * item's fields directly.
       */
      operator fun invoke(reader: ResponseReader): Following {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val fragments = Fragments(reader)
          Following(
           __typename = __typename,
           fragments = fragments
          )
        }
      }
    }
  }

  /**
   * An item of a User's followers list. It has the same shape and parsing as Following, so a
   * change to one of them needs the matching change in the other, and in Following1 and Follower1,
   * to keep all lists alike.
   */
  data class Follower(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val user: UserFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          val fUser = user
          writer.writeFragment(fUser?.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
           ResponseField.forFragment(
           responseName = "__typename",
           fieldName = "__typename",
           conditions = listOf(
             ResponseField.Condition.typeCondition(arrayOf("User", "Viewer"))
           )
        )
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            val user = reader.readFragment<UserFragment>(RESPONSE_FIELDS[0]) { reader ->
              UserFragment(reader)
            }

            Fragments(
             user = user
            )
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
         ResponseField.forString(
         responseName = "__typename",
         fieldName = "__typename",
         arguments = null,
         optional = false,
         conditions = null
       ),
         ResponseField.forString(
         responseName = "__typename",
         fieldName = "__typename",
         arguments = null,
         optional = false,
         conditions = null
       )
      )

      operator fun invoke(reader: ResponseReader): Follower {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val fragments = Fragments(reader)
          Follower(
           __typename = __typename,
           fragments = fragments
          )
        }
      }
    }
  }

  /**
   * The selection used when the found account is a Viewer. It repeats AsUser field for field with
   * its own item classes, Following1 and Follower1, and the same isFollow rule decides which list
   * is filled.
   */
  data class AsViewer(
    val __typename: String,
    val following: List<Following1>?,
    val followers: List<Follower1>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeList(RESPONSE_FIELDS[1], following) { list, listItemWriter ->
          list?.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
        }
        writer.writeList(RESPONSE_FIELDS[2], followers) { list, listItemWriter ->
          list?.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
         ResponseField.forString(
         responseName = "__typename",
         fieldName = "__typename",
         arguments = null,
         optional = false,
         conditions = null
       ),
         ResponseField.forList(
         responseName = "following",
         fieldName = "following",
         arguments = mapOf(
          "cursor" to mapOf(
           "kind" to "Variable",
           "variableName" to "cursor"
          ),
          "skip" to mapOf(
           "kind" to "Variable",
           "variableName" to "skip"
          ),
          "where" to mapOf(
           "kind" to "Variable",
           "variableName" to "where"
          )
        ),
         optional = true,
         conditions = listOf(
           ResponseField.Condition.booleanCondition(
           variableName = "isFollow",
           inverted = false
         )
        )
       ),
         ResponseField.forList(
         responseName = "followers",
         fieldName = "followers",
         arguments = mapOf(
          "cursor" to mapOf(
           "kind" to "Variable",
           "variableName" to "cursor"
          ),
          "skip" to mapOf(
           "kind" to "Variable",
           "variableName" to "skip"
          ),
          "where" to mapOf(
           "kind" to "Variable",
           "variableName" to "where"
          )
        ),
         optional = true,
         conditions = listOf(
           ResponseField.Condition.booleanCondition(
           variableName = "isFollow",
           inverted = true
         )
        )
       )
      )

      operator fun invoke(reader: ResponseReader): AsViewer {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // Follows the same null rules as AsUser: a list left out by its condition is null, and a
          // null element in a present list throws.
          val following = readList<Following1>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<Following1> { reader ->
              Following1(reader)
            }
          }?.map { it!! }

          val followers = readList<Follower1>(RESPONSE_FIELDS[2]) { reader ->
            reader.readObject<Follower1> { reader ->
              Follower1(reader)
            }
          }?.map { it!! }

          AsViewer(
           __typename = __typename,
           following = following,
           followers = followers
          )
        }
      }
    }
  }

  /**
   * An item of a Viewer's following list, built and written in exactly the same way as Following.
   */
  data class Following1(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val user: UserFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          val fUser = user
          writer.writeFragment(fUser?.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
           ResponseField.forFragment(
           responseName = "__typename",
           fieldName = "__typename",
           conditions = listOf(
             ResponseField.Condition.typeCondition(arrayOf("User", "Viewer"))
           )
        )
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            val user = reader.readFragment<UserFragment>(RESPONSE_FIELDS[0]) { reader ->
              UserFragment(reader)
            }

            Fragments(
             user = user
            )
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
         ResponseField.forString(
         responseName = "__typename",
         fieldName = "__typename",
         arguments = null,
         optional = false,
         conditions = null
       ),
         ResponseField.forString(
         responseName = "__typename",
         fieldName = "__typename",
         arguments = null,
         optional = false,
         conditions = null
       )
      )

      operator fun invoke(reader: ResponseReader): Following1 {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val fragments = Fragments(reader)
          Following1(
           __typename = __typename,
           fragments = fragments
          )
        }
      }
    }
  }

  /**
   * An item of a Viewer's followers list, built and written in exactly the same way as Follower.
   */
  data class Follower1(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val user: UserFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          val fUser = user
          writer.writeFragment(fUser?.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
           ResponseField.forFragment(
           responseName = "__typename",
           fieldName = "__typename",
           conditions = listOf(
             ResponseField.Condition.typeCondition(arrayOf("User", "Viewer"))
           )
        )
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            val user = reader.readFragment<UserFragment>(RESPONSE_FIELDS[0]) { reader ->
              UserFragment(reader)
            }

            Fragments(
             user = user
            )
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
         ResponseField.forString(
         responseName = "__typename",
         fieldName = "__typename",
         arguments = null,
         optional = false,
         conditions = null
       ),
         ResponseField.forString(
         responseName = "__typename",
         fieldName = "__typename",
         arguments = null,
         optional = false,
         conditions = null
       )
      )

      operator fun invoke(reader: ResponseReader): Follower1 {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val fragments = Fragments(reader)
          Follower1(
           __typename = __typename,
           fragments = fragments
          )
        }
      }
    }
  }

  /**
   * Root of the parsed response, holding the single non-optional top-level User field.
   */
  data class Data(
    val user: User
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      // Writes the root by delegating to User's marshaller under the User field.
      return ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], user.marshaller()) }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
         ResponseField.forObject(
         responseName = "User",
         fieldName = "User",
         arguments = null,
         optional = false,
         conditions = null
       )
      )

      /**
       * The entry point used by responseFieldMapper; a response without the User field fails at
       * the !! with a NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return reader.run {
          val user = readObject<User>(RESPONSE_FIELDS[0]) { reader ->
            User(reader)
          }!!
          Data(
           user = user
          )
        }
      }
    }
  }

  companion object {
    /**
     * Kotlin raw strings have no escapes, so ${'$'} inserts a literal dollar sign for each GraphQL
     * variable. trimMargin strips the | margins, and the minifier then shrinks the whitespace.
     * Every directive, argument and type condition in this text is mirrored by a RESPONSE_FIELDS
     * entry above, so edits here need matching edits there. The user fragment spreads viewerItem
     * and userItem, and UserFragment parses their fields.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query FollowingList(${'$'}uid:String!, ${'$'}cursor:UserWhereUniqueInput, ${'$'}skip:Int, ${'$'}where: UserWhereInput, ${'$'}isFollow: Boolean!) {
        |  User {
        |    __typename
        |    findUnique(where: {id: ${'$'}uid}) {
        |      __typename
        |      ... on User {
        |        following(cursor:${'$'}cursor, skip: ${'$'}skip, where:${'$'}where) @include(if: ${'$'}isFollow) {
        |          __typename
        |          ...user
        |        }
        |        followers(cursor:${'$'}cursor, skip: ${'$'}skip, where:${'$'}where) @skip(if: ${'$'}isFollow) {
        |          __typename
        |          ...user
        |        }
        |      }
        |      ... on Viewer {
        |        following(cursor:${'$'}cursor, skip: ${'$'}skip, where:${'$'}where) @include(if: ${'$'}isFollow) {
        |          __typename
        |          ...user
        |        }
        |        followers(cursor:${'$'}cursor, skip: ${'$'}skip, where:${'$'}where) @skip(if: ${'$'}isFollow) {
        |          __typename
        |          ...user
        |        }
        |      }
        |    }
        |  }
        |}
        |fragment user on UserInterface {
        |  __typename
        |  ...viewerItem
        |  ...userItem
        |}
        |fragment viewerItem on Viewer {
        |  __typename
        |  id
        |  avatar {
        |    __typename
        |    url(process: "image/quality,q_95/resize,p_70")
        |  }
        |  address
        |  addressCode
        |  point {
        |    __typename
        |    latitude
        |    longitude
        |  }
        |  username
        |  bio
        |  height
        |  width
        |  birthday
        |  gender
        |  nanoId
        |  job
        |  vipExpiredAt
        |  serviceAuth {
        |    __typename
        |    status
        |    reason
        |  }
        |  serviceTataAuth {
        |    __typename
        |    status
        |  }
        |  servicePrice {
        |    __typename
        |    offlinePrice
        |    videoChatPrice
        |  }
        |  wealth {
        |    __typename
        |    ...wealth
        |  }
        |  identity {
        |    __typename
        |    ...userIdentity
        |  }
        |  show
        |  showLocation
        |  allowVideoChat
        |  positiveRating
        |  raes {
        |    __typename
        |    expenditure
        |    income
        |  }
        |  notDisturb
        |  recruiter {
        |    __typename
        |    ... on User {
        |      id
        |      username
        |    }
        |  }
        |  urgentContacts
        |  tags {
        |    __typename
        |    name
        |  }
        |  registedAt
        |  noReadVisitorRecord
        |}
        |fragment userItem on User {
        |  __typename
        |  id
        |  avatar {
        |    __typename
        |    url(process: "image/quality,q_95/resize,p_70")
        |  }
        |  username
        |  gender
        |  birthday
        |  vipExpiredAt
        |  serviceAuth {
        |    __typename
        |    status
        |  }
        |  serviceTataAuth {
        |    __typename
        |    status
        |  }
        |  servicePrice {
        |    __typename
        |    offlinePrice
        |    videoChatPrice
        |  }
        |  height
        |  width
        |  address
        |  addressCode
        |  point {
        |    __typename
        |    latitude
        |    longitude
        |  }
        |  job
        |  hasFollow
        |  bio
        |  allowVideoChat
        |  raes {
        |    __typename
        |    expenditure
        |    income
        |  }
        |  positiveRating
        |  disabledAt
        |  notDisturb
        |}
        |fragment wealth on UserWealth {
        |  __typename
        |  coin
        |  fixed
        |}
        |fragment userIdentity on UserIdentity {
        |  __typename
        |  alipayAccount
        |  alipayStatus
        |  name
        |  number
        |  status
        |  createdAt
        |  verifiedAt
        |}
      """.trimMargin()
    )

    /**
     * Returns the fixed name FollowingList, which is the same name given to the operation in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FollowingList"
    }
  }
}
