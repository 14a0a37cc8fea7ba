/*
 * Declares the Apollo query for the banners list and maps each banner into the shared BannerItem
 * fragment. The document is the banners selection followed by BannerItem's fragment definition.
 * Data reads the list, and each Banner reads its __typename and then the fragment fields from the
 * same object. The marshallers reverse that read.
 */
package app.graphql

import app.graphql.fragments.BannerItem
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Every banner the server offers; the screens pick theirs by location ("startup" for the guide and
 * the splash). It takes no variables.
 */
class BannerQuery : GraphqlQuery<BannerQuery.Data, BannerQuery.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Sent in place of QUERY_DOCUMENT when persisted queries are used, so it must change whenever
     * the document or BannerItem's definition changes.
     */
    override fun operationId(): String = "2726990da6bb9fa14a737c912dca2421ceebda9534f1b4edaddeeef20062f864"

    override fun name(): OperationName = OPERATION_NAME

    companion object {
        /**
         * BannerItem.fragmentDefinition is appended because the ...bannerItem spread must be
         * defined in the same document.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query Banner {\n  banners {\n    __typename\n    ...bannerItem\n  }\n}\n" + BannerItem.fragmentDefinition
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            // Banner matches the operation name in QUERY_DOCUMENT.
            override fun name(): String = "Banner"
        }
    }

    data class Data(val banners: List<Banner>?) : Operation.Data {
        /**
         * Each banner in the list writes itself as an object through Banner.marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], banners) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }

        companion object {
            /**
             * banners is nullable, so a response without the list gives Data(null).
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("banners", "banners", null, true, null)
            )

            /**
             * A null entry inside a present list throws at it!!, so a list like [a, null] fails
             * the whole read instead of being filtered.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readList(RESPONSE_FIELDS[0]) { item -> item.readObject { Banner(it) } }?.map { it!! }
            )
        }
    }

    data class Banner(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment is written onto the same object after __typename, with no key of its
            // own.
            writer.writeFragment(fragments.bannerItem.marshaller())
        }

        data class Fragments(val bannerItem: BannerItem)

        companion object {
            /**
             * The fragment field has no type condition, so BannerItem is read for every banner.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * Both reads are asserted with !!, so a missing __typename or fragment throws
             * NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Banner = Banner(
                reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments(reader.readFragment(RESPONSE_FIELDS[1]) { BannerItem(it) }!!)
            )
        }
    }
}
