package common

import android.content.Context
import androidx.emoji2.text.EmojiCompat

/**
 * How to load the downloadable emoji font.
 */
interface FontRequestConfig {
    val loader: EmojiCompat.MetadataRepoLoader
}

object EmojiFontConfig {
    /**
     * The app names no downloadable emoji font provider, so there is no config: null, which
     * callers report as no font provider being available.
     */
    @JvmStatic
    fun createFontRequestConfig(context: Context?): FontRequestConfig? = null
}
