package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Hands FirstNodeMapper to reader.readObject and returns its result as a non-null Comment.
 */
internal object FirstNodeListReader : (ResponseReader.ListItemReader) -> DynamicItem.Comment {
    override fun invoke(reader: ResponseReader.ListItemReader): DynamicItem.Comment {
        return reader.readObject(FirstNodeMapper)
    }
}
