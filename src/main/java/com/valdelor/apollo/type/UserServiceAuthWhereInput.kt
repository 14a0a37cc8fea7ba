/*
 * Describes a where-filter over user service auth records. It combines field filters with AND, NOT
 * and OR lists, and those lists nest further instances of this same type. marshaller walks the
 * properties in a fixed order and writes only those whose Input is defined, so absent fields are
 * left out while explicitly null ones are sent as null. Nested filter objects serialize through
 * their own marshallers. The three list wrappers pass each list element back through
 * UserServiceAuthWhereInput.marshaller, so filters can nest to any depth.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter
import com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter

data class UserServiceAuthWhereInput(
    val aND: Input<List<UserServiceAuthWhereInput>?> = Input.absent(),
    val nOT: Input<List<UserServiceAuthWhereInput>?> = Input.absent(),
    val oR: Input<List<UserServiceAuthWhereInput>?> = Input.absent(),
    val createdAt: Input<DateTimeFilter?> = Input.absent(),
    val id: Input<StringFilter?> = Input.absent(),
    val owner: Input<UserRelationFilter?> = Input.absent(),
    val status: Input<ApprovalStatus?> = Input.absent(),
    val verifiedAt: Input<DateTimeFilter?> = Input.absent()
) : InputType {
    /**
     * Written field names are the wire names, such as "AND" for aND and "NOT" for nOT, not the
     * Kotlin property names.
     */
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller.invoke { writer ->
            if (aND.defined) {
                val value = aND.value
                writer.writeList(
                    "AND", value?.let {
                        // The list is wrapped only when non-null, so a null value reaches
                        // writeList as null. An empty list still writes the field, with no items
                        // in it.
                        AndWhereInputList(
                            list = it
                        )
                    }
                )
            }
            if (nOT.defined) {
                val value = nOT.value
                writer.writeList(
                    "NOT", value?.let {
                        NotWhereInputList(
                            list = it
                        )
                    }
                )
            }
            if (oR.defined) {
                val value = oR.value
                writer.writeList(
                    "OR", value?.let {
                        OrWhereInputList(
                            list = it
                        )
                    }
                )
            }
            if (createdAt.defined) {
                val value = createdAt.value
                writer.writeObject(
                    "createdAt", value?.marshaller()
                )
            }
            if (id.defined) {
                val value = id.value
                writer.writeObject(
                    "id", value?.marshaller()
                )
            }
            if (owner.defined) {
                val value = owner.value
                writer.writeObject(
                    "owner", value?.marshaller()
                )
            }
            if (status.defined) {
                val value = status.value
                // The enum goes out as its rawValue string, so a null status writes a null string
                // value.
                writer.writeString(
                    "status", value?.rawValue
                )
            }
            if (verifiedAt.defined) {
                val value = verifiedAt.value
                writer.writeObject(
                    "verifiedAt", value?.marshaller()
                )
            }
        }
    }

    /**
     * Each element is marshalled in list order, recursing into its own AND, NOT and OR lists. The
     * three wrapper classes have identical bodies and differ only in name.
     */
    class AndWhereInputList(private val list: List<UserServiceAuthWhereInput>) : ListWriter {
        override fun write(listItemWriter: ListItemWriter) {
            list.forEach { item ->
                listItemWriter.writeObject(
                    item.marshaller()
                )
            }
        }
    }

    class NotWhereInputList(private val list: List<UserServiceAuthWhereInput>) : ListWriter {
        override fun write(listItemWriter: ListItemWriter) {
            list.forEach { item ->
                listItemWriter.writeObject(
                    item.marshaller()
                )
            }
        }
    }

    class OrWhereInputList(private val list: List<UserServiceAuthWhereInput>) : ListWriter {
        override fun write(listItemWriter: ListItemWriter) {
            list.forEach { item ->
                listItemWriter.writeObject(
                    item.marshaller()
                )
            }
        }
    }
}
