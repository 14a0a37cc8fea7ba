/*
 * Fetches the order theme tree and builds it into nested data classes. Parsing goes from
 * Data.invoke to Service.invoke. Service then reads the recommend list through Recommend.invoke
 * and the categories list through Category.invoke. Category fills a ParentServiceCategory only
 * through a fragment field with a type condition, and that class in turn reads its Child entries.
 * Both Recommend and Child take their theme fields from the ThemeItem fragment. Each marshaller
 * writes the fields back in the order of its FIELDS array. The companion object holds the
 * document, which defines the themeItem fragment once and spreads it in two places.
 */
package app.graphql

import app.graphql.fragments.ThemeItem
import com.valdelor.apollo.type.CustomScalarType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The order themes: the recommended themes and every parent category with its child themes.
 */
class ServiceDataQuery : Query<ServiceDataQuery.Data, ServiceDataQuery.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    /**
     * This mapper is the parse entry point: the library parser calls it with the root reader, and
     * Data.invoke takes over from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }

    /**
     * The scalar adapters passed here decide how the custom ID fields are turned into Strings.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The bytes are written into a fresh okio Buffer, so the same parser is used for both input
     * forms.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The query, its empty variables and the adapters are handed to the library composer.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * With false and true, the request body omits automatic persisted queries and includes the
     * full minified document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    data class Data(val service: Service) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], service.marshaller())
        }

        companion object {
            /**
             * The response name Service must match the top-level field name in QUERY_DOCUMENT,
             * because the reader looks the field up by that name.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject("Service", "Service", null, false, null)
            )

            /**
             * A null Service makes the `!!` throw, so a reply without the root object never
             * becomes a Data.
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(reader.readObject(FIELDS[0]) { Service.invoke(it) }!!)
        }
    }

    /**
     * The recommend and categories lists themselves are required, but their entries are nullable,
     * because readObject on a single list item can give null.
     */
    data class Service(
        val __typename: String = "Service",
        val recommend: List<Recommend?>,
        val categories: List<Category?>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // A null entry is passed on as writeObject(null), so the list keeps its length when it
            // is written back.
            writer.writeList(FIELDS[1], recommend) { items, listWriter ->
                items?.forEach { listWriter.writeObject(it?.marshaller()) }
            }
            writer.writeList(FIELDS[2], categories) { items, listWriter ->
                items?.forEach { listWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("recommend", "recommend", null, false, null),
                ResponseField.forList("categories", "categories", null, false, null)
            )

            /**
             * These reads run in the same order as FIELDS. Either list coming back null throws
             * through its `!!`.
             */
            operator fun invoke(reader: ResponseReader): Service = Service(
                __typename = reader.readString(FIELDS[0])!!,
                recommend = reader.readList(FIELDS[1]) { item ->
                    item.readObject { Recommend.invoke(it) }
                }!!,
                categories = reader.readList(FIELDS[2]) { item ->
                    item.readObject { Category.invoke(it) }
                }!!
            )
        }
    }

    /**
     * Unlike Child, Recommend keeps the ThemeItem fragment nullable: the value from readFragment
     * is wrapped as it is, with no `!!`.
     */
    data class Recommend(
        val __typename: String = "ChildServiceCategory",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // The fragment's fields are marshalled into the same writer as __typename, not as a
            // nested object, because the fragment's fields are spread into this object in the
            // document.
            fragments.marshaller().marshal(writer)
        }

        /**
         * When themeItem is null, writeFragment is given a null marshaller.
         */
        data class Fragments(val themeItem: ThemeItem?) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(themeItem?.marshaller())
            }
        }

        companion object {
            /**
             * The fragment entry reuses the __typename name and carries the condition
             * ChildServiceCategory, which ties the ThemeItem fields to that type.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("ChildServiceCategory"))
                ))
            )

            operator fun invoke(reader: ResponseReader): Recommend = Recommend(
                __typename = reader.readString(FIELDS[0])!!,
                fragments = Fragments(reader.readFragment(FIELDS[1]) { ThemeItem.invoke(it) })
            )
        }
    }

    /**
     * asParentServiceCategory is filled through the fragment field whose type condition is
     * ParentServiceCategory. Callers therefore have to handle null for this value.
     */
    data class Category(
        val __typename: String,
        val asParentServiceCategory: ParentServiceCategory?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // When asParentServiceCategory is null, the safe calls skip marshalling it, and only
            // __typename is written.
            asParentServiceCategory?.marshaller()?.marshal(writer)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("ParentServiceCategory"))
                ))
            )

            /**
             * A category whose fragment read gives null is still built, holding just its
             * __typename.
             */
            operator fun invoke(reader: ResponseReader): Category = Category(
                __typename = reader.readString(FIELDS[0])!!,
                asParentServiceCategory = reader.readFragment(FIELDS[1]) { ParentServiceCategory.invoke(it) }
            )
        }
    }

    /**
     * id defaults to null and is read without `!!`, so a missing id stays null. name and children
     * are required, and a null for either throws.
     */
    data class ParentServiceCategory(
        val __typename: String = "ParentServiceCategory",
        val id: String? = null,
        val name: String,
        val children: List<Child?>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // The cast matches the forCustomType entry at index 1. id may be written as null.
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(FIELDS[2], name)
            // Children are written one object each, and a null child is passed on as a null
            // object.
            writer.writeList(FIELDS[3], children) { items, listWriter ->
                items?.forEach { listWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forList("children", "children", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): ParentServiceCategory = ParentServiceCategory(
                __typename = reader.readString(FIELDS[0])!!,
                id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField),
                name = reader.readString(FIELDS[2])!!,
                children = reader.readList(FIELDS[3]) { item ->
                    item.readObject { Child.invoke(it) }
                }!!
            )
        }
    }

    /**
     * The theme fields of a child come from the same ThemeItem fragment that recommended themes
     * use.
     */
    data class Child(
        val __typename: String = "ChildServiceCategory",
        val fragments: ChildFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // fragments.themeItem is never null here, because invoke builds ChildFragments only
            // after a `!!` check.
            writer.writeFragment(fragments.themeItem.marshaller())
        }

        data class ChildFragments(val themeItem: ThemeItem)

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("ChildServiceCategory"))
                ))
            )

            /**
             * A child whose ThemeItem fragment reads as null throws a NullPointerException, so the
             * whole reply fails to parse.
             */
            operator fun invoke(reader: ResponseReader): Child = Child(
                __typename = reader.readString(FIELDS[0])!!,
                fragments = ChildFragments(reader.readFragment(FIELDS[1]) { ThemeItem.invoke(it) }!!)
            )
        }
    }

    companion object {
        /**
         * The operation id is the same string as the operation name.
         */
        const val OPERATION_ID: String = "serviceData"

        /**
         * The themeItem fragment is defined once, after the query, and spread under both recommend
         * and children. The icon and bg urls are requested with the same process argument, so both
         * image kinds come back processed alike.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query serviceData {
              Service {
                __typename
                recommend {
                  __typename
                  ...themeItem
                }
                categories {
                  __typename
                  ... on ParentServiceCategory {
                    id
                    name
                    children {
                      __typename
                      ...themeItem
                    }
                  }
                }
              }
            }
            fragment themeItem on ChildServiceCategory {
              __typename
              id
              name
              nameEN
              order
              icon {
                __typename
                url(process: "image/format,webp/quality,q_75/resize,p_75")
              }
              bg {
                __typename
                url(process: "image/format,webp/quality,q_75/resize,p_75")
              }
            }
            """.trimIndent()
        )

        /**
         * The name returned here is the query's own name, serviceData.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "serviceData"
        }
    }
}
