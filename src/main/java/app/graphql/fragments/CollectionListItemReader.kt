/*
 * Reads one element of the collections list by opening it as an object and handing that object to
 * CollectionReader.
 */
package app.graphql.fragments

import app.graphql.fragments.PwdRedBagItem.Collection
import com.apollographql.apollo.api.internal.ResponseReader

internal object CollectionListItemReader : (ResponseReader.ListItemReader) -> Collection {
    override fun invoke(reader: ResponseReader.ListItemReader): Collection = reader.readObject(CollectionReader)
}
