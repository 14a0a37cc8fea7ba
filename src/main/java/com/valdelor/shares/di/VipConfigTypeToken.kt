/*
 * Type token that captures PrivilegeAdapter as a full generic type for Kodein lookups.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.vip.PrivilegeAdapter
import org.kodein.di.TypeReference

class VipConfigTypeToken : TypeReference<PrivilegeAdapter>()
