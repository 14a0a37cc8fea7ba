package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Hands FourthNodeMapper to reader.readObject and returns its result as a non-null Storage.
 */
internal object ThirdNodeListReader : (ResponseReader.ListItemReader) -> DynamicItem.Storage {
    override fun invoke(reader: ResponseReader.ListItemReader): DynamicItem.Storage {
        return reader.readObject(FourthNodeMapper)
    }
}
