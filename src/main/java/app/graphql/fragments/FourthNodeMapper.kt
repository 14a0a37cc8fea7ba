/*
 * Wraps DynamicItem.Storage.unmarshal as a function object, which ThirdNodeListReader passes to
 * readObject.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object FourthNodeMapper : (ResponseReader) -> DynamicItem.Storage {
    override fun invoke(reader: ResponseReader): DynamicItem.Storage {
        return DynamicItem.Storage.unmarshal(reader)
    }
}
