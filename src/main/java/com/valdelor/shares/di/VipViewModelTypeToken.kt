/*
 * Type token that captures VipViewModel as a full generic type for Kodein lookups.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.vip.VipViewModel
import org.kodein.di.TypeReference

class VipViewModelTypeToken : TypeReference<VipViewModel>()
