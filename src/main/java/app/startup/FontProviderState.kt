package app.startup

import androidx.emoji2.text.EmojiCompat
import java.util.concurrent.Executor

/**
 * The loader of a downloadable emoji font; it loads on executor, which is set under lock.
 */
interface FontProviderState : EmojiCompat.MetadataRepoLoader {
    val lock: Any
    var executor: Executor?
}
