/*
 * Wraps DynamicItem.Point2.unmarshal as a stateless function object for use as a reader mapper.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object SecondObjectMapper : (ResponseReader) -> DynamicItem.Point2 {
    override fun invoke(reader: ResponseReader): DynamicItem.Point2 {
        return DynamicItem.Point2.unmarshal(reader)
    }
}
