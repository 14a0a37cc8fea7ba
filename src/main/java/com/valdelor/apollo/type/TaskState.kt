package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * Raw values are lowercase with no separator, so INPROGRESS is "inprogress".
 */
enum class TaskState(override val rawValue: kotlin.String) : EnumValue {
  /**
   * （可）接任务的状态
   */
  AWAITREGISTRATION("awaitregistration"),
  /** 
   *  任务取消 
   */
  CANCELLED("cancelled"),
  /** 
   *  完成任务 
   */
  DONE("done"),
  /** 
   *  进行中
   */
  INPROGRESS("inprogress"),
  /**
   * AUTO GENERATED: Unknown enum value. Upgrade to get support for this value
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * fromValue("inProgress") returns UNKNOWN__ because matching is case-sensitive.
     */
    fun fromValue(rawValue: kotlin.String): TaskState = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
