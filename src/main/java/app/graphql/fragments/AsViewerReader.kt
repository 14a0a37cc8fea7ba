/*
 * Wraps AsViewer.parse as a reader function so readFragment can build a publisher's Viewer branch.
 */
package app.graphql.fragments

import app.graphql.fragments.PwdRedBagItem.AsViewer
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsViewerReader : (ResponseReader) -> AsViewer {
    override fun invoke(reader: ResponseReader): AsViewer = AsViewer.parse(reader)
}
