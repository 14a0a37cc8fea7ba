/*
 * Builds a numeric filter input with eight optional conditions, each written only when set.
 * marshaller() returns a new marshaller that checks each Input's defined flag and writes only
 * those keys. The two list conditions go through FloatFilterInList and FloatFilterNotInList, and
 * not recurses into another FloatFilter.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class FloatFilter(
        val equals: Input<Double> = Input.absent(),
        val gt: Input<Double> = Input.absent(),
        val gte: Input<Double> = Input.absent(),
        val in_: Input<List<Double>> = Input.absent(),
        val lt: Input<Double> = Input.absent(),
        val lte: Input<Double> = Input.absent(),
        val not: Input<FloatFilter> = Input.absent(),
        val notIn: Input<List<Double>> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = object: InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // A defined Input whose value is null still writes its key with a null value. An
            // absent Input writes nothing at all.
            if (equals.defined) {
                writer.writeDouble("equals", equals.value)
            }

            if (gt.defined) {
                writer.writeDouble("gt", gt.value)
            }

            if (gte.defined) {
                writer.writeDouble("gte", gte.value)
            }

            // `in` is a Kotlin keyword, so the property is named in_ while the key written is
            // "in".
            if (in_.defined) {
                writer.writeList("in", in_.value?.let { FloatFilterInList(it) })
            }

            if (lt.defined) {
                writer.writeDouble("lt", lt.value)
            }

            if (lte.defined) {
                writer.writeDouble("lte", lte.value)
            }

            if (not.defined) {
                // The nesting can go as deep as the caller builds it. It stops at the first
                // FloatFilter whose not is absent or null.
                writer.writeObject("not", not.value?.marshaller())
            }

            if (notIn.defined) {
                writer.writeList("notIn", notIn.value?.let { FloatFilterNotInList(it) })
            }
        }
    }
}
