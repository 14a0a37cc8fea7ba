/*
 * Wraps DynamicItem.AsUser1.unmarshal as a stateless function object for use as a reader mapper.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object FirstItemMapper : (ResponseReader) -> DynamicItem.AsUser1 {
    override fun invoke(reader: ResponseReader): DynamicItem.AsUser1 {
        return DynamicItem.AsUser1.unmarshal(reader)
    }
}
