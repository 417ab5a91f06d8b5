/*
 * A recycler row that keeps an article item's binding for its adapter.
 */
package app.article

import androidx.recyclerview.widget.RecyclerView
import com.brivovio.notecontrol.databinding.ItemArticleBinding

class ArticleViewHolder(val binding: ItemArticleBinding) : RecyclerView.ViewHolder(binding.root)
