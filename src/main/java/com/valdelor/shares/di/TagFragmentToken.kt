package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

/**
 * Shares TypeReference<Fragment> with other tokens and is told apart only by class.
 */
class TagFragmentToken : TypeReference<Fragment>()
