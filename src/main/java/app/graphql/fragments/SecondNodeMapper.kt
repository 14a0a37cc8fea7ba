/*
 * Wraps DynamicItem.Publisher.unmarshal as a stateless function object for use as a reader mapper.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object SecondNodeMapper : (ResponseReader) -> DynamicItem.Publisher {
    override fun invoke(reader: ResponseReader): DynamicItem.Publisher {
        return DynamicItem.Publisher.unmarshal(reader)
    }
}
