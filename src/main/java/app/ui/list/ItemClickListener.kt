/*
 * Sends a row click to a callback chosen by kind. For each kind, the owner is cast to a specific
 * adapter type, or straight to ItemClickCallback, and the item is cast to the matching entity. If
 * an owner or item does not match its kind, the cast fails with ClassCastException only when the
 * row is clicked, not when the listener is built.
 */
package app.ui.list

import android.view.View
import callback.ItemClickCallback
import com.brivovio.notecontrol.domain.entity.Article
import com.brivovio.notecontrol.domain.entity.Client
import com.brivovio.notecontrol.domain.entity.Note
import com.brivovio.notecontrol.domain.entity.Product
import com.brivovio.notecontrol.domain.entity.Supplier
import app.list.ItemAdapter
import notes.adapter.NoteAdapter
import app.model.ColorTheme

// Row click handler shared by several lists; kind selects the owner and the item type.
class ItemClickListener(
    val owner: Any,
    val kind: Int,
    val item: Any?,
) : View.OnClickListener {
    /**
     * Kinds 0 to 5 each have a branch, and any other value falls to ColorTheme. Only kind 4 calls
     * the owner itself as the callback.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (owner as ContactListAdapter).onItemClick(item as Client)
            1 -> (owner as ItemAdapter).itemClickListener(item as Product)
            2 -> (owner as ItemAdapter).itemClickListener(item as Article)
            3 -> (owner as NoteAdapter).onItemClick(item as Note)
            4 -> (owner as ItemClickCallback)(item as Note)
            5 -> (owner as ContactListAdapter).onItemClick(item as Supplier)
            else -> {
                (owner as ItemAdapter).itemClickListener(item as ColorTheme)
            }
        }
    }
}
