package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import com.valdelor.shares.profile.presentation.vip.PrivilegeAdapter
import k.a.a.m0.l_2

/**
 * Receiver is bounded to Fragment, yet only a new PrivilegeAdapter is built.
 */
internal val VipDefinition: l_2<out Fragment>.() -> PrivilegeAdapter = {
val instance: PrivilegeAdapter = PrivilegeAdapter()
instance
}
