/*
 * Collects exceptions up to a cap while counting every one reported, so errorCount can exceed the
 * number kept. The no-argument constructor caps at MAX_ERRORS. The other constructor reads the cap
 * and a starting count from two attribute slots and stores the layout in path. When path holds a
 * Path, each kept error is wrapped in a FileSystemException naming it, with the original as the
 * cause.
 */
package ui.listeners

import android.content.res.TypedArray
import androidx.appcompat.widget.TintTypedArray
import java.nio.file.FileSystemException
import java.nio.file.Path

class ErrorBuffer {
    val maxErrors: Int
    var errorCount = 0
    /**
     * Declared as Cloneable, but both constructors assign an ArrayList<Exception>, which addError
     * relies on when it casts.
     */
    val errors: Cloneable
    var path: Any? = null

    constructor() {
        maxErrors = MAX_ERRORS
        errors = ArrayList<Exception>()
    }

    constructor(layout: FieldLayout, settings: TintTypedArray) {
        errors = ArrayList<Exception>()
        this.path = layout
        val attributes: TypedArray = settings.wrappedTypeArray
        // getResourceId returns 0 when the attribute is absent, which sets the cap to 0: errors
        // are still counted but none are stored.
        maxErrors = attributes.getResourceId(28, 0)
        errorCount = attributes.getResourceId(52, 0)
    }

    fun addError(e: Exception) {
        errorCount++
        @Suppress("UNCHECKED_CAST")
        val list = errors as ArrayList<Exception>
        // With maxErrors 64, the 65th call raises errorCount to 65 while the list stays at 64
        // entries.
        if (list.size < maxErrors) {
            // Errors are wrapped with the current path when it is a Path.
            val currentPath = path as? Path
            val error = if (currentPath != null) {
                FileSystemException(currentPath.toString()).initCause(e) as FileSystemException
            } else {
                e
            }
            list.add(error)
        }
    }

    companion object {
        private const val MAX_ERRORS = 64
    }
}
