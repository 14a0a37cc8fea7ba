package app.graphql

import d.c.a.i.m_2
import d.c.a.i.n.b_2
import d.c.a.i.n.c_2
import d.c.a.i.o
import d.c.a.i.r
import d.c.a.i.t
import d.c.a.i.w.f_2
import d.c.a.i.w.h_2
import d.c.a.i.w.k_2

data class ChatGroupCreateBulletChatMutation(val content: String) : m_2<ChatGroupCreateBulletChatMutation.Data, ChatGroupCreateBulletChatMutation.Data, c_2> {
  /**
   * Kept out of Java serialization. It sits outside the constructor, so data-class equality and
   * copy() depend on content alone.
   */
  @Transient
  private val variables: c_2 = object : c_2() {
    // The single key "content" must match the $content variable in QUERY_DOCUMENT and the
    // variableName in Viewer's createBulletChat arguments.
    override fun c(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["content"] = this@ChatGroupCreateBulletChatMutation.content
      return result
    }

    override fun b(): f_2 {
      // Writes the same single key as c(), so both forms of the variables stay in step.
      return ContentWriter(this@ChatGroupCreateBulletChatMutation.content)
    }
  }

  override fun c(): String = OPERATION_ID

  override fun e(): String = QUERY_DOCUMENT

  override fun g(): c_2 = variables

  override fun f(data: Data?): Data? = data

  override fun d(): d.c.a.i.w.m_2<Data> {
    return DataMapper()
  }

  override fun a(): o = OPERATION_NAME

  override fun b(autoPersist: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: t): j.i_2 = h_2.a(this, autoPersist,
      withQueryDocument, scalarTypeAdapters)

  data class CreateBulletChat(
    val __typename: String,
    val content: String
  ) {
    fun marshaller(): d.c.a.i.w.n = d.c.a.i.w.n { writer ->
      writer.f(RESPONSE_FIELDS[0], __typename)
      writer.f(RESPONSE_FIELDS[1], content)
    }

    companion object {
      /**
       * Order matters: marshaller and invoke index this array, 0 for __typename and 1 for content.
       */
      private val RESPONSE_FIELDS: Array<r> = arrayOf(
        r.a.i("__typename", "__typename", null, false, null),
        r.a.i("content", "content", null, false, null)
      )

      operator fun invoke(reader: d.c.a.i.w.o): CreateBulletChat {
        val __typename = reader.j(CreateBulletChat.RESPONSE_FIELDS[0])
        val content = reader.j(CreateBulletChat.RESPONSE_FIELDS[1])

        // Both fields are declared non-null, so a null read throws NullPointerException here
        // rather than building a partial object.
        return CreateBulletChat(
          __typename = __typename!!,
          content = content!!
        )
      }
    }
  }

  data class Viewer(
    val __typename: String,
    val createBulletChat: CreateBulletChat
  ) {
    fun marshaller(): d.c.a.i.w.n = d.c.a.i.w.n { writer ->
      writer.f(RESPONSE_FIELDS[0], __typename)
      writer.c(RESPONSE_FIELDS[1], createBulletChat.marshaller())
    }

    companion object {
      /**
       * The argument map binds createBulletChat's content argument to the "content" variable.
       * Renaming the variable means changing it here, in c() and in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<r> = arrayOf(
        r.a.i("__typename", "__typename", null, false, null),
        r.a.h("createBulletChat", "createBulletChat", mapOf<String, Any>(
          "content" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "content"
          )
        ), false, null)
      )

      operator fun invoke(reader: d.c.a.i.w.o): Viewer {
        val __typename = reader.j(Viewer.RESPONSE_FIELDS[0])
        val createBulletChat = reader.d(Viewer.RESPONSE_FIELDS[1]) { reader ->
          CreateBulletChat(reader)
        }

        return Viewer(
          __typename = __typename!!,
          createBulletChat = createBulletChat!!
        )
      }
    }
  }

  data class Data(
    val viewer: Viewer
  ) : b_2 {
    override fun marshaller(): d.c.a.i.w.n = d.c.a.i.w.n { writer ->
      writer.c(RESPONSE_FIELDS[0], viewer.marshaller())
    }

    companion object {
      /**
       * The response name "Viewer" is capitalised to match the root field in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<r> = arrayOf(
        r.a.h("Viewer", "Viewer", null, false, null)
      )

      operator fun invoke(reader: d.c.a.i.w.o): Data {
        val viewer = reader.d(Data.RESPONSE_FIELDS[0]) { reader ->
          Viewer(reader)
        }

        return Data(
          viewer = viewer!!
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "d2292096f4e35055d93e5455d01f27b08e0e073ad459c3bd4fd4c8eb725a90c7"

    /**
     * This must request the same fields, in the same nesting, that the RESPONSE_FIELDS arrays
     * read.
     */
    val QUERY_DOCUMENT: String = k_2.a(
        "mutation chatGroupCreateBulletChat(\$content: String!) {\n"+
		"  Viewer {\n"+
		"    __typename\n"+
		"    createBulletChat(content: \$content) {\n"+
		"      __typename\n"+
		"      content\n"+
		"    }\n"+
		"  }\n"+
		"}"
    )

    val OPERATION_NAME: o = object : o {
      override fun a(): String = "chatGroupCreateBulletChat"
    }
  }
}
