package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.vip.RecordAdapter
import k.a.a.f0

/**
 * Fixes RecordAdapter as the type argument in this subclass's generic supertype.
 */
class VipStateTypeToken : f0<RecordAdapter>()
