/*
 * Wraps DynamicItem.ServiceTataAuth.unmarshal as a stateless function object for use as a reader
 * mapper object.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object FourthObjectMapper : (ResponseReader) -> DynamicItem.ServiceTataAuth {
    override fun invoke(reader: ResponseReader): DynamicItem.ServiceTataAuth {
        return DynamicItem.ServiceTataAuth.unmarshal(reader)
    }
}
