/*
 * Wraps Publisher.parse as a reader function for the required publisher object of a PwdRedBagItem.
 */
package app.graphql.fragments

import app.graphql.fragments.PwdRedBagItem.Publisher
import com.apollographql.apollo.api.internal.ResponseReader

internal object PublisherReader : (ResponseReader) -> Publisher {
    override fun invoke(reader: ResponseReader): Publisher = Publisher.parse(reader)
}
