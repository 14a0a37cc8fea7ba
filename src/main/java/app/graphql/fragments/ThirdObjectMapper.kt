package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Wraps DynamicItem.ServiceAuth.unmarshal as a stateless function object for use as a reader
 * mapper.
 */
internal object ThirdObjectMapper : (ResponseReader) -> DynamicItem.ServiceAuth {
    override fun invoke(reader: ResponseReader): DynamicItem.ServiceAuth {
        return DynamicItem.ServiceAuth.unmarshal(reader)
    }
}
