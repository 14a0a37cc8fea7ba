/*
 * Builds the filter object for dating records that is sent as an Apollo GraphQL input value. Each
 * property wraps a filter in Input, so it can be absent, or defined with a value or with null.
 * marshaller() writes each defined property to an InputFieldWriter under its key. The AND, NOT and
 * OR lists hold further DatingWhereInput values, which the private list writers marshal one by
 * one, so a nested tree of clauses is written recursively.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a caller sets only the filters it needs; for
 * example, setting just userId makes marshaller() write a single userId entry.
 */
data class DatingWhereInput(
  val aND: Input<List<DatingWhereInput>> = Input.absent(),
  val nOT: Input<List<DatingWhereInput>> = Input.absent(),
  val oR: Input<List<DatingWhereInput>> = Input.absent(),
  val addressCode: Input<StringFilter> = Input.absent(),
  val categoryId: Input<StringFilter> = Input.absent(),
  val cateogry: Input<ServiceCategoryRelationFilter> = Input.absent(),
  val consumption: Input<DatingConsumptionRelationFilter> = Input.absent(),
  val consumptionId: Input<StringFilter> = Input.absent(),
  val createdAt: Input<DateTimeFilter> = Input.absent(),
  val deleteDating: Input<DatingDelListRelationFilter> = Input.absent(),
  val gender: Input<UserGenderEnumFilter> = Input.absent(),
  val id: Input<StringFilter> = Input.absent(),
  val payment: Input<EnumDatingPaymentFilter> = Input.absent(),
  val registrations: Input<DatingRegistrationListRelationFilter> = Input.absent(),
  val startAt: Input<DateTimeFilter> = Input.absent(),
  val status: Input<EnumDatingStatusFilter> = Input.absent(),
  val totalPeople: Input<IntFilter> = Input.absent(),
  val user: Input<UserRelationFilter> = Input.absent(),
  val userId: Input<StringFilter> = Input.absent()
) : InputType {
  // Only fields that were explicitly set are written.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (aND.defined) {
      // The keys are written in upper case ("AND", "NOT", "OR") although the properties are named
      // aND, nOT and oR. A defined Input holding null reaches writeList as null rather than being
      // skipped, so that case is left to the writer.
      writer.writeList("AND", aND.value?.let { list ->
        AndListMarshaller(list)
      })
    }
    if (nOT.defined) {
      // Same pattern as "AND": only the list and the key change.
      writer.writeList("NOT", nOT.value?.let { list ->
        NotListMarshaller(list)
      })
    }
    if (oR.defined) {
      writer.writeList("OR", oR.value?.let { list ->
        OrListMarshaller(list)
      })
    }
    // Entries are written in the order of these checks. Each nested filter supplies its own
    // marshaller, and a defined null passes null to writeObject.
    if (addressCode.defined) {
      writer.writeObject("addressCode", addressCode.value?.marshaller())
    }
    if (categoryId.defined) {
      writer.writeObject("categoryId", categoryId.value?.marshaller())
    }
    if (cateogry.defined) {
      writer.writeObject("cateogry", cateogry.value?.marshaller())
    }
    if (consumption.defined) {
      writer.writeObject("consumption", consumption.value?.marshaller())
    }
    if (consumptionId.defined) {
      writer.writeObject("consumptionId", consumptionId.value?.marshaller())
    }
    if (createdAt.defined) {
      writer.writeObject("createdAt", createdAt.value?.marshaller())
    }
    if (deleteDating.defined) {
      writer.writeObject("deleteDating", deleteDating.value?.marshaller())
    }
    if (gender.defined) {
      writer.writeObject("gender", gender.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (payment.defined) {
      writer.writeObject("payment", payment.value?.marshaller())
    }
    if (registrations.defined) {
      writer.writeObject("registrations", registrations.value?.marshaller())
    }
    if (startAt.defined) {
      writer.writeObject("startAt", startAt.value?.marshaller())
    }
    if (status.defined) {
      writer.writeObject("status", status.value?.marshaller())
    }
    if (totalPeople.defined) {
      writer.writeObject("totalPeople", totalPeople.value?.marshaller())
    }
    if (user.defined) {
      writer.writeObject("user", user.value?.marshaller())
    }
    if (userId.defined) {
      writer.writeObject("userId", userId.value?.marshaller())
    }
  }

  // Writes each nested clause of the "AND" list.
  private class AndListMarshaller(private val list: List<DatingWhereInput>) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      for (item: DatingWhereInput in list) {
        // Calling marshaller() on each clause runs the whole field-writing block again for that
        // clause, so nesting can go as deep as the caller builds it. An empty list runs the loop
        // zero times and writes an empty list.
        listItemWriter.writeObject(item.marshaller())
      }
    }
  }

  // Writes each nested clause of the "NOT" list.
  private class NotListMarshaller(private val list: List<DatingWhereInput>) : InputFieldWriter.ListWriter {
    /**
     * Behaves like AndListMarshaller, differing only in the list it receives.
     */
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      for (item: DatingWhereInput in list) {
        listItemWriter.writeObject(item.marshaller())
      }
    }
  }

  // Writes each nested clause of the "OR" list.
  private class OrListMarshaller(private val list: List<DatingWhereInput>) : InputFieldWriter.ListWriter {
    /**
     * Behaves like AndListMarshaller, used for the "OR" key.
     */
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      for (item: DatingWhereInput in list) {
        listItemWriter.writeObject(item.marshaller())
      }
    }
  }
}
