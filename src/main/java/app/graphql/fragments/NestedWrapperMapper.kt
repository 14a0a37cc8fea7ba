/*
 * Wraps the UserItem constructor that takes a ResponseReader as a reusable mapper function object.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object NestedWrapperMapper : (ResponseReader) -> UserItem {
    override fun invoke(reader: ResponseReader): UserItem {
        return UserItem(reader)
    }
}
