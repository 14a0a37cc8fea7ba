/*
 * Type token that captures Fragment, for Kodein lookups keyed by this class.
 */
package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class FragmentTypeTokenO : TypeReference<Fragment>()
