/*
 * Wraps DynamicItem.AsViewer3.unmarshal as a stateless function object for use as a reader mapper.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object SecondRecordMapper : (ResponseReader) -> DynamicItem.AsViewer3 {
    override fun invoke(reader: ResponseReader): DynamicItem.AsViewer3 {
        return DynamicItem.AsViewer3.unmarshal(reader)
    }
}
