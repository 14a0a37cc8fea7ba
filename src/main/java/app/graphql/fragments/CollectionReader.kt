/*
 * Wraps Collection.parse as a reader function, which CollectionListItemReader applies to each list
 * item.
 */
package app.graphql.fragments

import app.graphql.fragments.PwdRedBagItem.Collection
import com.apollographql.apollo.api.internal.ResponseReader

internal object CollectionReader : (ResponseReader) -> Collection {
    override fun invoke(reader: ResponseReader): Collection = Collection.parse(reader)
}
