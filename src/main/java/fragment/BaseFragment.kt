package fragment

import androidx.fragment.app.Fragment

/**
 * Base of the fragments that show a view model: subclasses supply it and themselves.
 */
abstract class BaseFragment<VM> : Fragment() {
    abstract val viewModel: VM

    abstract fun getSelf(): Fragment
}
