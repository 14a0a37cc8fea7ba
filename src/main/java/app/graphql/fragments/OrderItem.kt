/*
 * Turns one GraphQL service-order result into a tree of immutable Kotlin objects and writes that
 * tree back out through Apollo's response reader and writer interfaces. Each nested data class
 * pairs a companion responseFields table with an invoke(reader) that builds the object field by
 * field and a marshaller() that emits the same fields by the same indices, so a field added to one
 * of the three has to be added to the other two at the matching position. Reading starts at
 * OrderItem.invoke and descends into the nested companions for category, creator, extends and each
 * registration with its user, while marshalling walks the same tree down from
 * OrderItem.marshaller. Polymorphic parts are held as nullable as-type slots filled by
 * type-conditioned fragment reads, and the Reader objects at the end wrap the companion invoke
 * functions as plain function values.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valdelor.apollo.type.CustomType
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.TaskState

/**
 * Root object of the fragment: non-null properties correspond to fields that invoke reads with !!,
 * and the nullable ones (extends_, selectedAt, registrations) to entries marked nullable in
 * responseFields. createdAt and selectedAt are typed Any because they come through the DATETIME
 * custom type, whose Kotlin value is whatever the reader's custom-type adapter produces.
 */
data class OrderItem(
  val typename: String,
  val anonymous: Boolean,
  val categoryId: String,
  val cateogry: Cateogry,
  val createdAt: Any,
  val creator: Creator,
  val creatorId: String,
  val extends_: Extends?,
  val selectedAt: Any?,
  val id: String,
  val registrations: List<Registration>?,
  val status: TaskState
) {
  /**
   * Returns a marshaller that writes the twelve fields in responseFields order, delegating nested
   * objects to their own marshaller(). For extends_ the safe call hands writeObject a null
   * marshaller when the order has no extension, so that field is written as null rather than
   * skipped.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    // typename is written under the __typename key from index 0, so the output keeps the GraphQL
    // name rather than the Kotlin property name.
    it.writeString(responseFields[0], this.typename)
    it.writeBoolean(responseFields[1], this.anonymous)
    // ID scalars go through writeCustom with a cast to CustomTypeField, so index 2 must stay a
    // forCustomType entry; a different entry kind at that index makes the cast throw
    // ClassCastException.
    it.writeCustom(responseFields[2] as ResponseField.CustomTypeField,
        this.categoryId)
    it.writeObject(responseFields[3], this.cateogry.marshaller())
    it.writeCustom(responseFields[4] as ResponseField.CustomTypeField, this.createdAt)
    it.writeObject(responseFields[5], this.creator.marshaller())
    it.writeCustom(responseFields[6] as ResponseField.CustomTypeField, this.creatorId)
    it.writeObject(responseFields[7], this.extends_?.marshaller())
    it.writeCustom(responseFields[8] as ResponseField.CustomTypeField, this.selectedAt)
    it.writeCustom(responseFields[9] as ResponseField.CustomTypeField, this.id)
    // The lambda receives the registrations list as value; a null list skips the loop, and
    // otherwise each registration is written as a nested object through its own marshaller, in
    // list order.
    it.writeList(responseFields[10], this.registrations) { value, listItemWriter ->
      value?.forEach { registration ->
        listItemWriter.writeObject(registration.marshaller())
      }
    }
    // The enum is written as its raw string, the inverse of the TaskState.fromValue conversion in
    // invoke, so a write followed by a read gives back the same status.
    it.writeString(responseFields[11], this.status.rawValue)
  }

  /**
   * Labels the first value __typename to match the GraphQL field name instead of the Kotlin
   * property name typename.
   */
  override fun toString(): String =
      "OrderItem(__typename=$typename, anonymous=$anonymous, categoryId=$categoryId, cateogry=$cateogry, createdAt=$createdAt, creator=$creator, creatorId=$creatorId, extends_=$extends_, selectedAt=$selectedAt, id=${id}, registrations=$registrations, status=$status)"

  /**
   * Compares every property in declaration order and stops at the first difference; the identity
   * check first returns true at once for an object compared with itself.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderItem) return false
    if (typename != other.typename) return false
    if (anonymous != other.anonymous) return false
    if (categoryId != other.categoryId) return false
    if (cateogry != other.cateogry) return false
    if (createdAt != other.createdAt) return false
    if (creator != other.creator) return false
    if (creatorId != other.creatorId) return false
    if (extends_ != other.extends_) return false
    if (selectedAt != other.selectedAt) return false
    if (id != other.id) return false
    if (registrations != other.registrations) return false
    if (status != other.status) return false
    return true
  }

  /**
   * Folds the properties into one Int with the usual multiplier 31, in the same order that equals
   * compares them, so objects equal under equals get equal hashes. Int overflow wraps around
   * silently, which keeps the result deterministic.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    // Booleans add 1 or 0 rather than calling Boolean.hashCode(); with anonymous = true the
    // running total is multiplied by 31 and then increased by 1.
    result = 31 * result + (if (anonymous) 1 else 0)
    result = 31 * result + categoryId.hashCode()
    result = 31 * result + cateogry.hashCode()
    result = 31 * result + createdAt.hashCode()
    result = 31 * result + creator.hashCode()
    result = 31 * result + creatorId.hashCode()
    // A null extends_ contributes 0, as do the other nullable properties below, so two orders that
    // both lack the value hash alike.
    result = 31 * result + (extends_?.hashCode() ?: 0)
    result = 31 * result + (selectedAt?.hashCode() ?: 0)
    result = 31 * result + id.hashCode()
    result = 31 * result + (registrations?.hashCode() ?: 0)
    result = 31 * result + status.hashCode()
    return result
  }

  companion object {
    /**
     * GraphQL text of the fragment whose selections the responseFields tables mirror. The
     * themeItem and userItem spreads correspond to the ThemeItem and UserItem fragment reads, and
     * the inline User, Viewer, ServiceOrderOffline and ServiceOrderVideoChat selections to the
     * as-typed classes. A selection edited here without the matching table and class change leaves
     * the reader asking for fields the text no longer selects, or ignoring newly selected ones.
     */
    private val queryDocument = "fragment OrderItem on ServiceOrder {\n" +
            "  __typename\n" +
            "  anonymous\n" +
            "  categoryId\n" +
            "  cateogry {\n" +
            "    __typename\n" +
            "    ...themeItem\n" +
            "  }\n" +
            "  createdAt\n" +
            "  creator {\n" +
            "    __typename\n" +
            "    ... on User {\n" +
            "      id\n" +
            "      username\n" +
            "      avatar {\n" +
            "        __typename\n" +
            "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
            "      }\n" +
            "      gender\n" +
            "      birthday\n" +
            "      positiveRating\n" +
            "    }\n" +
            "    ... on Viewer {\n" +
            "      id\n" +
            "      username\n" +
            "      avatar {\n" +
            "        __typename\n" +
            "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
            "      }\n" +
            "      gender\n" +
            "      birthday\n" +
            "      positiveRating\n" +
            "    }\n" +
            "  }\n" +
            "  creatorId\n" +
            "  extends {\n" +
            "    __typename\n" +
            "    ... on ServiceOrderOffline {\n" +
            "      address\n" +
            "      detailAddress\n" +
            "      addressPoint {\n" +
            "        __typename\n" +
            "        latitude\n" +
            "        longitude\n" +
            "      }\n" +
            "      startAt\n" +
            "      endAt\n" +
            "      gender\n" +
            "      totalPeople\n" +
            "      paidAt\n" +
            "      postpaid\n" +
            "      price\n" +
            "      suctomDesc\n" +
            "      totalAmount\n" +
            "      providerTotalAmount\n" +
            "      commissionFeeTotalAmount\n" +
            "      commissionFeeProportion\n" +
            "      fixed\n" +
            "      confirmCode\n" +
            "    }\n" +
            "    ... on ServiceOrderVideoChat {\n" +
            "      addressCode\n" +
            "      coin\n" +
            "      gender\n" +
            "      chatEndAt\n" +
            "    }\n" +
            "  }\n" +
            "  selectedAt\n" +
            "  id\n" +
            "  registrations {\n" +
            "    __typename\n" +
            "    agree\n" +
            "    createdAt\n" +
            "    id\n" +
            "    selected\n" +
            "    user {\n" +
            "      __typename\n" +
            "      ...userItem\n" +
            "      ... on Viewer {\n" +
            "        id\n" +
            "        username\n" +
            "        avatar {\n" +
            "          __typename\n" +
            "          url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
            "        }\n" +
            "        birthday\n" +
            "        job\n" +
            "        gender\n" +
            "        height\n" +
            "        width\n" +
            "        positiveRating\n" +
            "        urgentContacts\n" +
            "      }\n" +
            "    }\n" +
            "    creatorVote\n" +
            "    vote\n" +
            "    confirmCode\n" +
            "  }\n" +
            "  status\n" +
            "}"

    /**
     * Builds an OrderItem by reading each field at its responseFields index. Every !! turns a
     * missing or null value for a non-nullable field into a NullPointerException, so a response
     * lacking one of those fields fails the whole read instead of producing a partial object.
     */
    operator fun invoke(
      reader: ResponseReader
    ): OrderItem = reader.run {
      // __typename comes first; the nested type-conditioned reads further down depend on each
      // object's own __typename.
      val typename = readString(responseFields[0])!!
      val anonymous = readBoolean(responseFields[1])!!
      val categoryId = readCustomType<String>(responseFields[2] as ResponseField.CustomTypeField)!!
      // Nested objects are built by giving a sub-reader to the nested companion's invoke; the
      // trailing !! requires the category object to be present.
      val cateogry = readObject<Cateogry>(responseFields[3]) { reader ->
        Cateogry(reader)
      }!!
      // createdAt is a required DATETIME value, read as Any because its concrete type depends on
      // the registered adapter.
      val createdAt = readCustomType<Any>(responseFields[4] as ResponseField.CustomTypeField)!!
      val creator = readObject<Creator>(responseFields[5]) { reader ->
        Creator(reader)
      }!!
      // creatorId uses the ID custom type and is cast to String, so the adapter for ID must
      // produce a String.
      val creatorId = readCustomType<String>(responseFields[6] as ResponseField.CustomTypeField)!!
      // extends is declared nullable, so a null here is kept and stored as extends_ = null instead
      // of throwing.
      val extends_ = readObject<Extends>(responseFields[7]) { reader ->
        Extends(reader)
      }
      // selectedAt may be null, so unlike createdAt it is read without !!.
      val selectedAt = readCustomType<Any>(responseFields[8] as ResponseField.CustomTypeField)
      // id is read late, at index 9, but the position does not matter as long as it matches the
      // table and marshaller.
      val id = readCustomType<String>(responseFields[9] as ResponseField.CustomTypeField)!!
      // Each list element is read as an object through Registration.invoke, and map { it!! } then
      // rejects any null element with a NullPointerException, while a null list stays null. For
      // example, a list of [r1, null] fails the read, and an absent registrations field gives
      // registrations = null.
      val registrations = readList<Registration>(responseFields[10]) { reader ->
        reader.readObject<Registration> { reader ->
          Registration(reader)
        }
      }?.map { it!! }
      // status is read as a string and then converted by TaskState.fromValue; the !! applies
      // before the conversion, so a missing status throws before fromValue runs.
      val status = TaskState.fromValue(readString(responseFields[11])!!)
      // Named arguments keep the constructor call correct even though the read order and the
      // property order must each be kept in step with the table.
      OrderItem(
        typename = typename,
        anonymous = anonymous,
        categoryId = categoryId,
        cateogry = cateogry,
        createdAt = createdAt,
        creator = creator,
        creatorId = creatorId,
        extends_ = extends_,
        selectedAt = selectedAt,
        id = id,
        registrations = registrations,
        status = status
      )
    }


    /**
     * Field table shared by invoke and marshaller: index i here must describe the field both use
     * at position i. The boolean argument marks whether the field may be null and matches where
     * invoke applies !!, and the forCustomType entries carry the scalar kind, ID or DATETIME, that
     * selects the custom adapter.
     */
    val responseFields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forBoolean("anonymous", "anonymous", null, false, null),
      ResponseField.forCustomType("categoryId", "categoryId", null, false,
          CustomType.ID, null),
      ResponseField.forObject("cateogry", "cateogry", null, false, null),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME,
          null),
      ResponseField.forObject("creator", "creator", null, false, null),
      ResponseField.forCustomType("creatorId", "creatorId", null, false, CustomType.ID, null),
      ResponseField.forObject("extends", "extends", null, true, null),
      ResponseField.forCustomType("selectedAt", "selectedAt", null, true,
          CustomType.DATETIME, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forList("registrations", "registrations", null, true, null),
      ResponseField.forEnum("status", "status", null, false, null)
    )


  }
  
  /**
   * Category object whose content comes from the themeItem fragment spread: it holds only
   * __typename and a Fragments holder for the fragment's data.
   */
  data class Cateogry(
    val typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then lets the fragment marshaller write into the same writer, so the
     * ThemeItem fields land flat in the category object rather than under a nested key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(responseFields[0], this.typename)
      this.fragments.marshaller().marshal(it)
    }

    /**
     * Shows the fragment holder as a whole, delegating its text to Fragments.toString.
     */
    override fun toString(): String = "Cateogry(__typename=$typename, fragments=$fragments)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Cateogry) return false
      if (typename != other.typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    /**
     * Example of the fold: typename "A" contributes 65 (a one-character string hashes to its
     * character code), which is then multiplied by 31 before the fragments hash is added.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    companion object {
      val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )


      /**
       * Reads __typename through this class's table and the fragment through Fragments, both from
       * the same reader.
       */
      operator fun invoke(
        reader: ResponseReader
      ): Cateogry = reader.run {
        val typename = readString(responseFields[0])!!
        // Fragments.invoke receives this same reader, not a sub-reader, because the fragment's
        // fields sit at the same level as __typename in the category object.
        val fragments = Fragments.invoke(this)
        Cateogry(
          typename = typename,
          fragments = fragments
        )
      }
    }
    
    /**
     * Holds the themeItem spread, which is non-null: its read has no type condition and invoke
     * rejects a null result with !!.
     */
    data class Fragments(
      val themeItem: ThemeItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        // writeFragment gives the ThemeItem marshaller the current writer, so its fields merge
        // into the enclosing category.
        it.writeFragment(themeItem.marshaller())
      }

      override fun toString(): String = "Fragments(themeItem=$themeItem)"

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (themeItem != other.themeItem) return false
        return true
      }

      override fun hashCode(): Int = themeItem.hashCode()

      companion object {
        // A forFragment entry with no condition list, so the fragment read runs for every category
        // __typename.
        val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // ThemeItem.invoke parses the fragment; a null result throws at the !!, so a category
          // without themeItem data fails the whole OrderItem read.
          val themeItem = readFragment<ThemeItem>(responseFields[0]) { ThemeItem.invoke(it) }!!
          Fragments(themeItem = themeItem)
        }
      }
    }
  }
  
  /**
   * Avatar selected in the creator's User branch. Avatar1 and Avatar2 repeat this shape for the
   * Viewer branch and for registration users; they are distinct types, so equals returns false
   * across them even when typename and url match.
   */
  data class Avatar(
    val typename: String,
    val url: String
  ) {
    /**
     * Writes the two string fields in table order; both are non-null, so no null reaches the
     * writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(responseFields[0], this.typename)
      it.writeString(responseFields[1], this.url)
    }

    override fun toString(): String = "Avatar(__typename=$typename, url=$url)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Avatar) return false
      if (typename != other.typename) return false
      if (url != other.url) return false
      return true
    }

    /**
     * Worked example: typename "A" and url "B" give 31 * 65 + 66 = 2081, since a one-character
     * string hashes to its character code.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + url.hashCode()
      return result
    }

    companion object {
      /**
       * The url entry carries the process argument map, which has to match the argument written
       * for url in queryDocument for the field description to describe the same selection.
       */
      val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", mapOf<String, Any>("process" to "image/quality,q_70/resize,m_fill,h_200,w_200"), false, null)
      )

      /**
       * Both fields are required; a null typename or url throws NullPointerException at the !!.
       */
      operator fun invoke(reader: ResponseReader): Avatar = reader.run {
        val typename = readString(responseFields[0])!!
        val url = readString(responseFields[1])!!
        Avatar(
          typename = typename,
          url = url
        )
      }
    }
  }
  
  /**
   * Creator fields used when the creator's __typename matches the User type condition; only
   * typename, id and positiveRating are required, and username, avatar, gender and birthday may be
   * null.
   */
  data class AsUser(
    val typename: String,
    val id: String,
    val username: String?,
    val avatar: Avatar?,
    val gender: Gender?,
    val birthday: Any?,
    val positiveRating: Double
  ) {
    /**
     * Writes seven fields in table order; avatar and gender pass through safe calls, so null
     * values reach the writer as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(responseFields[0], this.typename)
      it.writeCustom(responseFields[1] as ResponseField.CustomTypeField, this.id)
      it.writeString(responseFields[2], this.username)
      it.writeObject(responseFields[3], this.avatar?.marshaller())
      // gender is written as its raw string, mirroring the Gender.fromValue conversion in invoke.
      it.writeString(responseFields[4], this.gender?.rawValue)
      it.writeCustom(responseFields[5] as ResponseField.CustomTypeField, this.birthday)
      it.writeDouble(responseFields[6], this.positiveRating)
    }

    override fun toString(): String =
        "AsUser(__typename=$typename$id, username=$username, avatar=$avatar, gender=$gender, birthday=$birthday, positiveRating=$positiveRating)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsUser) return false
      if (typename != other.typename) return false
      if (id != other.id) return false
      if (username != other.username) return false
      if (avatar != other.avatar) return false
      if (gender != other.gender) return false
      if (birthday != other.birthday) return false
      if (positiveRating != other.positiveRating) return false
      return true
    }

    /**
     * Nullable properties add 0 when null; positiveRating uses Double.hashCode() because it is a
     * Double and not an Int.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (username?.hashCode() ?: 0)
      result = 31 * result + (avatar?.hashCode() ?: 0)
      result = 31 * result + (gender?.hashCode() ?: 0)
      result = 31 * result + (birthday?.hashCode() ?: 0)
      result = 31 * result + positiveRating.hashCode()
      return result
    }

    companion object {
      /**
       * gender is a forEnum entry yet is read and written as a string, with the conversion to
       * Gender done in invoke and marshaller.
       */
      val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("username", "username", null, true, null),
        ResponseField.forObject("avatar", "avatar", null, true, null),
        ResponseField.forEnum("gender", "gender", null, true, null),
        ResponseField.forCustomType("birthday", "birthday", null, true, CustomType.DATETIME, null),
        ResponseField.forDouble("positiveRating", "positiveRating", null,
            false, null)
      )


      /**
       * Reads the User-branch fields from the fragment reader that Creator.invoke hands over.
       */
      operator fun invoke(
        reader: ResponseReader
      ): AsUser = reader.run {
        val typename = readString(responseFields[0])!!
        val id = readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!
        // username may be null and is stored as returned.
        val username = readString(responseFields[2])
        // avatar is optional; a null object read leaves avatar null without calling Avatar.invoke.
        val avatar = readObject<Avatar>(responseFields[3]) { reader ->
          Avatar(reader)
        }
        // Gender.fromValue runs only when a string came back, so a null gender stays null instead
        // of reaching fromValue.
        val gender = readString(responseFields[4])?.let{Gender.fromValue(it)}
        val birthday = readCustomType<Any>(responseFields[5] as ResponseField.CustomTypeField)
        // positiveRating is a non-null Double; a missing rating throws NullPointerException at the
        // !!.
        val positiveRating = readDouble(responseFields[6])!!
        AsUser(
          typename = typename,
          id = id,
          username = username,
          avatar = avatar,
          gender = gender,
          birthday = birthday,
          positiveRating = positiveRating
        )
      }
    }
  }
  
  /**
   * Avatar for the creator's Viewer branch, with the same fields and url argument as Avatar.
   */
  data class Avatar1(
    val typename: String,
    val url: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(responseFields[0], this.typename)
      it.writeString(responseFields[1], this.url)
    }

    override fun toString(): String = "Avatar1(__typename=$typename, url=$url)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Avatar1) return false
      if (typename != other.typename) return false
      if (url != other.url) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + url.hashCode()
      return result
    }

    companion object {
      val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", mapOf<String, Any>("process" to "image/quality,q_70/resize,m_fill,h_200,w_200"), false, null)
      )

      operator fun invoke(reader: ResponseReader): Avatar1 = reader.run {
        val typename = readString(responseFields[0])!!
        val url = readString(responseFields[1])!!
        Avatar1(
          typename = typename,
          url = url
        )
      }
    }
  }
  
  /**
   * Same shape as AsUser but selected under the Viewer type condition and using Avatar1; being a
   * separate type, a Viewer creator and a User creator with identical values are not equal.
   */
  data class AsViewer(
    val typename: String,
    val id: String,
    val username: String?,
    val avatar: Avatar1?,
    val gender: Gender?,
    val birthday: Any?,
    val positiveRating: Double
  ) {
    /**
     * Same write sequence as AsUser.marshaller, with indices matching this class's own table.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(responseFields[0], this.typename)
      it.writeCustom(responseFields[1] as ResponseField.CustomTypeField, this.id)
      it.writeString(responseFields[2], this.username)
      it.writeObject(responseFields[3], this.avatar?.marshaller())
      it.writeString(responseFields[4], this.gender?.rawValue)
      it.writeCustom(responseFields[5] as ResponseField.CustomTypeField, this.birthday)
      it.writeDouble(responseFields[6], this.positiveRating)
    }

    override fun toString(): String =
        "AsViewer(__typename=$typename$id, username=$username, avatar=$avatar, gender=$gender, birthday=$birthday, positiveRating=$positiveRating)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsViewer) return false
      if (typename != other.typename) return false
      if (id != other.id) return false
      if (username != other.username) return false
      if (avatar != other.avatar) return false
      if (gender != other.gender) return false
      if (birthday != other.birthday) return false
      if (positiveRating != other.positiveRating) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (username?.hashCode() ?: 0)
      result = 31 * result + (avatar?.hashCode() ?: 0)
      result = 31 * result + (gender?.hashCode() ?: 0)
      result = 31 * result + (birthday?.hashCode() ?: 0)
      result = 31 * result + positiveRating.hashCode()
      return result
    }

    companion object {
      /**
       * Entries mirror AsUser's table one for one; changing one of them without the other makes
       * the two branches read different fields.
       */
      val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("username", "username", null, true, null),
        ResponseField.forObject("avatar", "avatar", null, true, null),
        ResponseField.forEnum("gender", "gender", null, true, null),
        ResponseField.forCustomType("birthday", "birthday", null, true, CustomType.DATETIME, null),
        ResponseField.forDouble("positiveRating", "positiveRating", null,
            false, null)
      )


      /**
       * Built from the fragment reader Creator.invoke provides when the Viewer condition matches.
       */
      operator fun invoke(
        reader: ResponseReader
      ): AsViewer = reader.run {
        val typename = readString(responseFields[0])!!
        val id = readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!
        val username = readString(responseFields[2])
        // The nested read uses Avatar1.invoke, so the Viewer branch yields an Avatar1 rather than
        // an Avatar.
        val avatar = readObject<Avatar1>(responseFields[3]) { reader ->
          Avatar1(reader)
        }
        // As in AsUser, the conversion to Gender happens only for a non-null string.
        val gender = readString(responseFields[4])?.let{Gender.fromValue(it)}
        val birthday = readCustomType<Any>(responseFields[5] as ResponseField.CustomTypeField)
        val positiveRating = readDouble(responseFields[6])!!
        AsViewer(
          typename = typename,
          id = id,
          username = username,
          avatar = avatar,
          gender = gender,
          birthday = birthday,
          positiveRating = positiveRating
        )
      }
    }
  }
  
  /**
   * Creator object with __typename plus one slot per inline fragment; invoke fills asUser and
   * asViewer by type-conditioned fragment reads, so which slot is non-null depends on the
   * __typename in the response.
   */
  data class Creator(
    val typename: String,
    val asUser: AsUser?,
    val asViewer: AsViewer?
  ) {
    /**
     * Writes __typename and then each fragment into the same object; a null as-type passes a null
     * marshaller to writeFragment.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(responseFields[0], this.typename)
      it.writeFragment(asUser
          ?.marshaller())
      // The Viewer fragment is written after the User one, matching the order of the table
      // entries.
      it.writeFragment(asViewer
          ?.marshaller())
    }

    override fun toString(): String =
        "Creator(__typename=$typename, asUser=$asUser, asViewer=$asViewer)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Creator) return false
      if (typename != other.typename) return false
      if (asUser != other.asUser) return false
      if (asViewer != other.asViewer) return false
      return true
    }

    /**
     * A creator whose asUser and asViewer are both null hashes from typename alone, multiplied by
     * 31 twice.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + (asUser?.hashCode() ?: 0)
      result = 31 * result + (asViewer?.hashCode() ?: 0)
      return result
    }

    companion object {
      /**
       * Indices 1 and 2 are fragment entries conditioned on User and Viewer; the reader checks the
       * object's __typename against these conditions to decide whether to run the nested invoke or
       * return null.
       */
      val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("User")))),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("Viewer"))))
      )

      /**
       * Reads the creator object passed by OrderItem.invoke; the object itself is required, but
       * both as-type slots may come back null.
       */
      operator fun invoke(
        reader: ResponseReader
      ): Creator = reader.run {
        val typename = readString(responseFields[0])!!
        // Returns an AsUser only when the condition at index 1 matches; otherwise asUser is null
        // and nothing throws here.
        val asUser = readFragment<AsUser>(responseFields[1]) { AsUser.invoke(it) }
        // Returns an AsViewer only when the Viewer condition at index 2 matches.
        val asViewer = readFragment<AsViewer>(responseFields[2]) { AsViewer.invoke(it) }
        Creator(
          typename = typename,
          asUser = asUser,
          asViewer = asViewer
        )
      }
    }
  }
  
  /**
   * Coordinates of an offline order's address, kept as the strings returned; all three fields are
   * required.
   */
  data class AddressPoint(
    val typename: String,
    val latitude: String,
    val longitude: String
  ) {
    /**
     * Writes the three string fields in table order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(responseFields[0], this.typename)
      it.writeString(responseFields[1], this.latitude)
      it.writeString(responseFields[2], this.longitude)
    }

    override fun toString(): String =
        "AddressPoint(__typename=$typename, latitude=$latitude, longitude=$longitude)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AddressPoint) return false
      if (typename != other.typename) return false
      if (latitude != other.latitude) return false
      if (longitude != other.longitude) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + latitude.hashCode()
      result = 31 * result + longitude.hashCode()
      return result
    }

    companion object {
      /**
       * latitude and longitude are forString entries, so no numeric conversion happens when
       * reading or writing them.
       */
      val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("latitude", "latitude", null, false, null),
        ResponseField.forString("longitude", "longitude", null, false, null)
      )


      /**
       * A missing typename, latitude or longitude throws NullPointerException at its !!.
       */
      operator fun invoke(
        reader: ResponseReader
      ): AddressPoint = reader.run {
        val typename = readString(responseFields[0])!!
        val latitude = readString(responseFields[1])!!
        val longitude = readString(responseFields[2])!!
        AddressPoint(
          typename = typename,
          latitude = latitude,
          longitude = longitude
        )
      }
    }
  }
  
  /**
   * Extension data for an order whose extends __typename matches ServiceOrderOffline. typename,
   * startAt, endAt, gender, totalPeople, postpaid, price, totalAmount, providerTotalAmount,
   * commissionFeeTotalAmount, fixed and confirmCode are required; address, detailAddress,
   * addressPoint, paidAt, suctomDesc and commissionFeeProportion may be null.
   */
  data class AsServiceOrderOffline(
    val typename: String,
    val address: String?,
    val detailAddress: String?,
    val addressPoint: AddressPoint?,
    val startAt: Any,
    val endAt: Any,
    val gender: Gender,
    val totalPeople: Int,
    val paidAt: Any?,
    val postpaid: Boolean,
    val price: Double,
    val suctomDesc: String?,
    val totalAmount: Double,
    val providerTotalAmount: Double,
    val commissionFeeTotalAmount: Double,
    val commissionFeeProportion: Double?,
    val fixed: Double,
    val confirmCode: String
  ) {
    /**
     * Writes the 18 fields in table order; nullable values such as paidAt and
     * commissionFeeProportion reach the writer as null, and gender is written by its raw value.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(responseFields[0], this.typename)
      it.writeString(responseFields[1], this.address)
      it.writeString(responseFields[2], this.detailAddress)
      it.writeObject(responseFields[3], this.addressPoint?.marshaller())
      it.writeCustom(responseFields[4] as ResponseField.CustomTypeField, this.startAt)
      it.writeCustom(responseFields[5] as ResponseField.CustomTypeField, this.endAt)
      it.writeString(responseFields[6], this.gender.rawValue)
      it.writeInt(responseFields[7], this.totalPeople)
      it.writeCustom(responseFields[8] as ResponseField.CustomTypeField, this.paidAt)
      it.writeBoolean(responseFields[9], this.postpaid)
      it.writeDouble(responseFields[10], this.price)
      it.writeString(responseFields[11], this.suctomDesc)
      it.writeDouble(responseFields[12], this.totalAmount)
      it.writeDouble(responseFields[13], this.providerTotalAmount)
      it.writeDouble(responseFields[14], this.commissionFeeTotalAmount)
      it.writeDouble(responseFields[15], this.commissionFeeProportion)
      it.writeDouble(responseFields[16], this.fixed)
      it.writeString(responseFields[17], this.confirmCode)
    }

    override fun toString(): String =
        "AsServiceOrderOffline(__typename=$typename, address=$address, detailAddress=$detailAddress, addressPoint=$addressPoint, startAt=$startAt, endAt=$endAt, gender=$gender, totalPeople=$totalPeople, paidAt=$paidAt, postpaid=$postpaid, price=$price, suctomDesc=$suctomDesc, totalAmount=$totalAmount, providerTotalAmount=$providerTotalAmount, commissionFeeTotalAmount=$commissionFeeTotalAmount, commissionFeeProportion=$commissionFeeProportion, fixed=$fixed, confirmCode=$confirmCode)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsServiceOrderOffline) return false
      if (typename != other.typename) return false
      if (address != other.address) return false
      if (detailAddress != other.detailAddress) return false
      if (addressPoint != other.addressPoint) return false
      if (startAt != other.startAt) return false
      if (endAt != other.endAt) return false
      if (gender != other.gender) return false
      if (totalPeople != other.totalPeople) return false
      if (paidAt != other.paidAt) return false
      if (postpaid != other.postpaid) return false
      if (price != other.price) return false
      if (suctomDesc != other.suctomDesc) return false
      if (totalAmount != other.totalAmount) return false
      if (providerTotalAmount != other.providerTotalAmount) return false
      if (commissionFeeTotalAmount != other.commissionFeeTotalAmount) return false
      if (commissionFeeProportion != other.commissionFeeProportion) return false
      if (fixed != other.fixed) return false
      if (confirmCode != other.confirmCode) return false
      return true
    }

    /**
     * totalPeople, an Int, is added directly, which equals its own hashCode(); Doubles go through
     * Double.hashCode() and nullable properties add 0 when null.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + (address?.hashCode() ?: 0)
      result = 31 * result + (detailAddress?.hashCode() ?: 0)
      result = 31 * result + (addressPoint?.hashCode() ?: 0)
      result = 31 * result + startAt.hashCode()
      result = 31 * result + endAt.hashCode()
      result = 31 * result + gender.hashCode()
      result = 31 * result + totalPeople
      result = 31 * result + (paidAt?.hashCode() ?: 0)
      result = 31 * result + (if (postpaid) 1 else 0)
      result = 31 * result + price.hashCode()
      result = 31 * result + (suctomDesc?.hashCode() ?: 0)
      result = 31 * result + totalAmount.hashCode()
      result = 31 * result + providerTotalAmount.hashCode()
      result = 31 * result + commissionFeeTotalAmount.hashCode()
      result = 31 * result + (commissionFeeProportion?.hashCode() ?: 0)
      result = 31 * result + fixed.hashCode()
      result = 31 * result + confirmCode.hashCode()
      return result
    }

    companion object {
      /**
       * The nullable flags here line up with the !! uses in invoke; for example index 15,
       * commissionFeeProportion, is marked nullable and is the only Double read without !!.
       */
      val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("address", "address", null, true, null),
        ResponseField.forString("detailAddress", "detailAddress", null, true, null),
        ResponseField.forObject("addressPoint", "addressPoint", null, true, null),
        ResponseField.forCustomType("startAt", "startAt", null, false, CustomType.DATETIME,
            null),
        ResponseField.forCustomType("endAt", "endAt", null, false, CustomType.DATETIME,
            null),
        ResponseField.forEnum("gender", "gender", null, false, null),
        ResponseField.forInt("totalPeople", "totalPeople", null, false, null),
        ResponseField.forCustomType("paidAt", "paidAt", null, true, CustomType.DATETIME, null),
        ResponseField.forBoolean("postpaid", "postpaid", null, false, null),
        ResponseField.forDouble("price", "price", null, false, null),
        ResponseField.forString("suctomDesc", "suctomDesc", null, true, null),
        ResponseField.forDouble("totalAmount", "totalAmount", null, false, null),
        ResponseField.forDouble("providerTotalAmount", "providerTotalAmount", null, false,
            null),
        ResponseField.forDouble("commissionFeeTotalAmount", "commissionFeeTotalAmount", null,
            false, null),
        ResponseField.forDouble("commissionFeeProportion", "commissionFeeProportion", null,
            true, null),
        ResponseField.forDouble("fixed", "fixed", null, false, null),
        ResponseField.forString("confirmCode", "confirmCode", null, false, null)
      )


      /**
       * Reads the offline fields from the fragment reader Extends.invoke provides when the
       * ServiceOrderOffline condition matches.
       */
      operator fun invoke(
        reader: ResponseReader
      ): AsServiceOrderOffline = reader.run {
        val typename = readString(responseFields[0])!!
        val address = readString(responseFields[1])
        val detailAddress = readString(responseFields[2])
        // addressPoint is optional, so a missing point leaves it null while the rest of the object
        // is still built.
        val addressPoint = readObject<AddressPoint>(responseFields[3]) { reader ->
          AddressPoint(reader)
        }
        // Both times are required DATETIME values typed Any; their concrete type comes from the
        // custom adapter.
        val startAt = readCustomType<Any>(responseFields[4] as ResponseField.CustomTypeField)!!
        val endAt = readCustomType<Any>(responseFields[5] as ResponseField.CustomTypeField)!!
        // gender is required in this branch, unlike in AsUser, so the !! comes before the
        // conversion and a null gender throws.
        val gender = readString(responseFields[6])!!.let{Gender.fromValue(it)}
        val totalPeople = readInt(responseFields[7])!!
        val paidAt = readCustomType<Any>(responseFields[8] as ResponseField.CustomTypeField)
        val postpaid = readBoolean(responseFields[9])!!
        val price = readDouble(responseFields[10])!!
        val suctomDesc = readString(responseFields[11])
        val totalAmount = readDouble(responseFields[12])!!
        val providerTotalAmount = readDouble(responseFields[13])!!
        val commissionFeeTotalAmount = readDouble(responseFields[14])!!
        // commissionFeeProportion is the one optional Double, read without !!.
        val commissionFeeProportion = readDouble(responseFields[15])
        val fixed = readDouble(responseFields[16])!!
        val confirmCode = readString(responseFields[17])!!
        AsServiceOrderOffline(
          typename = typename,
          address = address,
          detailAddress = detailAddress,
          addressPoint = addressPoint,
          startAt = startAt,
          endAt = endAt,
          gender = gender,
          totalPeople = totalPeople,
          paidAt = paidAt,
          postpaid = postpaid,
          price = price,
          suctomDesc = suctomDesc,
          totalAmount = totalAmount,
          providerTotalAmount = providerTotalAmount,
          commissionFeeTotalAmount = commissionFeeTotalAmount,
          commissionFeeProportion = commissionFeeProportion,
          fixed = fixed,
          confirmCode = confirmCode
        )
      }
    }
  }
  
  /**
   * Extension data for an order whose extends __typename matches ServiceOrderVideoChat; coin and
   * gender are required, and addressCode and chatEndAt may be null.
   */
  data class AsServiceOrderVideoChat(
    val typename: String,
    val addressCode: String?,
    val coin: Int,
    val gender: Gender,
    val chatEndAt: Any?
  ) {
    /**
     * Writes five fields in table order; gender is written by its raw value, and chatEndAt through
     * writeCustom as a DATETIME.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(responseFields[0], this.typename)
      it.writeString(responseFields[1], this.addressCode)
      it.writeInt(responseFields[2], this.coin)
      it.writeString(responseFields[3], this.gender.rawValue)
      it.writeCustom(responseFields[4] as ResponseField.CustomTypeField, this.chatEndAt)
    }

    override fun toString(): String =
        "AsServiceOrderVideoChat(__typename=$typename, addressCode=$addressCode, coin=$coin, gender=$gender, chatEndAt=$chatEndAt)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsServiceOrderVideoChat) return false
      if (typename != other.typename) return false
      if (addressCode != other.addressCode) return false
      if (coin != other.coin) return false
      if (gender != other.gender) return false
      if (chatEndAt != other.chatEndAt) return false
      return true
    }

    /**
     * coin is an Int and is added as is; chatEndAt and addressCode add 0 when null.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + (addressCode?.hashCode() ?: 0)
      result = 31 * result + coin
      result = 31 * result + gender.hashCode()
      result = 31 * result + (chatEndAt?.hashCode() ?: 0)
      return result
    }

    companion object {
      /**
       * chatEndAt is the only custom-type entry, so it is the only index the marshaller casts to
       * CustomTypeField.
       */
      val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("addressCode", "addressCode", null, true, null),
        ResponseField.forInt("coin", "coin", null, false, null),
        ResponseField.forEnum("gender", "gender", null, false, null),
        ResponseField.forCustomType("chatEndAt", "chatEndAt", null, true,
            CustomType.DATETIME, null)
      )


      /**
       * Built from the fragment reader that Extends.invoke passes when the ServiceOrderVideoChat
       * condition matches.
       */
      operator fun invoke(
        reader: ResponseReader
      ): AsServiceOrderVideoChat = reader.run {
        val typename = readString(responseFields[0])!!
        val addressCode = readString(responseFields[1])
        val coin = readInt(responseFields[2])!!
        // gender is required here, so a null value throws before Gender.fromValue runs.
        val gender = readString(responseFields[3])!!.let{Gender.fromValue(it)}
        // chatEndAt may be null, as for a chat that has no end time in the response.
        val chatEndAt = readCustomType<Any>(responseFields[4] as ResponseField.CustomTypeField)
        AsServiceOrderVideoChat(
          typename = typename,
          addressCode = addressCode,
          coin = coin,
          gender = gender,
          chatEndAt = chatEndAt
        )
      }
    }
  }
  
  /**
   * Holds the order's extension with one slot per concrete type, filled the same way as Creator:
   * fragment reads conditioned on ServiceOrderOffline and ServiceOrderVideoChat leave the
   * non-matching slot null.
   */
  data class Extends(
    val typename: String,
    val asServiceOrderOffline: AsServiceOrderOffline?,
    val asServiceOrderVideoChat: AsServiceOrderVideoChat?
  ) {
    /**
     * Writes __typename and then whichever as-type objects are present into the same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(responseFields[0], this.typename)
      it.writeFragment(asServiceOrderOffline
          ?.marshaller())
      it.writeFragment(asServiceOrderVideoChat
          ?.marshaller())
    }

    override fun toString(): String =
        "Extends_(__typename=$typename, asServiceOrderOffline=$asServiceOrderOffline, asServiceOrderVideoChat=$asServiceOrderVideoChat)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Extends) return false
      if (typename != other.typename) return false
      if (asServiceOrderOffline != other.asServiceOrderOffline) return false
      if (asServiceOrderVideoChat != other.asServiceOrderVideoChat) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + (asServiceOrderOffline?.hashCode() ?: 0)
      result = 31 * result + (asServiceOrderVideoChat?.hashCode() ?: 0)
      return result
    }

    companion object {
      /**
       * Index 0 is the plain __typename; indices 1 and 2 are the type-conditioned fragment entries
       * checked against it.
       */
      val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("ServiceOrderOffline")))),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("ServiceOrderVideoChat"))))
      )

      /**
       * Reads the extends object handed over by OrderItem.invoke, which only calls this when
       * extends is non-null.
       */
      operator fun invoke(
        reader: ResponseReader
      ): Extends = reader.run {
        // __typename is required inside the object even though the whole extends field is optional
        // on OrderItem.
        val typename = readString(responseFields[0])!!
        // Yields an AsServiceOrderOffline only for the matching type; any other __typename leaves
        // it null.
        val asServiceOrderOffline = readFragment<AsServiceOrderOffline>(responseFields[1]) { AsServiceOrderOffline.invoke(it) }
        val asServiceOrderVideoChat = readFragment<AsServiceOrderVideoChat>(responseFields[2]) { AsServiceOrderVideoChat.invoke(it) }
        Extends(
          typename = typename,
          asServiceOrderOffline = asServiceOrderOffline,
          asServiceOrderVideoChat = asServiceOrderVideoChat
        )
      }
    }
  }
  
  /**
   * Avatar selected for a registration user's Viewer branch, with the same layout and url argument
   * as Avatar and Avatar1.
   */
  data class Avatar2(
    val typename: String,
    val url: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(responseFields[0], this.typename)
      it.writeString(responseFields[1], this.url)
    }

    override fun toString(): String = "Avatar2(__typename=$typename, url=$url)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Avatar2) return false
      if (typename != other.typename) return false
      if (url != other.url) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + url.hashCode()
      return result
    }

    companion object {
      /**
       * The process argument here must match the one on the registration user's avatar in
       * queryDocument.
       */
      val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", mapOf<String, Any>("process" to "image/quality,q_70/resize,m_fill,h_200,w_200"), false, null)
      )

      operator fun invoke(reader: ResponseReader): Avatar2 = reader.run {
        val typename = readString(responseFields[0])!!
        val url = readString(responseFields[1])!!
        Avatar2(
          typename = typename,
          url = url
        )
      }
    }
  }
  
  /**
   * Viewer fields selected for a registration's user, a wider set than AsViewer: it adds job,
   * height, width and urgentContacts. Only typename, id and positiveRating are required.
   */
  data class AsViewer1(
    val typename: String,
    val id: String,
    val username: String?,
    val avatar: Avatar2?,
    val birthday: Any?,
    val job: String?,
    val gender: Gender?,
    val height: Int?,
    val width: Int?,
    val positiveRating: Double,
    val urgentContacts: String?
  ) {
    /**
     * Writes eleven fields in table order, which places birthday before gender, unlike AsViewer;
     * height and width reach writeInt as nullable Ints.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(responseFields[0], this.typename)
      it.writeCustom(responseFields[1] as ResponseField.CustomTypeField, this.id)
      it.writeString(responseFields[2], this.username)
      it.writeObject(responseFields[3], this.avatar?.marshaller())
      it.writeCustom(responseFields[4] as ResponseField.CustomTypeField, this.birthday)
      it.writeString(responseFields[5], this.job)
      it.writeString(responseFields[6], this.gender?.rawValue)
      it.writeInt(responseFields[7], this.height)
      it.writeInt(responseFields[8], this.width)
      it.writeDouble(responseFields[9], this.positiveRating)
      it.writeString(responseFields[10], this.urgentContacts)
    }

    override fun toString(): String =
        "AsViewer1(__typename=$typename$id, username=$username, avatar=$avatar, birthday=$birthday, job=$job, gender=$gender, height=$height, width=$width, positiveRating=$positiveRating, urgentContacts=$urgentContacts)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsViewer1) return false
      if (typename != other.typename) return false
      if (id != other.id) return false
      if (username != other.username) return false
      if (avatar != other.avatar) return false
      if (birthday != other.birthday) return false
      if (job != other.job) return false
      if (gender != other.gender) return false
      if (height != other.height) return false
      if (width != other.width) return false
      if (positiveRating != other.positiveRating) return false
      if (urgentContacts != other.urgentContacts) return false
      return true
    }

    /**
     * height and width are nullable Ints added with ?: 0, so null and zero contribute the same
     * amount to the hash, while equals still tells them apart.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (username?.hashCode() ?: 0)
      result = 31 * result + (avatar?.hashCode() ?: 0)
      result = 31 * result + (birthday?.hashCode() ?: 0)
      result = 31 * result + (job?.hashCode() ?: 0)
      result = 31 * result + (gender?.hashCode() ?: 0)
      result = 31 * result + (height ?: 0)
      result = 31 * result + (width ?: 0)
      result = 31 * result + positiveRating.hashCode()
      result = 31 * result + (urgentContacts?.hashCode() ?: 0)
      return result
    }

    companion object {
      /**
       * Table order differs from AsViewer's, so indices cannot be copied between the two classes.
       */
      val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("username", "username", null, true, null),
        ResponseField.forObject("avatar", "avatar", null, true, null),
        ResponseField.forCustomType("birthday", "birthday", null, true, CustomType.DATETIME, null),
        ResponseField.forString("job", "job", null, true, null),
        ResponseField.forEnum("gender", "gender", null, true, null),
        ResponseField.forInt("height", "height", null, true, null),
        ResponseField.forInt("width", "width", null, true, null),
        ResponseField.forDouble("positiveRating", "positiveRating", null,
            false, null),
        ResponseField.forString("urgentContacts", "urgentContacts", null, true, null)
      )


      /**
       * Built from the fragment reader User.invoke passes when the Viewer condition matches.
       */
      operator fun invoke(
        reader: ResponseReader
      ): AsViewer1 = reader.run {
        val typename = readString(responseFields[0])!!
        val id = readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!
        val username = readString(responseFields[2])
        // avatar is read through Avatar2.invoke and stays null when the object is absent.
        val avatar = readObject<Avatar2>(responseFields[3]) { reader ->
          Avatar2(reader)
        }
        val birthday = readCustomType<Any>(responseFields[4] as ResponseField.CustomTypeField)
        val job = readString(responseFields[5])
        val gender = readString(responseFields[6])?.let{Gender.fromValue(it)}
        // height and width are read without !!, so missing values stay null.
        val height = readInt(responseFields[7])
        val width = readInt(responseFields[8])
        val positiveRating = readDouble(responseFields[9])!!
        val urgentContacts = readString(responseFields[10])
        AsViewer1(
          typename = typename,
          id = id,
          username = username,
          avatar = avatar,
          birthday = birthday,
          job = job,
          gender = gender,
          height = height,
          width = width,
          positiveRating = positiveRating,
          urgentContacts = urgentContacts
        )
      }
    }
  }
  
  /**
   * A registration's user: combines the User-conditioned userItem spread, held in Fragments, with
   * a separate Viewer-conditioned selection in asViewer1; both are read from the same level as
   * __typename.
   */
  data class User(
    val typename: String,
    val fragments: Fragments,
    val asViewer1: AsViewer1?
  ) {
    /**
     * Writes __typename, then the userItem fields through the fragment holder, then the Viewer
     * fields, all into one object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(responseFields[0], this.typename)
      this.fragments.marshaller().marshal(it)
      it.writeFragment(asViewer1
          ?.marshaller())
    }

    override fun toString(): String = "User(__typename=$typename, fragments=$fragments, asViewer1=$asViewer1)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (typename != other.typename) return false
      if (fragments != other.fragments) return false
      if (asViewer1 != other.asViewer1) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + fragments.hashCode()
      result = 31 * result + (asViewer1?.hashCode() ?: 0)
      return result
    }

    companion object {
      /**
       * invoke reads index 0 and index 2 directly; the userItem fragment is described by
       * Fragments.responseFields instead.
       */
      val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("Viewer"))))
      )

      /**
       * Reads the user object handed over by Registration.invoke.
       */
      operator fun invoke(
        reader: ResponseReader
      ): User = reader.run {
        val typename = readString(responseFields[0])!!
        // Fragments.invoke reads from this same reader, so userItem's fields come from the user
        // object itself.
        val fragments = Fragments.invoke(this)
        // asViewer1 is null unless __typename matches the Viewer condition.
        val asViewer1 = readFragment<AsViewer1>(responseFields[2]) { AsViewer1.invoke(it) }
        User(
          typename = typename,
          fragments = fragments,
          asViewer1 = asViewer1
        )
      }
    }
    
    /**
     * Unlike the category's Fragments, userItem is nullable: its fragment entry is conditioned on
     * the User type, so a user of another type leaves it null without failing.
     */
    data class Fragments(
      val userItem: UserItem?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        // The safe call passes a null marshaller to writeFragment when userItem is null.
        it.writeFragment(userItem?.marshaller())
      }

      override fun toString(): String = "Fragments(userItem=$userItem)"

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (userItem != other.userItem) return false
        return true
      }

      /**
       * userItem.hashCode() on the nullable property resolves to Kotlin's Any?.hashCode()
       * extension, which returns 0 for null.
       */
      override fun hashCode(): Int = userItem.hashCode()

      companion object {
        // The User type condition is what lets invoke return null here instead of throwing.
        val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("User"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Unlike ThemeItem's read, this result has no !!, so a non-matching user gives userItem
          // = null.
          val userItem = readFragment<UserItem>(responseFields[0]) { UserItem.invoke(it) }
          Fragments(userItem = userItem)
        }
      }
    }
  }

  /**
   * One registration on the order together with its user; agree, createdAt, id, selected and user
   * are required, while creatorVote, vote and confirmCode may be null.
   */
  data class Registration(
    val typename: String,
    val agree: Boolean,
    val createdAt: Any,
    val id: String,
    val selected: Boolean,
    val user: User,
    val creatorVote: Boolean?,
    val vote: Boolean?,
    val confirmCode: String?
  ) {
    /**
     * Writes nine fields in table order; the nullable votes reach writeBoolean as they are, null
     * included.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(responseFields[0], this.typename)
      it.writeBoolean(responseFields[1], this.agree)
      it.writeCustom(responseFields[2] as ResponseField.CustomTypeField, this.createdAt)
      it.writeCustom(responseFields[3] as ResponseField.CustomTypeField, this.id)
      it.writeBoolean(responseFields[4], this.selected)
      it.writeObject(responseFields[5], this.user.marshaller())
      it.writeBoolean(responseFields[6], this.creatorVote)
      it.writeBoolean(responseFields[7], this.vote)
      it.writeString(responseFields[8], this.confirmCode)
    }

    override fun toString(): String =
        "Registration(__typename=$typename, agree=$agree, createdAt=$createdAt$id, selected=$selected, user=$user, creatorVote=$creatorVote, vote=$vote, confirmCode=$confirmCode)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Registration) return false
      if (typename != other.typename) return false
      if (agree != other.agree) return false
      if (createdAt != other.createdAt) return false
      if (id != other.id) return false
      if (selected != other.selected) return false
      if (user != other.user) return false
      if (creatorVote != other.creatorVote) return false
      if (vote != other.vote) return false
      if (confirmCode != other.confirmCode) return false
      return true
    }

    /**
     * agree and selected add 1 or 0, while the nullable votes use Boolean.hashCode(), which on the
     * JVM gives 1231 for true and 1237 for false, and 0 when null.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + (if (agree) 1 else 0)
      result = 31 * result + createdAt.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (if (selected) 1 else 0)
      result = 31 * result + user.hashCode()
      result = 31 * result + (creatorVote?.hashCode() ?: 0)
      result = 31 * result + (vote?.hashCode() ?: 0)
      result = 31 * result + (confirmCode?.hashCode() ?: 0)
      return result
    }

    companion object {
      /**
       * user is a required forObject entry; the votes and confirmCode are the optional tail of the
       * table.
       */
      val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("agree", "agree", null, false, null),
        ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME,
            null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forBoolean("selected", "selected", null, false, null),
        ResponseField.forObject("user", "user", null, false, null),
        ResponseField.forBoolean("creatorVote", "creatorVote", null, true, null),
        ResponseField.forBoolean("vote", "vote", null, true, null),
        ResponseField.forString("confirmCode", "confirmCode", null, true, null)
      )


      /**
       * Reads one list element for OrderItem.invoke, which supplies a reader for each element of
       * registrations.
       */
      operator fun invoke(
        reader: ResponseReader
      ): Registration = reader.run {
        val typename = readString(responseFields[0])!!
        val agree = readBoolean(responseFields[1])!!
        // createdAt is required here, read as Any through the DATETIME adapter.
        val createdAt = readCustomType<Any>(responseFields[2] as ResponseField.CustomTypeField)!!
        val id = readCustomType<String>(responseFields[3] as ResponseField.CustomTypeField)!!
        val selected = readBoolean(responseFields[4])!!
        // user is required; a registration without a user fails here with a NullPointerException.
        val user = readObject<User>(responseFields[5]) { reader ->
          User(reader)
        }!!
        // The votes are nullable Booleans, kept as null when absent.
        val creatorVote = readBoolean(responseFields[6])
        val vote = readBoolean(responseFields[7])
        val confirmCode = readString(responseFields[8])
        Registration(
          typename = typename,
          agree = agree,
          createdAt = createdAt,
          id = id,
          selected = selected,
          user = user,
          creatorVote = creatorVote,
          vote = vote,
          confirmCode = confirmCode
        )
      }
    }
  }

  /**
   * Singleton function objects that forward to the matching companion invoke, so a reader can be
   * passed wherever a (ResponseReader) -> T function value is expected.
   */
  object UserReader : Function1<ResponseReader, User> {
      override fun invoke(reader: ResponseReader): User {
          return User.invoke(reader)
      }
  }
  object AvatarReader : Function1<ResponseReader, Avatar> {
      override fun invoke(reader: ResponseReader): Avatar {
          return Avatar.invoke(reader)
      }
  }
  object Avatar1Reader : Function1<ResponseReader, Avatar1> {
      override fun invoke(reader: ResponseReader): Avatar1 {
          return Avatar1.invoke(reader)
      }
  }
  /**
   * Forwards to ThemeItem.invoke, the same reader used for the themeItem fragment in the
   * category's Fragments.
   */
  object ThemeItemReader : Function1<ResponseReader, ThemeItem> {
      override fun invoke(reader: ResponseReader): ThemeItem {
          return ThemeItem.invoke(reader)
      }
  }
  /**
   * Reads the category type, spelled Cateogry as in the class, from the reader it is given.
   */
  object CategoryReader : Function1<ResponseReader, Cateogry> {
      override fun invoke(reader: ResponseReader): Cateogry {
          return Cateogry.invoke(reader)
      }
  }
  /**
   * Forwards to Creator.invoke, which in turn runs the User and Viewer fragment reads.
   */
  object CreatorReader : Function1<ResponseReader, Creator> {
      override fun invoke(reader: ResponseReader): Creator {
          return Creator.invoke(reader)
      }
  }
  /**
   * Forwards to Extends.invoke, which fills at most the as-type slot whose condition matches.
   */
  object ExtendsReader : Function1<ResponseReader, Extends> {
      override fun invoke(reader: ResponseReader): Extends {
          return Extends.invoke(reader)
      }
  }
  object AsServiceOrderOfflineReader : Function1<ResponseReader, AsServiceOrderOffline> {
      override fun invoke(reader: ResponseReader): AsServiceOrderOffline {
          return AsServiceOrderOffline.invoke(reader)
      }
  }
  object AsServiceOrderVideoChatReader : Function1<ResponseReader, AsServiceOrderVideoChat> {
      override fun invoke(reader: ResponseReader): AsServiceOrderVideoChat {
          return AsServiceOrderVideoChat.invoke(reader)
      }
  }
  object Avatar2Reader : Function1<ResponseReader, Avatar2> {
      override fun invoke(reader: ResponseReader): Avatar2 {
          return Avatar2.invoke(reader)
      }
  }
  object AsViewer1Reader : Function1<ResponseReader, AsViewer1> {
      override fun invoke(reader: ResponseReader): AsViewer1 {
          return AsViewer1.invoke(reader)
      }
  }
  /**
   * Forwards to UserItem.invoke, the same reader that User.Fragments applies under its User
   * condition.
   */
  object UserItemReader : Function1<ResponseReader, UserItem> {
      override fun invoke(reader: ResponseReader): UserItem {
          return UserItem.invoke(reader)
      }
  }
  object AsUserReader : Function1<ResponseReader, AsUser> {
      override fun invoke(reader: ResponseReader): AsUser {
          return AsUser.invoke(reader)
      }
  }
  object AddressPointReader : Function1<ResponseReader, AddressPoint> {
      override fun invoke(reader: ResponseReader): AddressPoint {
          return AddressPoint.invoke(reader)
      }
  }
  object AsViewerReader : Function1<ResponseReader, AsViewer> {
      override fun invoke(reader: ResponseReader): AsViewer {
          return AsViewer.invoke(reader)
      }
  }
  object RegistrationReader : Function1<ResponseReader, Registration> {
      override fun invoke(reader: ResponseReader): Registration {
          return Registration.invoke(reader)
      }
  }
  /**
   * Reads one list element as a Registration by giving RegistrationReader to the element's
   * readObject; it returns a single element, not the list.
   */
  object RegistrationListItemReader : Function1<ResponseReader.ListItemReader, Registration> {
      override fun invoke(reader: ResponseReader.ListItemReader): Registration {
          return reader.readObject<Registration>(RegistrationReader)
      }
  }

  /**
   * Writes a registrations list element by element, like the inline lambda in
   * OrderItem.marshaller; a null list writes no elements.
   */
  object OrderItemListWriter :Function2<List<Registration>?, ResponseWriter.ListItemWriter, Unit> {
      override fun invoke(list: List<Registration>?, listItemWriter: ResponseWriter.ListItemWriter) {
          list?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
      }
  }
}
