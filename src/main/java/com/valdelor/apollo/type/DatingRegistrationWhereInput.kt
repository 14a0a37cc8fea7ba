/*
 * Holds optional filter fields for a where-style GraphQL input and writes out only the ones a
 * caller set. Each property is an Apollo Input that starts absent. marshaller() walks the
 * properties in declaration order and hands each defined one to the InputFieldWriter. The lists
 * aND, nOT and oR nest further instances of this same type, while every other field delegates to
 * its own filter type's marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Because every default is Input.absent(), a caller names only the fields it filters on, e.g.
 * DatingRegistrationWhereInput(userId = Input.fromNullable(f)) writes just the userId key.
 */
data class DatingRegistrationWhereInput(
  val aND: Input<List<DatingRegistrationWhereInput>> = Input.absent(),
  val nOT: Input<List<DatingRegistrationWhereInput>> = Input.absent(),
  val oR: Input<List<DatingRegistrationWhereInput>> = Input.absent(),
  val createdAt: Input<DateTimeFilter> = Input.absent(),
  val creatorAbsentAt: Input<DateTimeFilter> = Input.absent(),
  val dating: Input<DatingRelationFilter> = Input.absent(),
  val datingId: Input<StringFilter> = Input.absent(),
  val id: Input<StringFilter> = Input.absent(),
  val registerAbsentAt: Input<DateTimeFilter> = Input.absent(),
  val selectedAt: Input<DateTimeFilter> = Input.absent(),
  val toDatingCreatorVote: Input<BoolFilter> = Input.absent(),
  val toRegisterVote: Input<BoolFilter> = Input.absent(),
  val updatedAt: Input<DateTimeFilter> = Input.absent(),
  val user: Input<UserRelationFilter> = Input.absent(),
  val userId: Input<StringFilter> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (aND.defined) {
      // If the list is defined but its value is null, writeList gets a null ListWriter, so an
      // explicit null is sent instead of the key being dropped. Otherwise each element writes
      // itself through its own marshaller, so nesting goes as deep as the caller builds it.
      writer.writeList("AND", aND.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { _item ->
            listItemWriter.writeObject(_item.marshaller())
          }
        }
      })
    }
    if (nOT.defined) {
      writer.writeList("NOT", nOT.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { _item ->
            listItemWriter.writeObject(_item.marshaller())
          }
        }
      })
    }
    if (oR.defined) {
      writer.writeList("OR", oR.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { _item ->
            listItemWriter.writeObject(_item.marshaller())
          }
        }
      })
    }
    // Single filter objects follow the same rule: an absent field omits the key, while a defined
    // null value passes a null marshaller to writeObject.
    if (createdAt.defined) {
      writer.writeObject("createdAt", createdAt.value?.marshaller())
    }
    if (creatorAbsentAt.defined) {
      writer.writeObject("creatorAbsentAt", creatorAbsentAt.value?.marshaller())
    }
    if (dating.defined) {
      writer.writeObject("dating", dating.value?.marshaller())
    }
    if (datingId.defined) {
      writer.writeObject("datingId", datingId.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (registerAbsentAt.defined) {
      writer.writeObject("registerAbsentAt", registerAbsentAt.value?.marshaller())
    }
    if (selectedAt.defined) {
      writer.writeObject("selectedAt", selectedAt.value?.marshaller())
    }
    if (toDatingCreatorVote.defined) {
      writer.writeObject("toDatingCreatorVote", toDatingCreatorVote.value?.marshaller())
    }
    if (toRegisterVote.defined) {
      writer.writeObject("toRegisterVote", toRegisterVote.value?.marshaller())
    }
    if (updatedAt.defined) {
      writer.writeObject("updatedAt", updatedAt.value?.marshaller())
    }
    if (user.defined) {
      writer.writeObject("user", user.value?.marshaller())
    }
    // Keys are always written in this fixed order, matching the constructor, so the output field
    // order does not depend on how the instance was built.
    if (userId.defined) {
      writer.writeObject("userId", userId.value?.marshaller())
    }
  }
}
