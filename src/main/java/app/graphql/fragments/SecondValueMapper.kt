/*
 * Wraps DynamicItem.AsViewer1.unmarshal as a stateless function object for use as a reader mapper.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object SecondValueMapper : (ResponseReader) -> DynamicItem.AsViewer1 {
    override fun invoke(reader: ResponseReader): DynamicItem.AsViewer1 {
        return DynamicItem.AsViewer1.unmarshal(reader)
    }
}
