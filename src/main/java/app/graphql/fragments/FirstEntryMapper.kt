/*
 * Wraps DynamicItem.BeReplyUser.unmarshal as a stateless function object for use as a reader
 * mapper.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object FirstEntryMapper : (ResponseReader) -> DynamicItem.BeReplyUser {
    override fun invoke(reader: ResponseReader): DynamicItem.BeReplyUser {
        return DynamicItem.BeReplyUser.unmarshal(reader)
    }
}
