package app.list

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBinding

class ProductViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
