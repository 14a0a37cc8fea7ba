package app.ui.fragment

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

/**
 * Passed to TT in BaseFragment to build the Fragment Kodein context.
 */
class FragmentTypeToken : TypeReference<Fragment>()
