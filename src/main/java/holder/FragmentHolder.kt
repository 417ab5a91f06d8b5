package holder

import androidx.fragment.app.Fragment

/**
 * A listener that belongs to a fragment.
 */
interface FragmentHolder {
    val owner: Fragment
}
