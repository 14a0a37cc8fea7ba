/*
 * Type token that captures RecordAdapter as a full generic type for Kodein lookups.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.vip.RecordAdapter
import org.kodein.di.TypeReference

class VipStateTypeToken : TypeReference<RecordAdapter>()
