package app.ui.list

import androidx.recyclerview.widget.DiffUtil
import com.brivovio.notecontrol.domain.entity.Article
import com.brivovio.notecontrol.domain.entity.Client
import com.brivovio.notecontrol.domain.entity.Note
import com.brivovio.notecontrol.domain.entity.Product
import com.brivovio.notecontrol.domain.entity.Supplier

/**
 * The lists' item comparison; kind names the item type (0 clients, 1 products, 2 articles, 3 notes,
 * 4 suppliers, 6 cart articles, by product): those rows are the same item when their ids match,
 * any other kind (5 colour themes) when the items are equal.
 */
class DiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        0 -> (oldItem as Client).clientId == (newItem as Client).clientId
        1 -> (oldItem as Product).productId == (newItem as Product).productId
        2 -> (oldItem as Article).articleId == (newItem as Article).articleId
        3 -> (oldItem as Note).noteId == (newItem as Note).noteId
        4 -> (oldItem as Supplier).supplierId == (newItem as Supplier).supplierId
        6 -> (oldItem as Article).productId == (newItem as Article).productId
        else -> oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
