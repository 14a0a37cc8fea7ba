/*
 * Stores the time from a SysTimeQuery result into the shared Ref.LongRef. The trailing Z is
 * rewritten to " UTC" to match the pattern passed to i0.d.
 */
package com.tencent.liteav.trtcvideocalldemo.ui

import androidx.lifecycle.Observer

import app.api.model.SysTimeQuery

import g.f.a.b.i0

import kotlin.jvm.internal.Ref

class SysTimeObserver<T>(private val sysTime: Ref.LongRef) : Observer<SysTimeQuery.Data> {
    override fun onChanged(data: SysTimeQuery.Data) {
        sysTime.element = i0.d(
            data.sysTime().time().toString().replace("Z", " UTC"),
            i0.a("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
        )
    }
}
