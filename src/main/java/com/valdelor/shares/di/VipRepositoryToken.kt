/*
 * Kodein type reference carrying PrivilegeAdapter as its type argument.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.vip.PrivilegeAdapter
import org.kodein.di.TypeReference

class VipRepositoryToken : TypeReference<PrivilegeAdapter>()
