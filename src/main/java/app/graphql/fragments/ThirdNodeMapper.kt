/*
 * Wraps DynamicItem.Stargazer.unmarshal as a function object, which SecondNodeListReader passes to
 * readObject.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object ThirdNodeMapper : (ResponseReader) -> DynamicItem.Stargazer {
    override fun invoke(reader: ResponseReader): DynamicItem.Stargazer {
        return DynamicItem.Stargazer.unmarshal(reader)
    }
}
