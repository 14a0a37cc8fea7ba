package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * 媒体类型
 */
enum class MimeType(override val rawValue: String) : EnumValue {
  /**
   * GIF
   */
  MIME_TYPE_GIF("MIME_TYPE_GIF"),
  /**
   * JEPG
   */
  MIME_TYPE_JEPG("MIME_TYPE_JEPG"),
  /**
   * MP4
   */
  MIME_TYPE_MP4("MIME_TYPE_MP4"),
  /**
   * OGV
   */
  MIME_TYPE_OGV("MIME_TYPE_OGV"),
  /**
   * PNG
   */
  MIME_TYPE_PNG("MIME_TYPE_PNG"),
  /**
   * WEBM
   */
  MIME_TYPE_WEBM("MIME_TYPE_WEBM"),
  /**
   * WEBP
   */
  MIME_TYPE_WEBP("MIME_TYPE_WEBP"),
  /**
   * Constant for unknown enum values.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Raw values equal the constant names, so name and rawValue coincide. No fromRawValue lookup is
   * defined here.
   */
  companion object
}
