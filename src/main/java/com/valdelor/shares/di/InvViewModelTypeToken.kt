/*
 * Type token that captures InvViewModel as a full generic type for Kodein lookups.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.inv.InvViewModel
import org.kodein.di.TypeReference

class InvViewModelTypeToken : TypeReference<InvViewModel>()
