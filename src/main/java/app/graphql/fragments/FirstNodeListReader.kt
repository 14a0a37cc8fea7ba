package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Hands FirstNodeMapper to reader.b and returns its result as a non-null Comment.
 */
internal object FirstNodeListReader : (ResponseReader.b_2) -> DynamicItem.Comment {
    override fun invoke(reader: ResponseReader.b_2): DynamicItem.Comment {
        return reader.readFragment(FirstNodeMapper)
    }
}
