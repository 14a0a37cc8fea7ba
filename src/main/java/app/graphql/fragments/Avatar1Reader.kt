/*
 * Wraps Avatar1.parse as a reader function for the avatar object under a Viewer publisher.
 */
package app.graphql.fragments

import app.graphql.fragments.PwdRedBagItem.Avatar1
import com.apollographql.apollo.api.internal.ResponseReader

internal object Avatar1Reader : (ResponseReader) -> Avatar1 {
    override fun invoke(reader: ResponseReader): Avatar1 = Avatar1.parse(reader)
}
