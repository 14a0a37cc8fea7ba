/*
 * Type token that also captures VisitorViewModel, for Kodein lookups keyed by this class.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.visitor.VisitorViewModel
import org.kodein.di.TypeReference

class VisitorViewModelTypeTokenV : TypeReference<VisitorViewModel>()
