/*
 * Type token that captures Fragment as a generic type for Kodein lookups.
 */
package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class FragmentTypeTokenL : TypeReference<Fragment>()
