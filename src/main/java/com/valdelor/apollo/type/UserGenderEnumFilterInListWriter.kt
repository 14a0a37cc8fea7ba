/*
 * Writes each Gender in order as its rawValue string, for the filter's "in" field.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class UserGenderEnumFilterInListWriter(
    private val list: List<Gender>
) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        list.forEach { listItemWriter.writeString(it.rawValue) }
    }
}
