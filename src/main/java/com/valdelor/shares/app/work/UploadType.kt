package com.valdelor.shares.app.work

import d.c.a.i.f_2

enum class UploadType(private val rawValue: String): f_2 {
    Album("Album"), //相册
    RebBagAlbum("RebBagAlbum"), //红包
    ServiceAuth("ServiceAuth"), //服务认证
    Dynamic("Dynamic"); //动态图文

    companion object {
        /**
         * An unknown raw value falls back to Album instead of failing.
         */
        fun fromRawValue(rawValue: String): UploadType {
            return values().firstOrNull { it.a() == rawValue }
                ?: Album
        }
    }

    override fun a() = rawValue
}
