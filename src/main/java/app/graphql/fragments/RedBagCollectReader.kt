/*
 * Adapts RedBagCollect.map to the reader function type that readFragment takes.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object RedBagCollectReader : (ResponseReader) -> RedBagCollect {
    override fun invoke(reader: ResponseReader): RedBagCollect = RedBagCollect.map(reader)
}
