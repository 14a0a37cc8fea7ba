package com.valdelor.shares.home.presentation.home.dialog

import org.kodein.di.TypeReference

/**
 * Passed to TT when resolving RecommendDialog's viewModel.
 */
class RecommendViewModelTypeToken : TypeReference<RecommendViewModel>()
