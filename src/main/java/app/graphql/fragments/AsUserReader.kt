/*
 * Wraps AsUser.parse as a reader function so readFragment can build a publisher's User branch.
 */
package app.graphql.fragments

import app.graphql.fragments.PwdRedBagItem.AsUser
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsUserReader : (ResponseReader) -> AsUser {
    override fun invoke(reader: ResponseReader): AsUser = AsUser.parse(reader)
}
