/*
 * Type token that also captures VipViewModel, for Kodein lookups keyed by this class.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.vip.VipViewModel
import org.kodein.di.TypeReference

class VipViewModelTypeTokenT : TypeReference<VipViewModel>()
