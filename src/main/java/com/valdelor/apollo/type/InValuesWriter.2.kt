package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class InValuesWriter(
  private val list: List<ApprovalStatus>
) : InputFieldWriter.ListWriter {
  /**
   * Writes each item's rawValue in list order; an empty list writes no items.
   */
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    for (item in list) {
      listItemWriter.writeString(item.rawValue)
    }
  }
}
