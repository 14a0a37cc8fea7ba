/*
 * Wraps DynamicItem.Comment.unmarshal as a function object, which FirstNodeListReader passes to
 * readObject.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object FirstNodeMapper : (ResponseReader) -> DynamicItem.Comment {
    override fun invoke(reader: ResponseReader): DynamicItem.Comment {
        return DynamicItem.Comment.unmarshal(reader)
    }
}
