/*
 * A recycler row that keeps a product item's binding for its adapter.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView
import com.brivovio.notecontrol.databinding.ItemProductBinding

class ProductViewHolder(val binding: ItemProductBinding) : RecyclerView.ViewHolder(binding.root)
