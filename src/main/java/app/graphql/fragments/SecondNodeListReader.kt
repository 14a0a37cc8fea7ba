package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Hands ThirdNodeMapper to reader.b and returns its result as a non-null Stargazer.
 */
internal object SecondNodeListReader : (ResponseReader.b_2) -> DynamicItem.Stargazer {
    override fun invoke(reader: ResponseReader.b_2): DynamicItem.Stargazer {
        return reader.readFragment(ThirdNodeMapper)
    }
}
