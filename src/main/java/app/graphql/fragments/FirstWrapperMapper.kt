/*
 * Wraps DynamicItem.AsViewer.unmarshal as a stateless function object for use as a reader mapper.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object FirstWrapperMapper : (ResponseReader) -> DynamicItem.AsViewer {
    override fun invoke(reader: ResponseReader): DynamicItem.AsViewer {
        return DynamicItem.AsViewer.unmarshal(reader)
    }
}
