/*
 * Type token that also captures InvViewModel, for Kodein lookups keyed by this class.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.inv.InvViewModel
import org.kodein.di.TypeReference

class InvViewModelTypeTokenU : TypeReference<InvViewModel>()
