package componentmanager

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

/**
 * A fragment's context: the activity's context, tied to the fragment, whose layout inflater
 * inflates in this context.
 */
class ComponentContextWrapper(base: Context?, val fragment: Fragment) : ContextWrapper(base) {
    private var inflater: LayoutInflater? = null

    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, fragment) {
        this.inflater = inflater
    }

    override fun getSystemService(name: String): Any? {
        if (Context.LAYOUT_INFLATER_SERVICE != name) return baseContext.getSystemService(name)
        return inflater ?: LayoutInflater.from(baseContext).cloneInContext(this).also { inflater = it }
    }
}
