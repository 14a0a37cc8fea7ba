/*
 * Wraps DynamicItem.AsUser2.unmarshal as a stateless function object for use as a reader mapper.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object FirstRecordMapper : (ResponseReader) -> DynamicItem.AsUser2 {
    override fun invoke(reader: ResponseReader): DynamicItem.AsUser2 {
        return DynamicItem.AsUser2.unmarshal(reader)
    }
}
