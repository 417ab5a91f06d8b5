package util

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * The app's one image loader: shows the image at the given path or URI, or the placeholder while
 * it loads and when there is none.
 */
object Utils {
    @JvmStatic
    fun loadImage(view: ImageView, path: Any?, placeholder: Int) {
        Glide.with(view).load(path).placeholder(placeholder).error(placeholder).into(view)
    }
}
