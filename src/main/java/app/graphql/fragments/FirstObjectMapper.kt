/*
 * Wraps DynamicItem.Avatar.unmarshal as a stateless function object for use as a reader mapper.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object FirstObjectMapper : (ResponseReader) -> DynamicItem.Avatar {
    override fun invoke(reader: ResponseReader): DynamicItem.Avatar {
        return DynamicItem.Avatar.unmarshal(reader)
    }
}
