/*
 * Writes the doubles of a notIn condition as list items, one per element.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class FloatFilterNotInList(private val values: List<Double>) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        // Order and duplicates are kept as given, and an empty list yields an empty list.
        for (valuesItem in values) {
            listItemWriter.writeDouble(valuesItem)
        }
    }
}
