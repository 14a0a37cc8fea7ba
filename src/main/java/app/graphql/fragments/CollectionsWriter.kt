/*
 * Writes each Collection of the list as an object item using that element's own marshaller; a null
 * or empty list writes no items.
 */
package app.graphql.fragments

import app.graphql.fragments.PwdRedBagItem.Collection
import com.apollographql.apollo.api.internal.ResponseWriter

internal object CollectionsWriter : (List<Collection>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(list: List<Collection>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            for (element in list) {
                listItemWriter.writeObject(element.marshaller())
            }
        }
    }
}
