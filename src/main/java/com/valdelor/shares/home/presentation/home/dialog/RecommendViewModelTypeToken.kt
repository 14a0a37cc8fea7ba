package com.valdelor.shares.home.presentation.home.dialog

import k.a.a.f0

/**
 * Passed to j0.b when resolving RecommendDialog's viewModel.
 */
class RecommendViewModelTypeToken : f0<RecommendViewModel>()
