package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Hands ThirdNodeMapper to reader.readObject and returns its result as a non-null Stargazer.
 */
internal object SecondNodeListReader : (ResponseReader.ListItemReader) -> DynamicItem.Stargazer {
    override fun invoke(reader: ResponseReader.ListItemReader): DynamicItem.Stargazer {
        return reader.readObject(ThirdNodeMapper)
    }
}
