/*
 * Kodein type reference carrying OpenVipAdapter as its type argument.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.vip.OpenVipAdapter
import org.kodein.di.TypeReference

class VipConfigToken : TypeReference<OpenVipAdapter>()
