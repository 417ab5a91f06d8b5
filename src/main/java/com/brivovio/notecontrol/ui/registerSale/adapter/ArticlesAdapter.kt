/*
 * Binds a list of articles into sale item rows showing image, name, quantity and formatted total.
 * Submitted lists are compared through DiffCallback by the ListAdapter base. Each row's remove and
 * add buttons get an ArticleActionListener whose callback hands that row's article to onRemove or
 * onAdd.
 */
package com.brivovio.notecontrol.ui.registerSale.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.domain.entity.Article
import app.ui.list.DiffCallback
import com.brivovio.notecontrol.ui.utils.format
import util.Utils

class ArticlesAdapter(private val onRemove: (Article) -> Unit, private val onAdd: (Article) -> Unit) : ListAdapter<Article, RecyclerView.ViewHolder>(DiffCallback(6)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same holder type, so viewType is never consulted.
        return SaleItemViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because onCreateViewHolder always builds a SaleItemViewHolder.
        with((holder as SaleItemViewHolder)) {
            val article = getItem(position)
            // Both callbacks ignore their argument and report the bound article.
            val remove: (Article?) -> Unit = { onRemove(article) }
            val add: (Article?) -> Unit = { onAdd(article) }

            with(binding) {
                Utils.loadImage(ivProductImg, article?.image, R.drawable.ic_product)
                productName.text = article?.articleName
                quantity.text = article?.quantity.toString()
                total.text = article?.total.format()

                // Listeners are set again on every bind, replacing those left from the holder's
                // previous article when rows are recycled.
                removeButton.setOnClickListener(ArticleActionListener(remove, article))
                addButton.setOnClickListener(ArticleActionListener(add, article))
            }
        }
    }
}
