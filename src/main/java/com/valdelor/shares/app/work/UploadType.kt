/*
 * Lists upload categories, each exposing its constant name as rawValue for EnumValue.
 */
package com.valdelor.shares.app.work

import com.apollographql.apollo.api.EnumValue

enum class UploadType(override val rawValue: String): EnumValue {
    Album("Album"), //相册
    RebBagAlbum("RebBagAlbum"), //红包
    ServiceAuth("ServiceAuth"), //服务认证
    Dynamic("Dynamic"); //动态图文

    companion object {
        /**
         * Matching is case-sensitive and unknown values fall back to Album, so "dynamic" yields
         * Album.
         */
        fun fromRawValue(rawValue: String): UploadType {
            return values().firstOrNull { it.rawValue == rawValue }
                ?: Album
        }
    }
}
