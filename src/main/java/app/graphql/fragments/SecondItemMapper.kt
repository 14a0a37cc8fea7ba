/*
 * Wraps DynamicItem.AsViewer2.unmarshal as a stateless function object for use as a reader mapper.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object SecondItemMapper : (ResponseReader) -> DynamicItem.AsViewer2 {
    override fun invoke(reader: ResponseReader): DynamicItem.AsViewer2 {
        return DynamicItem.AsViewer2.unmarshal(reader)
    }
}
