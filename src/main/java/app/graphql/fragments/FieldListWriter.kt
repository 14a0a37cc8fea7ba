/*
 * Writes each Storage in a list through a list-item writer, and writes nothing when the list
 * itself is null.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseWriter


internal object FieldListWriter : (List<DynamicItem.Storage>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(list: List<DynamicItem.Storage>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            for (_item in list) {
                // The element type is non-null, so each marshaller is called directly with no safe
                // call.
                listItemWriter.writeObject(_item.marshaller())
            }
        }
    }
}
