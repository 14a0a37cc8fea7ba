package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

enum class TaskStatus(override val rawValue: String) : EnumValue {
  /**
   * 等待
   */
  AWAIT("AWAIT"),
  /**
   * 取消
   */
  CANCEL("CANCEL"),
  /**
   * 完成
   */
  DONE("DONE"),
  /**
   * 进行中
   */
  INPROGRESS("INPROGRESS"),
  /**
   * Constant for unknown enum values.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * The match is exact and case-sensitive. For example, "done" or "IN_PROGRESS" falls back to
   * UNKNOWN__ rather than throwing.
   */
  companion object {
    /**
     * Find the enum constant that matches the given value, or [UNKNOWN__] if not found.
     */
    fun fromRawValue(rawValue: String): TaskStatus =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
