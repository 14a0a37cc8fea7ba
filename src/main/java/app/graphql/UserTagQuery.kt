package app.graphql

import com.valdelor.apollo.type.CustomScalarType
import d.c.a.i.n
import d.c.a.i.r
import d.c.a.i.t
import d.c.a.i.w.h_2
import d.c.a.i.w.k_2
import d.c.a.i.w.m_2
import d.c.a.i.w.o
import d.c.a.i.w.p
import j.i_2

class UserTagQuery : d.c.a.i.p<UserTagQuery.Data, UserTagQuery.Data, n.c_2> {
  override fun a(): d.c.a.i.o = OPERATION_NAME

  override fun b(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: t
  ): i_2 = h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun e(): String = QUERY_DOCUMENT

  override fun c(): String = OPERATION_ID

  override fun f(data: Data): Data = data

  override fun d(): m_2<Data> = DataMapper()

  override fun g(): n.c_2 = n.b_4

  data class Data(
    val service: Service,
    val userTags: List<UserTag>
  ) : n.b_2 {
    override fun marshaller(): d.c.a.i.w.n = object : d.c.a.i.w.n {
      override fun a(writer: p) {
                writer.c(RESPONSE_FIELDS[0], service.marshaller())
                writer.d(RESPONSE_FIELDS[1], userTags, { list: List<UserTag>?, listItemWriter:
                        p.b_2 ->
                    list?.forEach { item: UserTag ->
                        listItemWriter.b(item.marshaller())
                    }
                })
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<r> = arrayOf(
              r.a.h("Service", "Service", null, false, null),
              r.a.g("userTags", "userTags", mapOf(
                      "distinct" to listOf("name"), 
                      "take" to "1000"), false, null)
              )

      fun map(reader: o): Data {
        val service = reader.d(RESPONSE_FIELDS[0]) { reader ->
                  Service.map(reader) }!!
        val userTags = reader.k(RESPONSE_FIELDS[1]) { reader ->
                  reader.b { reader ->
                          UserTag.map(reader) } }!!
        return Data(
                  service = service,
                  userTags = userTags.map { it!! })
      }
    }
  }

  // Maps the root of a response to Data.
  class DataMapper : m_2<Data> {
    override fun a(responseReader: o): Data = Data.map(responseReader)
  }

  data class Service(
    val __typename: String,
    val categories: List<Category?>
  ) {
    fun marshaller(): d.c.a.i.w.n = object : d.c.a.i.w.n {
      override fun a(writer: p) {
                writer.f(RESPONSE_FIELDS[0], __typename)
                writer.d(RESPONSE_FIELDS[1], categories, { list: List<Category?>?, listItemWriter:
                        p.b_2 ->
                    list?.forEach { item: Category? ->
                        listItemWriter.b(item?.marshaller())
                    }
                })
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<r> = arrayOf(
              r.a.i("__typename", "__typename", null, false,
              null),
              r.a.g("categories", "categories", mapOf(
                      "where" to mapOf(
                              "parentId" to mapOf("equals" to null)), 
                      "orderBy" to mapOf("order" to "")), false, null)
              )

      fun map(reader: o): Service {
        val __typename = reader.j(RESPONSE_FIELDS[0])!!
        val categories = reader.k(RESPONSE_FIELDS[1]) { reader ->
                  reader.b { reader ->
                          Category.map(reader) } }!!
        return Service(
                  __typename = __typename,
                  categories = categories)
      }
    }
  }

  data class Category(
    val __typename: String,
    val asParentServiceCategory: AsParentServiceCategory?
  ) {
    fun marshaller(): d.c.a.i.w.n = object : d.c.a.i.w.n {
      override fun a(writer: p) {
                writer.f(RESPONSE_FIELDS[0], __typename)
                writer.g(asParentServiceCategory?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<r> = arrayOf(
              r.a.i("__typename", "__typename", null, false,
              null),
              r.a.e("__typename", "__typename", listOf(r.c_2.a.b(arrayOf())))
              )

      fun map(reader: o): Category {
        val __typename = reader.j(RESPONSE_FIELDS[0])!!
        val asParentServiceCategory = reader.b(RESPONSE_FIELDS[1]) { reader ->
                  AsParentServiceCategory.map(reader) }
        return Category(
                  __typename = __typename,
                  asParentServiceCategory = asParentServiceCategory)
      }
    }
  }

  data class AsParentServiceCategory(
    val __typename: String,
    val id: String,
    val name: String
  ) {
    fun marshaller(): d.c.a.i.w.n = object : d.c.a.i.w.n {
      override fun a(writer: p) {
                writer.f(RESPONSE_FIELDS[0], __typename)
                writer.b(RESPONSE_FIELDS[1] as r.d_2, id)
                writer.f(RESPONSE_FIELDS[2], name)
      }
    }

    override fun toString(): String =
            "AsParentServiceCategory(__typename=" + __typename + "" + id + ", name=" + name + ")"

    companion object {
      private val RESPONSE_FIELDS: Array<r> = arrayOf(
              r.a.i("__typename", "__typename", null, false,
              null),
              r.a.b("", "", null, false, CustomScalarType.ID, null),
              r.a.i("name", "name", null, false, null)
              )

      fun map(reader: o): AsParentServiceCategory {
        val __typename = reader.j(RESPONSE_FIELDS[0])!!
        val id = reader.c(RESPONSE_FIELDS[1] as r.d_2) as String
        val name = reader.j(RESPONSE_FIELDS[2])!!
        return AsParentServiceCategory(
                  __typename = __typename,
                  id = id,
                  name = name)
      }
    }
  }

  data class UserTag(
    val __typename: String,
    val id: String,
    val name: String,
    val categories: List<Category1?>?
  ) {
    fun marshaller(): d.c.a.i.w.n = object : d.c.a.i.w.n {
      override fun a(writer: p) {
                writer.f(RESPONSE_FIELDS[0], __typename)
                writer.b(RESPONSE_FIELDS[1] as r.d_2, id)
                writer.f(RESPONSE_FIELDS[2], name)
                writer.d(RESPONSE_FIELDS[3], categories, { list: List<Category1?>?, listItemWriter:
                        p.b_2 ->
                    list?.forEach { item: Category1? ->
                        listItemWriter.b(item?.marshaller())
                    }
                })
      }
    }

    override fun toString(): String =
            "UserTag(__typename=" + __typename + "" + id + ", name=" + name + ", categories=" +
            categories + ")"

    companion object {
      private val RESPONSE_FIELDS: Array<r> = arrayOf(
              r.a.i("__typename", "__typename", null, false,
              null),
              r.a.b("", "", null, false, CustomScalarType.ID, null),
              r.a.i("name", "name", null, false, null),
              r.a.g("categories", "categories", null, true, null)
              )

      fun map(reader: o): UserTag {
        val __typename = reader.j(RESPONSE_FIELDS[0])!!
        val id = reader.c(RESPONSE_FIELDS[1] as r.d_2) as String
        val name = reader.j(RESPONSE_FIELDS[2])!!
        val categories = reader.k(RESPONSE_FIELDS[3]) { reader ->
                  reader.b { reader ->
                          Category1.map(reader) } }
        return UserTag(
                  __typename = __typename,
                  id = id,
                  name = name,
                  categories = categories)
      }
    }
  }

  data class Category1(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): d.c.a.i.w.n = object : d.c.a.i.w.n {
      override fun a(writer: p) {
                writer.f(RESPONSE_FIELDS[0], __typename)
                writer.b(RESPONSE_FIELDS[1] as r.d_2, id)
      }
    }

    override fun toString(): String = "Category1(__typename=" + __typename + "" + id + ")"

    companion object {
      private val RESPONSE_FIELDS: Array<r> = arrayOf(
              r.a.i("__typename", "__typename", null, false,
              null),
              r.a.b("", "", null, false, CustomScalarType.ID, null)
              )

      fun map(reader: o): Category1 {
        val __typename = reader.j(RESPONSE_FIELDS[0])!!
        val id = reader.c(RESPONSE_FIELDS[1] as r.d_2) as String
        return Category1(
                  __typename = __typename,
                  id = id)
      }
    }
  }

  companion object {
    private const val OPERATION_DEFINITION: String = "query userTagQuery {\n" +
            "  Service {\n" +
            "    __typename\n" +
            "    categories(where: {parentId: {equals: null}}, orderBy: {order: asc}) {\n" +
            "      __typename\n" +
            "      ... on ParentServiceCategory {\n" +
            "        id\n" +
            "        name\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "  userTags(distinct: [name], take: 1000) {\n" +
            "    __typename\n" +
            "    id\n" +
            "    name\n" +
            "    categories {\n" +
            "      __typename\n" +
            "      id\n" +
            "    }\n" +
            "  }\n" +
            "}"

    private val QUERY_DOCUMENT: String = k_2.a(OPERATION_DEFINITION)

    private const val OPERATION_ID: String = ""

    private val OPERATION_NAME: d.c.a.i.o = object : d.c.a.i.o {
      override fun a(): String = "userTagQuery"
    }
  }
}
