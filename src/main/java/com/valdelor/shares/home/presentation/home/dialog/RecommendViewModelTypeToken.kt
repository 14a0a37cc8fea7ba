package com.valdelor.shares.home.presentation.home.dialog

import org.kodein.di.TypeReference

/**
 * Passed to j0.b when resolving RecommendDialog's viewModel.
 */
class RecommendViewModelTypeToken : TypeReference<RecommendViewModel>()
