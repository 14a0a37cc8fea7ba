/*
 * Wraps DynamicItem.AsUser.unmarshal as a stateless function object for use as a reader mapper.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object FirstValueMapper : (ResponseReader) -> DynamicItem.AsUser {
    override fun invoke(reader: ResponseReader): DynamicItem.AsUser {
        return DynamicItem.AsUser.unmarshal(reader)
    }
}
