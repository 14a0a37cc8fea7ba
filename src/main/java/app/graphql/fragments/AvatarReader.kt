/*
 * Wraps Avatar.parse as a reader function for the avatar object under a User publisher.
 */
package app.graphql.fragments

import app.graphql.fragments.PwdRedBagItem.Avatar
import com.apollographql.apollo.api.internal.ResponseReader

internal object AvatarReader : (ResponseReader) -> Avatar {
    override fun invoke(reader: ResponseReader): Avatar = Avatar.parse(reader)
}
