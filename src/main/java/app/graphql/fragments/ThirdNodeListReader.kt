package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Hands FourthNodeMapper to reader.b and returns its result as a non-null Storage.
 */
internal object ThirdNodeListReader : (ResponseReader.b_2) -> DynamicItem.Storage {
    override fun invoke(reader: ResponseReader.b_2): DynamicItem.Storage {
        return reader.readFragment(FourthNodeMapper)
    }
}
