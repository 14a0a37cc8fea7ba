package com.valdelor.shares.home.presentation.home.dialog

import org.kodein.di.TypeReference

/**
 * Passed to j0.b when resolving RecommendDialog's mAdapter.
 */
class AdapterTypeToken : TypeReference<SelectableAdapter>()
