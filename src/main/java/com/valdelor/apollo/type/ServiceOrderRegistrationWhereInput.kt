/*
 * Describes a filter on service order registrations and writes it out as a GraphQL input object
 * through Apollo's marshaller. The written keys are fixed strings, so the properties aND, nOT and
 * oR appear as AND, NOT and OR. Those three hold lists of this same type, so filters can nest to
 * any depth, while the other fields hand off to their own filter types' marshallers.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a caller sets only the conditions it needs; an
 * instance with nothing set writes an empty object.
 */
data class ServiceOrderRegistrationWhereInput(
    val aND: Input<List<ServiceOrderRegistrationWhereInput>> = Input.absent(),
    val nOT: Input<List<ServiceOrderRegistrationWhereInput>> = Input.absent(),
    val oR: Input<List<ServiceOrderRegistrationWhereInput>> = Input.absent(),
    val agree: Input<BoolFilter> = Input.absent(),
    val createdAt: Input<DateTimeFilter> = Input.absent(),
    val id: Input<StringFilter> = Input.absent(),
    val order: Input<ServiceOrderRelationFilter> = Input.absent(),
    val orderId: Input<StringFilter> = Input.absent(),
    val selected: Input<BoolFilter> = Input.absent(),
    val user: Input<UserRelationFilter> = Input.absent(),
    val userId: Input<StringFilter> = Input.absent()
) : InputType {
    /**
     * The marshaller checks each property in declaration order and writes only those marked
     * defined.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        // A defined Input whose value is null still writes the key with a null list, while an
        // absent one writes nothing at all.
        if (aND.defined) {
            it.writeList("AND", aND.value?.let { __value ->
                object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        // Each nested filter is written through its own marshaller, so a
                        // two-element AND list writes two full objects, each of which may hold
                        // further AND, NOT or OR lists.
                        __value.forEach { listItemWriter.writeObject(it.marshaller()) }
                    }
                }
            })
        }
        if (nOT.defined) {
            it.writeList("NOT", nOT.value?.let { __value ->
                object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        __value.forEach { listItemWriter.writeObject(it.marshaller()) }
                    }
                }
            })
        }
        if (oR.defined) {
            it.writeList("OR", oR.value?.let { __value ->
                object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        __value.forEach { listItemWriter.writeObject(it.marshaller()) }
                    }
                }
            })
        }
        // The safe call passes null to writeObject when the Input is defined but holds no value.
        if (agree.defined) {
            it.writeObject("agree", agree.value?.marshaller())
        }
        if (createdAt.defined) {
            it.writeObject("createdAt", createdAt.value?.marshaller())
        }
        if (id.defined) {
            it.writeObject("id", id.value?.marshaller())
        }
        // order and user take relation filters, which nest a where input of the related type
        // rather than a scalar comparison.
        if (order.defined) {
            it.writeObject("order", order.value?.marshaller())
        }
        if (orderId.defined) {
            it.writeObject("orderId", orderId.value?.marshaller())
        }
        if (selected.defined) {
            it.writeObject("selected", selected.value?.marshaller())
        }
        if (user.defined) {
            it.writeObject("user", user.value?.marshaller())
        }
        if (userId.defined) {
            it.writeObject("userId", userId.value?.marshaller())
        }
    }
}
