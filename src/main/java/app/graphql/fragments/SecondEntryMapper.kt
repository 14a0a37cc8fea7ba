/*
 * Wraps DynamicItem.User.unmarshal as a stateless function object for use as a reader mapper.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object SecondEntryMapper : (ResponseReader) -> DynamicItem.User {
    override fun invoke(reader: ResponseReader): DynamicItem.User {
        return DynamicItem.User.unmarshal(reader)
    }
}
